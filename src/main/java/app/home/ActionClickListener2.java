package app.home;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.listeners.CallbackSelector;
import app.model.AppItem;

/**
 * kind picks the action, and target must be the matching type: 0 HomePagerFragment, 1
 * LauncherHomeFragment, 2 AppItem, otherwise nb.n_2. A mismatch throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public ActionClickListener2(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
                HomePagerFragment obj= (HomePagerFragment) target;
                // Stored in obj.disposable so the fragment keeps a handle on this subscription.
                obj.disposable = obj.roomDbManager.get_shot_cut_package_from_page(obj.homePagerModel.getId())
                        .e(hg.a_2.b)
                        .a(pf.a_2.a())
                        .b(new HomePagerFragment.PagerCleanupConsumer(obj), CallbackSelector.TWO, uf.a_2.b,
                                yf.d_2.INSTANCE);
                return;
            case 1:
                LauncherHomeFragment lftarget= (LauncherHomeFragment) target;
                Toast.makeText(lftarget.activity, "please select wallpaper", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                AppItem appInfo= (AppItem) target;
                // Any exception from pressItem is only logged, so the click then does nothing.
                try{
                    LauncherHomeFragment.getInstance().pressItem(appInfo);
                }catch (Exception e){
                    Log.d("TAG", "onBindViewHolder: ");
                }
                return;
            default:
                ((nb.n_2)target).v();
        }

    }
}
