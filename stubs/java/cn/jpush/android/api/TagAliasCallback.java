/*
 * Stand-in for the JPush SDK (cn.jpush.android): told on the main thread how setting the alias and tags ended
 * (responseCode 0: done).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
