package app.home;

/**
 * Marks the launcher home that RoomDBManager reloads after seeding the home pages.
 */
public interface HomePagerCallback {
}
