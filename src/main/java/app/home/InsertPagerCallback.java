package app.home;

/**
 * Marks the home page that asks RoomDBManager to add a page.
 */
public interface InsertPagerCallback {
}
