/*
 * Holds the mutable details of one application session; each session's start time defaults to the
 * moment this class was loaded, and version starts at 1.
 */
package app.media;

import app.logging.TaggedLogger;

public final class ApplicationSession {
    public static final TaggedLogger LOGGER = new TaggedLogger("ApplicationAnalyticsSession");
    public static long START_TIME_MILLIS = System.currentTimeMillis();
    public String applicationId;
    public String receiverName;
    public String sessionId;
    public long sessionStartTime = START_TIME_MILLIS;
    public String receiverId;
    public int state;
    public int routeType;
    public int version = 1;
}
