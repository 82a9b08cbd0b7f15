/*
 * Read access to a route message's status, metadata and options.
 */
package app.media;

public interface RouteMessage
        extends DefaultValueProvider {
  int getStatus();
  RouteMetadata getMetadata();
  RouteOptions getOptions();
}
