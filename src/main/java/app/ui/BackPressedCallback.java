/*
 * Abstract back-press handler that keeps an enabled flag, an optional listener for that flag and a
 * copy-on-write list of registrations; subclasses supply handleBackPressed.
 */
package app.ui;

import function.ValueConsumer;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BackPressedCallback {
    public ValueConsumer<Boolean> enabledConsumer;
    public boolean enabled;
    public CopyOnWriteArrayList<CallbackRegistration> callbacks = new CopyOnWriteArrayList<>();
    public BackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }
    public abstract void handleBackPressed();
}
