/*
 * Holds transfer state for other code: a cast session, a callback, one pending Void task, a
 * counter starting at zero and a duplicate-free set of session listeners.
 */
package app.media;

import app.callback.TransferCallback;
import app.cast.CastSession;
import app.cast.SessionListener;
import app.logging.TransferLogger;

import java.util.HashSet;
import java.util.Set;

public final class TransferController {
  public static final TransferLogger LOG = new TransferLogger("TransferController");
  
  public CastSession session;
  
  public TransferCallback callback;
  
  public TransferTask<Void> pendingTask;
  
  public int pendingCount = 0;
  
  public final Set<SessionListener> listeners = new HashSet<SessionListener>();
}
