/*
 * Runnables that forward to the LauncherHomeFragment singleton, with the action fixed by the kind
 * given at construction. The static constants give one shared instance per kind, so the same
 * object can be posted many times.
 */
package app.home;

import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * Shared runnables picked by kind. 0 calls onHomePagerResumed, 1 reloads the pager list, and any
 * other value does nothing. Exceptions in 0 and 1 are logged and swallowed.
 */
public final class FragmentStateRunnable implements Runnable {
    public static final FragmentStateRunnable ON_RESUME_TASK = new FragmentStateRunnable(0);

    public static final FragmentStateRunnable ACCEPT_TASK = new FragmentStateRunnable(1);

    public static final FragmentStateRunnable UNUSED_TASK = new FragmentStateRunnable(2);

    public final int kind;

    public FragmentStateRunnable(int kind) {
        this.kind=kind;
    }

    @Override
    public  void run() {
        switch (kind){
            case 0:
                SoftReference<HomePagerFragment> reference= HomePagerFragment.instance;
                // Any exception from getInstance or from the called method ends as a debug log
                // line, so the thread running this task keeps going.
                try{
                    LauncherHomeFragment.getInstance().onHomePagerResumed();
                }catch (Exception e){
                    Log.d("HomePagerFragment", "onResume: ");
                }
                return;
            case 1:
                try{
                    LauncherHomeFragment.getInstance().loadPagerList();
                }catch (Exception e){
                    Log.d("HomePagerFragment", "accept: ");
                }
                return;
        }
    }
}
