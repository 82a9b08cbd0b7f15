package app.home;

import android.view.View;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;

/**
 * One listener for two actions, chosen by mode. target must be the type that mode casts to.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ViewClickListener(Object obj,int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0:
               // Mode 0 shows the app grid and hides both empty-state views.
               HomePagerFragment fragment = (HomePagerFragment) target;
               fragment.binding.appsRecyclerView.setVisibility(View.VISIBLE);
               fragment.binding.emptyView.setVisibility(View.GONE);
               fragment.binding.emptyHintView.setVisibility(View.GONE);
                break;


            case 1:

                LauncherHomeFragment f = (LauncherHomeFragment) target;

                // Mode 1 shows the drawer and the home pages, then hides the layer view and the long-click
        // layout.
                MyApplication.getInstance().show_view(f.appContext,f.binding.bottomSheetLayout);
                MyApplication.getInstance().show_view(f.appContext,f.binding.linViewpagerContainer);
                MyApplication.getInstance().hide_view(f.appContext,f.binding.relLayerView);
                MyApplication.getInstance().hide_view(f.appContext,f.binding.longClickLayout.topLayout);
                break;

        }

    }
}
