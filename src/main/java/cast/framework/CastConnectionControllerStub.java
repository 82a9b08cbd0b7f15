/*
 * Decodes incoming binder transactions by code and turns them into work on the connection
 * controller's session. Codes 1 and 2 start join and launch calls on the device client, code 3
 * builds a SessionCall, code 4 finishes the session, and code 5 replies with a fixed number. Codes
 * 1 to 4 cast this to CastConnectionControllerImpl, so a subclass must be that class for them to
 * work.
 */
package cast.framework;

import android.os.Parcel;

import ads.CompletionListener;

import api.TaskCall;

import binder.BinderStub;

import calls.LaunchCall;

import cast.DeviceClient;
import cast.DeviceClientImpl;
import cast.LaunchSettings;
import cast.internal.SessionCall;

import listeners.TaskListener;

import parcel.ParcelReader;

import requests.JoinCall;

public abstract class CastConnectionControllerStub extends BinderStub implements CastConnectionControllerInterface
{
    public CastConnectionControllerStub() {
    super("com.google.android.gms.cast.framework.ICastConnectionController", 1);
    }
 
    @Override public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
    // Unknown codes return false without writing anything to the reply, leaving the transaction
    // unhandled.
    default:
    return false;
    // This case returns directly after writing its own reply, so the shared writeNoException at
    // the end is not written a second time.
    case 5: 
    reply.writeNoException();
    reply.writeInt(12451000);
    return true;
    case 4: {
    int reason = data.readInt();
    // The single int read from the parcel is passed on as the reason; nothing else is read for
    // this code.
    CastSession.finishSession(((CastConnectionControllerImpl)this).session, reason);
    break; 
    }
    case 3: {
    String string = data.readString();
    DeviceClient client = ((CastConnectionControllerImpl)this).session.client;
    // With no device client the request is dropped silently, yet the caller still gets a
    // no-exception reply below.
    if (client != null) {
    TaskCall.Builder builder = new TaskCall.Builder<>();
    DeviceClientImpl clientImpl = (DeviceClientImpl)client;
    builder.call = new SessionCall(clientImpl, string, 1);
    builder.methodKey = 8409;
    // Unlike codes 1 and 2, no listener is attached to the result of this call.
    clientImpl.c(1, builder.build());
    }
    break; 
    }
    case 2: {
    String string = data.readString();
    // Reads must follow the writer's order: the string first, then the typed LaunchSettings.
    LaunchSettings launchSettings = ParcelReader.readTyped(data, LaunchSettings.CREATOR);
    CastConnectionControllerImpl controller = ((CastConnectionControllerImpl)this);
    DeviceClient client = controller.session.client;
    if (client != null) {
    TaskCall.Builder builder = new TaskCall.Builder<>();
    DeviceClientImpl clientImpl = (DeviceClientImpl)client;
    builder.call = new LaunchCall(clientImpl, string, launchSettings);
    builder.methodKey = 8406;
    clientImpl.c(1, builder.build()).c(new TaskListener(controller, 4));
    }
    break; 
    }
    case 1: {
    String string = data.readString();
    String string1 = data.readString();
    CastConnectionControllerImpl controller = ((CastConnectionControllerImpl)this);
    DeviceClient client = controller.session.client;
    if (client != null) {
    TaskCall.Builder builder = new TaskCall.Builder<>();
    DeviceClientImpl clientImpl = (DeviceClientImpl)client;
    builder.call = new JoinCall(clientImpl, string, string1);
    builder.methodKey = 8407;
    clientImpl.c(1, builder.build()).c(new CompletionListener(controller, 4));
    }
    break;
    }
    }
    // Codes 1 to 4 all reach this point, so each reports success even when nothing was sent to a
    // client.
    reply.writeNoException();
    return true;
    }
}
