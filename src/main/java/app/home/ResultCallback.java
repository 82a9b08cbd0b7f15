/*
 * Callback for per-position results, errors, and completion at a position.
 */
package app.home;

public interface ResultCallback {
    void onNext(int position, Object o);

    void onError(Throwable exception);

    void onComplete(int position);
}
