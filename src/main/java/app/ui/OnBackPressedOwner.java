/*
 * Lifecycle provider that also exposes its back-press dispatcher.
 */
package app.ui;

import androidx.activity.OnBackPressedDispatcher;

import owner.LifecycleProvider;

public interface OnBackPressedOwner extends LifecycleProvider {
    public OnBackPressedDispatcher getOnBackPressedDispatcher();
}
