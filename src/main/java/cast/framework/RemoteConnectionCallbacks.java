/*
 * Passes session connection events on to the session's remote callback object and does nothing
 * while that object is null. A RemoteException from the remote is logged through the session
 * logger with the method name, then swallowed, so the caller never sees it.
 */
package cast.framework;

import android.os.RemoteException;

import cast.SessionCallbacks;
import cast.media.RemoteMediaSession;
import common.StatusResult;

public final class RemoteConnectionCallbacks extends SessionCallbacks {
    public final CastSession session;
 
    public RemoteConnectionCallbacks(CastSession castSession) {super();session = castSession;}
 
    @Override public final void onConnected() {
    // When a media client is present it is told of the connection before the remote is, and the
    // remote receives a null argument.
    if (session.remote == null) return;
    try {
    RemoteMediaSession mediaClient = session.mediaClient;
    if (mediaClient != null) {
    mediaClient.onSessionConnected();
    }
    session.remote.onConnected(null);
    return;
    } catch (RemoteException exception) {
    CastSession.logger.error(exception, "Unable to call %s on %s.", "onConnected", CastSessionRemote.class.getSimpleName());
    }
    }
 
    @Override public final void onConnectionFailed(int n) {
    // Copying the field into a local keeps the null check and the call on the same object.
    CastSessionRemote remote = session.remote;
    if (remote == null) return;
    try {
    // The raw failure code is wrapped in a StatusResult before it reaches the remote.
    remote.onConnectionFailed(new StatusResult(n));
    return;
    } catch (RemoteException exception) {
    CastSession.logger.error(exception, "Unable to call %s on %s.", "onConnectionFailed", CastSessionRemote.class.getSimpleName());
    }
    }
 
    @Override public final void onConnectionSuspended(int n) {
    CastSessionRemote remote = session.remote;
    if (remote == null) return;
    try {
    remote.onConnectionSuspended(n);
    return;
    } catch (RemoteException exception) {
    CastSession.logger.error(exception, "Unable to call %s on %s.", "onConnectionSuspended", CastSessionRemote.class.getSimpleName());
    }
    }
 
    @Override public final void onDisconnected(int n) {
    CastSessionRemote remote = session.remote;
    if (remote == null) return;
    try {
    remote.onConnectionFailed(new StatusResult(n));
    return;
    } catch (RemoteException exception) {
    CastSession.logger.error(exception, "Unable to call %s on %s.", "onDisconnected", CastSessionRemote.class.getSimpleName());
    }
    }
}
