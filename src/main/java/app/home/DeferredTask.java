/*
 * Runnable that performs one of two deferred actions, picked by kind. Kind 0 takes a
 * ListenerAdapter: on pages tagged "home" or "last" it only logs, and otherwise it hides the list
 * and loading views and shows the empty view. Kind 1 asks the LauncherActivity target for storage
 * permission. Any other kind does nothing.
 */
package app.home;

import android.util.Log;
import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.launcher.LauncherActivity;

public final class DeferredTask implements Runnable {


    /**
     * Kind decides how target is cast, so a target of the wrong type throws ClassCastException
     * when run.
     */
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    public final void run() {
        switch (this.kind) {
            case 0: {
                ListenerAdapter adapter = (ListenerAdapter) this.target;
                if (adapter.fragment.homePagerModel.getTag().equals("home") || adapter.fragment.homePagerModel.getTag().equals("last")) {
                    Log.d("HomePagerFragment", "onLongClick: ");
                } else {
                    adapter.fragment.binding.listView.setVisibility(View.GONE);
                    adapter.fragment.binding.emptyView.setVisibility(View.VISIBLE);
                    adapter.fragment.binding.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
                LauncherActivity.requestStoragePermission((LauncherActivity) this.target);
                break;
        }

    }
}
