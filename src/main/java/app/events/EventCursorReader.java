/*
 * Holds three captured values whose types depend on which callback runs. a saves a newly fetched
 * messaging token to SharedPreferences and broadcasts it when it differs from the cached token.
 * apply turns each cursor row into an event, pulling payload bytes from a second table when the
 * row does not hold them inline, and appends it to a list supplied by the caller. j merges auth
 * and AppCheck tokens into request headers or reports a failure.
 */
package app.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import ef.a1_2;
import ef.p0_2;

import java.util.List;
import java.util.Objects;

import app.listeners.n0_2;

/**
 * Callbacks for token storage, event cursor reading and call credentials, sharing three captured values.
 */
public final class EventCursorReader implements s_2.b_2, ka.d_2, ka.h_2 {

    /**
     * For a these are the messaging instance, scope and cached token; for apply, the store, output
     * list and transport context; for j, the auth task, header applier and AppCheck task.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public EventCursorReader(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public ka.i a(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.first;
        String scope = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) result;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(messaging.d);
        String keyPrefix = messaging.d();
        String version = messaging.k.a();
        // Encoding and writing happen under the store's lock. commit writes synchronously, and
        // nothing is written when the encoder returns null.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, version, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(store.a(keyPrefix, scope), encoded);
                editor.commit();
            }
        }
        // A broadcast is sent only when there is no cached token or its value differs, and only
        // for the app named "[DEFAULT]". An unchanged token is still saved and returned. Log level
        // 3 is Log.DEBUG.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            zb.e_2 app = messaging.a;
            app.a();
            if ("[DEFAULT]".equals(app.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder builder = c.c_2.b("Invoking onNewToken for app: ");
                    zb.e_2 loggedApp = messaging.a;
                    loggedApp.a();
                    Log.d("FirebaseMessaging", builder.append(loggedApp.b).toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new xd.k_2(messaging.d).b(intent);
            }
        }
        return ka.l_2.e(token);
    }

    @Override
    public Object apply(Object cursorObject) {
        s_2 store = (s_2) this.first;
        List events = (List) this.second;
        b6.r transportContext = (b6.r) this.third;
        Cursor cursor = (Cursor) cursorObject;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // Column 7 is the inline flag. Nonzero means column 5 holds the payload. Zero means
            // the bytes are queried from event_payloads by this row's id in column 0, ordered by
            // sequence_num, and passed through s_2.j0 with n0_2.n.
            int inline = cursor.getInt(7) != 0 ? 1 : 0;
            b6.n_2.a_2 builder = b6.n_2.a();
            builder.f(cursor.getString(1));
            builder.e(cursor.getLong(2));
            builder.g(cursor.getLong(3));
            if (inline != 0) {
                String encoding;
                // A null encoding in column 4 falls back to s_2.s.
                builder.d(new b6.m_2((encoding = cursor.getString(4)) == null ? s_2.s : new y5.b_2(encoding),
                        cursor.getBlob(5)));
            } else {
                String encoding;
                // The payload is stored in chunks in a separate table.
                builder.d(new b6.m_2((encoding = cursor.getString(4)) == null ? s_2.s : new y5.b_2(encoding),
                        (byte[]) s_2.j0(store.x()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)},
                        null, null, "sequence_num"), n0_2.n)));
            }
            // Column 6 is optional; when it is null, the builder's b field is not set.
            if (!cursor.isNull(6)) {
                Integer code = cursor.getInt(6);
                ((b6.i.b_2) builder).b = code;
            }
            b6.n_2 event = builder.b();
            events.add(new b_2(id, transportContext, event));
        }
        return null;
    }

    @Override
    public void j(ka.i completedTask) {
        ka.i authTask = (ka.i) this.first;
        ef.b_2.a_2 applier = (ef.b_2.a_2) this.second;
        ka.i appCheckTask = (ka.i) this.third;
        p0_2.f_2<String> authorizationKey = nd.h_2.c;
        p0_2 headers = new p0_2();
        Exception exception;
        // completedTask is never read, and both captured tasks are queried directly. An auth
        // failure whose exception is a zb.b_2 lets the headers continue without a bearer token.
        // Any other failure reports a1_2.j.f(exception) and returns before AppCheck is examined.
        if (authTask.o()) {
            String token = (String) authTask.k();
            c0.a_2.b(1, "FirestoreCallCredentials", "Successfully fetched auth token.");
            if (token != null) {
                // A successful but null token adds no header.
                headers.h(nd.h_2.c, "Bearer " + token);
            }
        } else {
            exception = authTask.j();
            if (!(exception instanceof zb.b_2)) {
                c0.a_2.b(2, "FirestoreCallCredentials", "Failed to get auth token: %s.", exception);
                applier.b(a1_2.j.f(exception));
                return;
            }
            c0.a_2.b(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
        }
        // AppCheck works the same way. A non-empty token is added under nd.h_2.d and a null or
        // empty one is skipped. A zb.b_2 failure still sends the headers gathered so far.
        if (appCheckTask.o()) {
            String token = (String) appCheckTask.k();
            if (token != null && !token.isEmpty()) {
                c0.a_2.b(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                headers.h(nd.h_2.d, token);
            }
            applier.a(headers);
            return;
        }
        exception = appCheckTask.j();
        if (exception instanceof zb.b_2) {
            c0.a_2.b(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
            applier.a(headers);
            return;
        }
        c0.a_2.b(2, "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", exception);
        applier.b(a1_2.j.f(exception));
    }
}
