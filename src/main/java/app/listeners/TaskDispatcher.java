/*
 * Gathers several callback interfaces in one class, with the final kind field choosing which
 * branch of apply and g runs, while a, d, e and i act the same for every kind. apply turns a
 * database, cursor, Integer or oc.a0 value into a result. d parses one JSON object into an oc.n_2,
 * and g rebuilds an object from a Bundle whose keys come from index-based key methods. Each static
 * instance carries only its kind, so callers can share it.
 */
package app.listeners;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.MyApplication;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.RoomDBManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** @noinspection ALL*/
public final class TaskDispatcher implements ka.e_2, sf.c_2, i6.s_2.b_2, f8.n_2.a_2, m6.g_2.a_2, s6.k_2, pc.a_2.a_3, y5.e_2 {
    /**
     * Kinds 0 to 13; a kind with no matching case in apply or g takes that method's default
     * branch, so kind 0 reads a long in apply and builds a g8.b_2 in g.
     */
    public static final TaskDispatcher INSTANCE_0 = new TaskDispatcher(0);
    public static final TaskDispatcher INSTANCE_1 = new TaskDispatcher(1);
    public static final TaskDispatcher INSTANCE_2 = new TaskDispatcher(2);
    public static final TaskDispatcher INSTANCE_3 = new TaskDispatcher(3);
    public static final TaskDispatcher INSTANCE_4 = new TaskDispatcher(4);
    public static final TaskDispatcher INSTANCE_5 = new TaskDispatcher(5);
    public static final TaskDispatcher INSTANCE_6 = new TaskDispatcher(6);
    public static final TaskDispatcher INSTANCE_7 = new TaskDispatcher(7);
    public static final TaskDispatcher INSTANCE_8 = new TaskDispatcher(8);
    public static final TaskDispatcher INSTANCE_9 = new TaskDispatcher(9);
    public static final TaskDispatcher INSTANCE_10 = new TaskDispatcher(10);
    public static final TaskDispatcher INSTANCE_11 = new TaskDispatcher(11);
    public static final TaskDispatcher INSTANCE_12 = new TaskDispatcher(12);
    public static final TaskDispatcher INSTANCE_13 = new TaskDispatcher(13);
    // selects the behaviour of each shared instance
    public final int kind;

