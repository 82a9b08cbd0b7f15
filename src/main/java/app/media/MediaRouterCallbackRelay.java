/*
 * Adapts a TransferController to the RouteManager's prepare-transfer callback, rejecting a null
 * controller at construction and keeping a handler bound to the main looper for main-thread
 * delivery.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import app.logging.TaggedLogger;
import app.router.RouteManager;

import java.util.Objects;

public final class MediaRouterCallbackRelay implements RouteManager.PrepareTransferListener {

  public static final TaggedLogger LOGGER = new TaggedLogger("MediaRouterOPTListener");

  public final TransferController listener;
  public final Handler handler;


  public MediaRouterCallbackRelay(TransferController listener) {
    Objects.requireNonNull(listener, "null reference");
    this.listener = listener;
    handler = new MainThreadHandler(Looper.getMainLooper());
  }

}
