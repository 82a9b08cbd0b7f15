/*
 * Relays each cast API callback to every listener registered on the session, and on disconnection
 * first finishes the session and reports its end. Each loop walks a HashSet copy of
 * session.listeners, so a listener that adds or removes listeners while being called does not
 * disturb the iteration. A listener present twice in the collection is called only once.
 */
package cast.framework;

import java.util.HashSet;
import java.util.Iterator;

import cast.AppMetadata;
import cast.CastApi;

public final class ForwardingSessionListener extends CastApi.Listener {
    public final CastSession session;
 
    public ForwardingSessionListener(CastSession castSession) {super();session = castSession;}
 
    @Override public final void onVolumeChanged() {
    // Listeners are called in HashSet order, which need not match the order they were registered
    // in.
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onVolumeChanged());
    }
 
    @Override public final void onMetadataChanged(AppMetadata result) {
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onMetadataChanged(result));
    }
 
    @Override public final void onDisconnected(int n) {
    // Session teardown and the ended notification both happen before any listener hears of the
    // disconnection, and all three receive the same code n.
    CastSession.finishSession(session, n);
    session.notifyEnded(n);
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onDisconnected(n));
    }
 
    @Override public final void onInputStateChanged(int n) {
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onInputStateChanged(n));
    }
 
    @Override public final void onStandbyStateChanged(int n) {
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onStandbyStateChanged(n));
    }
 
    @Override public final void onStatusChanged() {
    for (Iterator it = (new HashSet(session.listeners)).iterator(); it.hasNext(); ((CastApi.Listener)it.next()).onStatusChanged());
    }
}