    public TaskDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object obj) {
        // The caller must pass the type the chosen branch casts obj to, or a ClassCastException is
        // thrown.
        int selector = this.kind;
        boolean fallback = false;
        switch (selector) {
            case 1:
                return RoomDBManager.isPositive((Integer) obj);
            case 3:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                y5.b_2 encoding = i6.s_2.s;
                // Selects each transport context that at least one event points to through
                // context_id; DISTINCT keeps a context with many events to one row, and the cursor
                // goes to i6.s_2.j0 with i6.p_2.d.
                return (List) i6.s_2.j0(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), i6.p_2.d);
            case 4: {
                Cursor cursor = (Cursor) obj;
                y5.b_2 encodingRef = i6.s_2.s;
                // A count of 0 returns false; any row at all returns true.
                return cursor.getCount() > 0 ? true : fallback;
            }
            case 12: {
                oc.a0 payload = (oc.a0) obj;
                // The text produced for the payload is encoded as UTF-8 bytes.
                return sc.a_2.b.h(payload).getBytes(Charset.forName("UTF-8"));
            }
            // Every kind not handled above, including 0 and 2, reads column 0 of the current row,
            // so the cursor must already sit on a row.
            default: {
                Cursor cursor2 = (Cursor) obj;
                int i = jd.m0_2.J;
                return cursor2.getLong(0);
            }
        }
    }

    // Reads an object with baseAddress, size, name and uuid fields
    @Override
    public Object d(JsonReader reader) throws IOException {
        ad.a_2 encoder = pc.a_2.a;
        reader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (reader.hasNext()) {
            // Keys other than the four listed are skipped with skipValue, so extra JSON fields are
            // tolerated.
            switch (be.t_2.h(reader)) {
                case "baseAddress": {
                    baseAddress = reader.nextLong();
                    break;
                }
                case "size": {
                    size = reader.nextLong();
                    break;
                }
                case "name": {
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                }
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid string in the
                    // charset held by oc.a0.a.
                    byte[] bytes = Base64.decode(reader.nextString(), 2);
                    uuid = new String(bytes, oc.a0.a);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        String missing;
        // baseAddress, size and name are required and uuid may stay null; an object holding only
        // name and uuid leaves missing non-empty, so an IllegalStateException is thrown.
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = c6.g_2.e(missing, " size");
        }
        if (name == null) {
            missing = c6.g_2.e(missing, " name");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(c6.g_2.e("Missing required properties:", missing));
        }
        return new oc.n_2(baseAddress, size, name, uuid, null);
    }

    @Override
    public s6.h_2[] e() {
        return new s6.h_2[]{new c7.w_2()};
    }

    @Override
    public m6.g_2 g(Bundle bundle) {
        int selector = this.kind;
        boolean fallback = false;
        switch (selector) {
            case 6:
                // Each key comes from m6.r0_2.b for a fixed index; the text fields are read
                // unconditionally, so an absent key leaves that field null.
                m6.r0_2.b_2 builder = new m6.r0_2.b_2();
                builder.a = bundle.getCharSequence(m6.r0_2.b(0));
                builder.b = bundle.getCharSequence(m6.r0_2.b(1));
                builder.c = bundle.getCharSequence(m6.r0_2.b(2));
                builder.d = bundle.getCharSequence(m6.r0_2.b(3));
                builder.e = bundle.getCharSequence(m6.r0_2.b(4));
                builder.f = bundle.getCharSequence(m6.r0_2.b(5));
                builder.g = bundle.getCharSequence(m6.r0_2.b(6));
                byte[] byteArray = bundle.getByteArray(m6.r0_2.b(10));
                Integer integerValue = bundle.containsKey(m6.r0_2.b(29)) ? b6.a_2.e(29, bundle) : null;
                // Cloning keeps the built object from sharing the bundle's array; the Integer at
                // index 29 is read only when its key exists.
                builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.k = integerValue;
                builder.l = (Uri) bundle.getParcelable(m6.r0_2.b(11));
                builder.w = bundle.getCharSequence(m6.r0_2.b(22));
                builder.x = bundle.getCharSequence(m6.r0_2.b(23));
                builder.y = bundle.getCharSequence(m6.r0_2.b(24));
                builder.B = bundle.getCharSequence(m6.r0_2.b(27));
                builder.C = bundle.getCharSequence(m6.r0_2.b(28));
                builder.D = bundle.getCharSequence(m6.r0_2.b(30));
                builder.E = bundle.getBundle(m6.r0_2.b(1000));
                // Nested bundles at indices 8 and 9 are converted through m6.i1_2.a only when the
                // key exists and holds a non-null bundle.
                if (bundle.containsKey(m6.r0_2.b(8))) {
                    Bundle bundle2 = bundle.getBundle(m6.r0_2.b(8));
                    if (bundle2 != null) {
                        builder.h = (m6.i1_2) ((m6.q0_2) m6.i1_2.a).g(bundle2);
                    }
                }
                if (bundle.containsKey(m6.r0_2.b(9))) {
                    Bundle bundle3 = bundle.getBundle(m6.r0_2.b(9));
                    if (bundle3 != null) {
                        builder.i = (m6.i1_2) ((m6.q0_2) m6.i1_2.a).g(bundle3);
                    }
                }
                // Each value from index 12 on is set only when its key is present, so an absent
                // key keeps the builder's own default.
                if (bundle.containsKey(m6.r0_2.b(12))) {
                    builder.m = b6.a_2.e(12, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(13))) {
                    builder.n = b6.a_2.e(13, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(14))) {
                    builder.o = b6.a_2.e(14, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(15))) {
                    builder.p = bundle.getBoolean(m6.r0_2.b(15));
                }
                if (bundle.containsKey(m6.r0_2.b(16))) {
                    builder.q = b6.a_2.e(16, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(17))) {
                    builder.r = b6.a_2.e(17, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(18))) {
                    builder.s = b6.a_2.e(18, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(19))) {
                    builder.t = b6.a_2.e(19, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(20))) {
                    builder.u = b6.a_2.e(20, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(21))) {
                    builder.v = b6.a_2.e(21, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(25))) {
                    builder.z = b6.a_2.e(25, bundle);
                }
                if (bundle.containsKey(m6.r0_2.b(26))) {
                    builder.A = b6.a_2.e(26, bundle);
                }
                return builder.a();
            case 7:
                // The int at index 0 defaults to -1 when absent, so only a stored 2 makes the flag
                // passed to w5.a_2.e true.
                if (bundle.getInt(m6.p1_2.a(0), -1) == 2) {
                    fallback = true;
                }
                w5.a_2.e(fallback);
                int maxValue = bundle.getInt(m6.p1_2.a(1), 5);
                float f = bundle.getFloat(m6.p1_2.a(2), -1.0f);
                // -1.0f stands for an absent float: a bundle holding only 3 at index 1 yields new
                // m6.p1_2(3).
                if (f == -1.0f) {
                    return new m6.p1_2(maxValue);
                }
                return new m6.p1_2(maxValue, f);
            case 9:
                long timeValue = bundle.getLong(p7.a_2.a_3.c(0));
                int count = bundle.getInt(p7.a_2.a_3.c(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(p7.a_2.a_3.c(2));
                int[] intArray = bundle.getIntArray(p7.a_2.a_3.c(3));
                long[] longArray = bundle.getLongArray(p7.a_2.a_3.c(4));
                long offsetValue = bundle.getLong(p7.a_2.a_3.c(5));
                boolean flag = bundle.getBoolean(p7.a_2.a_3.c(6));
                // Absent arrays and list become empty ones, so the constructor never receives null
                // for them.
                if (intArray == null) {
                    intArray = new int[0];
                }
                if (parcelableArrayList == null) {
                    parcelableArrayList = new ArrayList();
                }
                // Every list element must be a Uri, or toArray throws ArrayStoreException.
                Object[] array = parcelableArrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new p7.a_2.a_3(timeValue, count, intArray, (Uri[]) array, longArray, offsetValue, flag);
            default:
                // The three ints default to -1 and the byte array is passed as the bundle returns
                // it, null when missing and not cloned.
                return new g8.b_2(bundle.getInt(g8.b_2.c(0), -1), bundle.getInt(g8.b_2.c(1), -1), bundle.getInt(g8.b_2.c(2), -1), bundle.getByteArray(g8.b_2.c(3)));
        }
    }

    /**
     * obj must be an m6.f1_2.d_2, on which F is called, for every kind.
     */
    @Override
    public void a(Object obj) {
        ((m6.f1_2.d_2) obj).F();
    }

    @Override
    public void i(Exception exc) {
        // Every exception is handed to MyApplication.handleException, whatever the kind.
        MyApplication.handleException(exc);
    }
}
