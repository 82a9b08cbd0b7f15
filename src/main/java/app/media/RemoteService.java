/*
 * Android binder interface for a remote media service, with calls for callback registration,
 * bitmap fetching, account queries, URI resolution and cast session creation. Each method declares
 * RemoteException, so every caller must handle a failed cross-process call.
 */
package app.media;

import android.os.IInterface;
import android.os.RemoteException;

import cast.framework.CallbackRequest;
import cast.framework.CallbackResult;
import cast.framework.CastConnectionControllerInterface;
import cast.framework.CastSessionRemote;
import cast.framework.SessionRequest;
import cast.framework.SessionResult;
import cast.framework.UriResult;
import wrapper.ParcelableArgument;
import imaging.BitmapOptions;
import imaging.BitmapResult;

import java.util.Map;

public interface RemoteService extends IInterface {

    /**
     * extras is a raw Map, so its key and value types are unchecked at compile time.
     */
    CallbackResult registerCallback(ParcelableArgument context, CallbackRequest request,
                                    CallOptions options, Map extras) throws RemoteException;

    /**
     * Width, height, minimum sizes and quality are plain ints, and this interface places no range
     * on them.
     */
    BitmapResult fetchBitmap(ParcelableArgument source, BitmapOptions options,
                             int width, int height, boolean enabled, long timeout,
                             int minWidth, int minHeight, int quality) throws RemoteException;

    SessionResult queryAccount(String name, String id,
                               SessionRequest request) throws RemoteException;

    UriResult resolveUri(ParcelableArgument source, ParcelableArgument target,
                         ParcelableArgument extra) throws RemoteException;

    CastSessionRemote createSession(CallbackRequest request,
                                    ParcelableArgument argument,
                                    CastConnectionControllerInterface controller) throws RemoteException;
}
