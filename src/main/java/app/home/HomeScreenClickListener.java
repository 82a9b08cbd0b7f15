/*
 * Click handler whose action is chosen by kind. Kind 0 loads the shortcut packages of the
 * fragment's page off the main thread and hands them to PagerCleanupConsumer. Kind 1 shows a
 * wallpaper prompt toast. Kind 2 forwards the app item to the launcher fragment's pressItem.
 */
package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.listeners.PagerErrorLogger;
import app.model.AppItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;

/**
 * kind picks the action, and target must be the matching type: 0 HomePagerFragment, 1
 * LauncherHomeFragment, 2 AppItem. A mismatch throws ClassCastException.
 */
public final class HomeScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public HomeScreenClickListener(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
                HomePagerFragment obj= (HomePagerFragment) target;
                // The query runs on the io scheduler and results arrive on the main thread. The
                // subscription is stored in obj.disposable, overwriting the reference held there,
                // so the fragment can dispose it later. Errors go to PagerErrorLogger.TWO, and
                // RequestMax requests items without limit.
                obj.disposable = obj.roomDbManager.get_shot_cut_package_from_page(obj.homePagerModel.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PagerCleanupConsumer(obj), PagerErrorLogger.TWO, Functions.EMPTY_ACTION,
                                FlowableInternalHelper.RequestMax.INSTANCE);
                return;
            case 1:
                LauncherHomeFragment lftarget= (LauncherHomeFragment) target;
                Toast.makeText(lftarget.hostActivity, "please select wallpaper", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                AppItem appInfo= (AppItem) target;
                try{
                    LauncherHomeFragment.getInstance().pressItem(appInfo);
                }catch (Exception e){
                    Log.d("TAG", "onBindViewHolder: ");
                }
                return;
        }

    }
}
