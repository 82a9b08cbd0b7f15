/*
 * Packs up to three operands and a kind code into a Runnable so the work can be posted now and run
 * later. run() casts the operands according to the kind. Kind 1 loads a video thumbnail for a
 * recycle-bin adapter entry into an ImageView.
 */
package app.worker;

import android.widget.ImageView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.RecycleBinActivity;

public final class AdapterRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;

    public AdapterRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.taskKind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskKind) {
            case 0:
                c.b_2.f(this.first);
                s4.p_2.t(null, "this$0");
                throw null;
            // Kind 1 needs first to be the adapter, second the media item and third the target
            // ImageView, in that order.
            case 1:
                RecycleBinActivity.RecycleBinAdapter.loadVideoThumbnail((RecycleBinActivity.RecycleBinAdapter) this.first, (a3.MediaItem) this.second, (ImageView) this.third);
                return;
            // Every kind above 1 lands here. It pairs the event's two fields with the Exception
            // carried in third.
            default:
                q6.j_2.a_2 event = (q6.j_2.a_2) this.first;
                q6.j_2 renderer = (q6.j_2) this.second;
                Exception error = (Exception) this.third;
                renderer.C(event.a, event.b, error);
                return;
        }
    }
}
