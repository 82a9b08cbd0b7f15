/*
 * Runs one of two deferred actions chosen by taskKind. It holds up to three untyped operands, and
 * run() casts them according to that kind.
 */
package app.worker;

public final class ActionRunnable implements Runnable {
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable(Object obj, Object obj2, Object obj3, int kind) {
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
            // Every kind other than 0 takes this path. first must be the event holder, second the
            // receiver and third the extra argument, or the casts throw ClassCastException.
            default:
                o7.s_2.a_2 event = (o7.s_2.a_2) this.first;
                ((o7.s_2) this.second).H(event.a, event.b, (o7.k_2) this.third);
                return;
        }
    }
}
