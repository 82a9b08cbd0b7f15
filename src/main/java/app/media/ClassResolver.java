package app.media;

public interface ClassResolver {
    /** Returns the adapter for the specified type. */
    TypeAdapter getTypeAdapter(Class<?> type);

    /** Returns whether an adapter is available for the specified type. */
    boolean isSupported(Class<?> cls);
}
