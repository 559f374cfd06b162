// Stand-in for the maker's school component (its application-like entry): records calls, lets the code run.
package com.hongju.component_school.applike;

/** The school component is not part of this project; its start and stop are only counted. */
public class SchoolAppLike {

    private static int createCount;
    private static int stopCount;

    public void onCreate() {
        createCount++;
    }

    public void onStop() {
        stopCount++;
    }

    // ---- what was recorded (for tests) ----

    public static int getCreateCount() {
        return createCount;
    }

    public static int getStopCount() {
        return stopCount;
    }

    public static void reset() {
        createCount = 0;
        stopCount = 0;
    }
}
