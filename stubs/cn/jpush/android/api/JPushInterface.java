/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api): no registry serves that package, and
 * the push service is an outside one that can't be had. A plain stand-in that keeps the alias and
 * tags the app gives it.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias = "";
    private static Set<String> tags = Collections.emptySet();

    /** Nothing to connect to. */
    public static void init(Context context) {
    }

    /** sequence only tells replies apart; the stand-in sends none. */
    public static void setAlias(Context context, int sequence, String alias) {
        // Stored here at once; JPush instead sends the alias to its server and reports the outcome
        // to a message receiver later.
        JPushInterface.alias = alias;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new HashSet<>(tags);
    }

    /** The alias last set, "" before any. */
    public static String getAlias() {
        return alias;
    }

    /** The tags last set, empty before any. */
    public static Set<String> getTags() {
        return tags;
    }
}
