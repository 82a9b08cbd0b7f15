/*
 * Listener that, when handed a value, calls c() on the wrapped back-press dispatcher, but only on
 * API 33 and above as reported by BuildVersion.
 */
package app.ui;

import androidx.activity.OnBackPressedDispatcher;

import function.ValueConsumer;

import java.util.Objects;

import oscompat.BuildVersion;

public final class DispatcherUpdateConsumer implements ValueConsumer {
    public final OnBackPressedDispatcher dispatcher;

    @Override
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        // A non-Boolean value fails this cast with ClassCastException before the version check
        // runs.
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(onBackPressedDispatcher);
        if (BuildVersion.isAtLeast33()) {
            onBackPressedDispatcher.c();
        }
    }

    public DispatcherUpdateConsumer(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
    }
}
