/*
 * Empty marker interface that declares no methods to implement.
 */
package app.media;

public interface MessageMarker {}
