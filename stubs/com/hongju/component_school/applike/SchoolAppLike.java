// Stand-in for the maker's school component entry (not part of this project): starting it does nothing.
package com.hongju.component_school.applike;

public class SchoolAppLike {
    public void onCreate() {
    }
}
