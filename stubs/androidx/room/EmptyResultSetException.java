package androidx.room;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (the registry does not serve that artifact):
 * thrown by a Single query whose result set is empty.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
