/*
 * Lets a message expose its default instance as a RouteMessage.
 */
package app.media;

public interface DefaultValueProvider {
  RouteMessage getDefaultValue();
}
