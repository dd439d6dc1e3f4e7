/*
 * Stand-in for LoadSir (com.kingja.loadsir): no registry serves that package. Written from the
 * app's callers: the builder the application commits once, and register() on screens.
 */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state pages set up with beginBuilder()...commit() and wraps views in them.
 */
public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts target (a View) in a container that can lay the pages over it; the default page shows
     * at once. Taps on a page go to listener.onReload.
     */
    public LoadService register(Object target, Callback.OnReloadListener listener) {
        // The cast makes this throw ClassCastException for anything but a View, whereas LoadSir
        // can also register an Activity and wrap its content view.
        return new LoadService((View) target, callbacks, defaultCallback, listener);
    }

    public static class Builder {

        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callbackClass) {
            defaultCallback = callbackClass;
            return this;
        }

        /** Makes this set-up the one getDefault() registers with. */
        public void commit() {
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.putAll(callbacks);
            DEFAULT.defaultCallback = defaultCallback;
        }
    }
}
