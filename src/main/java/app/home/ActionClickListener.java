package app.home;

import android.util.Log;
import android.view.View;

import app.model.AppItem;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import java.util.Objects;

/**
 * One listener class for several buttons. type picks the branch and how data is cast: 0 and 1
 * expect an AppItem, and any other value expects a HomePagerFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;


    public ActionClickListener(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                AppItem item = (AppItem)data;
                // Failures are logged and swallowed so a click never crashes the list.
                try {
                    HomeActivity.getInstance().onHiddenItemClick(item);
                } catch (Exception e) {
                    Log.d("TAG", "onBindViewHolder: ");
                }
                return;
            case 1:
                item = (AppItem)data;
                LauncherHomeFragment.getInstance().pressItem(item);
                break;
            // Counts rows off the io scheduler and delivers the count to PageCountConsumer on the
            // main scheduler; errors go to CrashReportCallback.
            default:
                HomePagerFragment homePagerFragment = (HomePagerFragment) data;
                of.l_2 countSingle = homePagerFragment.roomDbManager.getLauncherRoomDb().getLauncherDaoInstance().countRows();
                of.k_2 ioScheduler = hg.a_2.b;
                Objects.requireNonNull(countSingle);
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                of.k_2 mainScheduler = pf.a_2.a();
                PageCountConsumer onSuccess = new PageCountConsumer(homePagerFragment, 0);
                CrashReportCallback onError = new CrashReportCallback(homePagerFragment);
                wf.b_2 observer = new wf.b_2<>(onSuccess, onError);
                // subscribeOn(io) / observeOn(main thread) / subscribe, written out
                try {
                    ag.c_2 observeOnObserver = new ag.c_2<>(observer, mainScheduler);
                    try {
                        ag.d_2 subscribeOnObserver = new ag.d_2<>(observeOnObserver, countSingle);
                        // onSubscribe runs before the work is scheduled, so the downstream holds
                        // its disposable before any result can arrive.
                        observeOnObserver.onSubscribe(subscribeOnObserver);
                        qf.c_2 scheduledTask = ioScheduler.b(subscribeOnObserver);
                        tf.b_2.d(subscribeOnObserver.d, scheduledTask);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        // NullPointerExceptions pass through unchanged. Any other failure is
                        // reported through fa.v_2.w and rethrown as a NullPointerException with
                        // the original as cause.
                        fa.v_2.w(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    fa.v_2.w(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
                // Stored so E() can dispose the count if the fragment is torn down before the
                // result arrives.
                homePagerFragment.disposable = observer;
                return;
        }
    }
}
