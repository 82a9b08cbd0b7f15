/*
 * Single shared task that reloads the pager list of the LauncherHomeFragment singleton, logging
 * and ignoring any exception.
 */
package app.home;

import android.util.Log;

import java.lang.ref.SoftReference;

public final class PagerRefreshRunnable implements Runnable {
    /**
     * Holds no state, so this one instance can be posted wherever a refresh is needed.
     */
    public static final PagerRefreshRunnable instance = new PagerRefreshRunnable();

    @Override
    public  void run() {
        // Touches HomePagerFragment so its static state is initialised
        SoftReference<HomePagerFragment> reference= HomePagerFragment.instance;

        try{
            LauncherHomeFragment.getInstance().loadPagerList();
        }catch (Exception e){
            Log.d("HomePagerFragment", "insertPagerFragmentSuccess: ");
        }
    }
}
