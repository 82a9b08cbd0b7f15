/*
 * Receives the stored shortcuts and keeps those whose pager id matches this fragment's page. It
 * maps their package names to entries in fragment.apps and appends the results to the fragment's
 * pinnedNames and pinnedApps. It then hands grid building to a LayoutReadyListener.
 */
package app.home;

import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel;

import app.model.AppItem;

import java.util.List;

public class PagerShortcutConsumer implements io.reactivex.functions.Consumer<Object> {

    public final HomePagerFragment fragment;


    public PagerShortcutConsumer(HomePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        List<PagerShotCutModel> shotcuts = (List<PagerShotCutModel>) o;

        if (shotcuts.size() > 0) {
            Log.d("kkll", "accept: "+shotcuts.size());


            // Empty results and pages tagged "last" get no grid.
            if (!fragment.homePagerModel.getTag().equals("last")) {
                for (int j = 0; j < shotcuts.size(); j++) {
                    if (shotcuts.get(j).getPagerId() == fragment.homePagerModel.getId()) {
                        fragment.pinnedNames.add(shotcuts.get(j).getPackageName());
                    }
                }



                // pinnedApps follows the order of fragment.apps, not of pinnedNames. The break
                // stops one app from matching more than one name.
                for (AppItem app : fragment.apps) {
                    for (String x : fragment.pinnedNames) {
                        if (app.packageName.equals(x)) {
                            fragment.pinnedApps.add(app);
                            break;
                        }
                    }
                }

                // Grid building waits for layout, because the listener needs the recycler view's
                // measured size.
                fragment.binding.appsRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

            }

        }
    }
}
