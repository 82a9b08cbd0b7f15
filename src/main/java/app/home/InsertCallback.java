/*
 * Reports whether an insert succeeded or failed, through two no-argument callbacks.
 */
package app.home;

public interface InsertCallback {
    void insertSuccess();
    void insertFailed();
}
