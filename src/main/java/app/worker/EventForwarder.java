/*
 * Relays listener callbacks to an optional delegate. d() first clears the owner's g field and then
 * forwards; c() only forwards. Each forward is skipped when the delegate is null.
 */
package app.worker;

public class EventForwarder implements w8.p_2 {
    public final Object delegate;
    public Object target;

    public EventForwarder(w8.n_2 owner, w8.p_2 listener) {
        this.target = owner;
        this.delegate = listener;
    }

    public EventForwarder(xc.c_2 delegate, xc.e_2 target) {
        this.delegate = delegate;
        this.target = target;
    }

    @Override // w8.p_2
    public void d(long value, int code, Object payload) {
        ((w8.n_2) this.target).g = null;
        w8.p_2 listener = (w8.p_2) this.delegate;
        if (listener != null) {
            listener.d(value, code, payload);
        }
    }

    @Override // w8.p_2
    public void c(long value) {
        w8.p_2 listener = (w8.p_2) this.delegate;
        if (listener != null) {
            listener.c(value);
        }
    }

    public EventForwarder(v9.c_2 delegate) {
        // target stays null with this constructor.
        this.delegate = delegate;
    }
}
