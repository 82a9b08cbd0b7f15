/*
 * Callback that reports whether data exists, with a position.
 */
package app.home;

public interface DataExistCallback {
    void isDataExist(boolean flag, int position);
}
