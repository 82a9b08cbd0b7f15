/*
 * Dialog that owns a back-press dispatcher and a lazily created lifecycle registry, so
 * lifecycle-aware code can observe it. Platform back presses are routed to the dispatcher. onStart
 * and onStop push events into the registry, and onStop drops the registry so the next access
 * builds a fresh one.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

import checks.ParamChecks;

import owner.LifecycleProvider;

public class LifecycleDialog extends Dialog implements LifecycleProvider, OnBackPressedOwner {
    public androidx.lifecycle.e_2 lifecycleRegistry;
    public final OnBackPressedDispatcher onBackPressedDispatcher;

    /**
     * Static entry point that reaches the platform's default back behaviour and skips the
     * dispatcher that onBackPressed routes through.
     */
    public static void onBackPressedFallback(LifecycleDialog lifecycleDialog) {
        ParamChecks.requireNonNull(lifecycleDialog, "this$0");
        lifecycleDialog.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getOnBackInvokedDispatcher exists only from API 33, hence the version check before
        // handing it to the dispatcher.
        if (Build.VERSION.SDK_INT >= 33) {
            OnBackPressedDispatcher onBackPressedDispatcher = this.onBackPressedDispatcher;
            onBackPressedDispatcher.e = getOnBackInvokedDispatcher();
            onBackPressedDispatcher.c();
        }
        ensureLifecycleRegistry().f(androidx.lifecycle.c_2.b_2.ON_CREATE);
    }

    public LifecycleDialog(Context context, int i) {
        super(context, i);
        ParamChecks.requireNonNull(context, "context");
        this.onBackPressedDispatcher = new OnBackPressedDispatcher(new DeferredRunnable(this, 0));
    }

    /**
     * Returns the cached registry or builds one for this dialog. It is needed because onStop
     * clears the field.
     */
    public final androidx.lifecycle.e_2 ensureLifecycleRegistry() {
        androidx.lifecycle.e_2 e_2Var = this.lifecycleRegistry;
        if (e_2Var != null) {
            return e_2Var;
        }
        androidx.lifecycle.e_2 e_2Var2 = new androidx.lifecycle.e_2(this);
        this.lifecycleRegistry = e_2Var2;
        return e_2Var2;
    }

    @Override
    public final androidx.lifecycle.c_2 getLifecycle() {
        return ensureLifecycleRegistry();
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        this.onBackPressedDispatcher.b();
    }

    @Override
    public void onStart() {
        super.onStart();
        ensureLifecycleRegistry().f(androidx.lifecycle.c_2.b_2.ON_RESUME);
    }

    @Override
    public void onStop() {
        // The event is sent before the field is cleared, so observers of the old registry still
        // receive it.
        ensureLifecycleRegistry().f(androidx.lifecycle.c_2.b_2.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
