// Stand-in for the JPush SDK's TagAliasCallback: records calls, lets the code run.
package cn.jpush.android.api;

import java.util.Set;

/** Answer to a tag/alias registration; code 0 means the push server accepted it. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
