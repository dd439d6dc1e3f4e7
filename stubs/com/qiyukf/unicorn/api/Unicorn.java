/*
 * Stand-in for Qiyu customer service's Unicorn entry point (com.qiyukf.unicorn.api): no registry
 * serves that package, and the chat service is an outside one that can't be had. Written from its
 * callers (MyApplication, MainActivity, MineFragment): it lets the code run and shows what the
 * code asked for.
 */
package com.qiyukf.unicorn.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    /** The action of the activity start that opening the service makes. */
    public static final String ACTION_OPEN_SERVICE = "com.qiyukf.unicorn.OPEN_SERVICE";
    /** The extra of that start holding the title. */
    public static final String EXTRA_TITLE = "title";

    private static boolean initialized;
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();

    public static void init(Context context) {
        initialized = true;
    }

    /** true once init has run. */
    public static boolean isServiceAvailable() {
        return initialized;
    }

    /**
     * Starts an ACTION_OPEN_SERVICE activity with the title; no app answers it, so nothing opens.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        try {
            context.startActivity(new Intent(ACTION_OPEN_SERVICE).putExtra(EXTRA_TITLE, title));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** add true adds the listener, false removes it. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }

    /** What an arriving service message would do: tells every listener the new unread count. */
    public static void setUnreadCount(int count) {
        for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChange(count);
        }
    }
}
