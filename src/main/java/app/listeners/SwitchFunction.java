package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.HomeActivity;

import com.google.firebase.FirebaseCommonRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;

import m6.k0_2;
import m6.s1_2;

import o7.d0_2;

import ub.o_2;

import zd.f_2;

/**
 * One shared class whose behaviour depends on classId. Each INSTANCE_n is only meaningful for the
 * interface methods its id is handled in; any other id falls to the default branch of g(), e() or
 * apply().
 */
public final class SwitchFunction implements sf.b_2, y5.h_2, i6.s_2.b_2, m6.g_2.a_2, s6.k_2, e7.r.g_2, f_2.a_2, pc.a_2.a_3, od.i, y5.e_2 {
    public static final SwitchFunction INSTANCE_0 = new SwitchFunction(0);
    public static final SwitchFunction INSTANCE_1 = new SwitchFunction(1);
    public static final SwitchFunction INSTANCE_2 = new SwitchFunction(2);
    public static final SwitchFunction INSTANCE_3 = new SwitchFunction(3);
    public static final SwitchFunction INSTANCE_4 = new SwitchFunction(4);
    public static final SwitchFunction INSTANCE_5 = new SwitchFunction(5);
    public static final SwitchFunction INSTANCE_6 = new SwitchFunction(6);
    public static final SwitchFunction INSTANCE_7 = new SwitchFunction(7);
    public static final SwitchFunction INSTANCE_8 = new SwitchFunction(8);
    public static final SwitchFunction INSTANCE_9 = new SwitchFunction(9);
    public static final SwitchFunction INSTANCE_10 = new SwitchFunction(10);
    public static final SwitchFunction INSTANCE_11 = new SwitchFunction(11);
    public static final SwitchFunction INSTANCE_12 = new SwitchFunction(12);
    public static final SwitchFunction INSTANCE_13 = new SwitchFunction(13);
    public static final SwitchFunction INSTANCE_14 = new SwitchFunction(14);
    public static final SwitchFunction INSTANCE_15 = new SwitchFunction(15);
    public static final SwitchFunction INSTANCE_16 = new SwitchFunction(16);
    public static final SwitchFunction INSTANCE_17 = new SwitchFunction(17);
    public static final SwitchFunction INSTANCE_18 = new SwitchFunction(18);
    public final int classId;

    public SwitchFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final String c(Object object) {
        // getInstallerPackageName returns null when no installer is recorded. That is why the
        // result is tested before it goes to FirebaseCommonRegistrar.a.
        object = ((Context)object).getPackageManager().getInstallerPackageName(((Context)object).getPackageName());
        if (object != null) {
            return FirebaseCommonRegistrar.a((String)object);
        }
        // With no recorded installer the result is an empty string, never null.
        return "";
    }

    @Override
    public final s6.h_2[] e() {
        // Only classId 7 gets a7.e_2(0); every other id gets a single c7.c_2.
        switch (this.classId) {
            default: {
                return new s6.h_2[]{new c7.c_2()};
            }
            case 7: 
        }
        return new s6.h_2[]{new a7.e_2(0)};
    }

    @Override
    public final int f(Object object) {
        e7.n_2 codecInfo = (e7.n_2) object;
        Pattern pattern = e7.r.a;
        String name = codecInfo.a;
        // Ranking: names starting "OMX.google" or "c2.android" score 1, ahead of all others. Only
        // "OMX.MTK.AUDIO.DECODER.RAW" can score -1, and only while f8.e0_2.a is below 26.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            if (f8.e0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                return -1;
            }
            return 0;
        }
        return 1;
    }

    @Override
    public final m6.g_2 g(Bundle bundle) {
        // Each case rebuilds one object from a Bundle; keys and defaults must match what wrote the
        // Bundle.
        switch (this.classId) {
            case 4: {
                // A missing key reads as "", so value is an empty string rather than null.
                String value = bundle.getString(m6.p0_2.a(0), "");
                Objects.requireNonNull(value);
                Bundle optionsBundle = bundle.getBundle(m6.p0_2.a(1));
                // Each missing nested Bundle falls back to a shared default instance instead of
                // null.
                m6.p0_2.f_2 options = optionsBundle == null ? m6.p0_2.f_2.s : (m6.p0_2.f_2) ((i6.p_2) m6.p0_2.f_2.v).g(optionsBundle);
                Bundle detailsBundle = bundle.getBundle(m6.p0_2.a(2));
                m6.r0_2 details = detailsBundle == null ? m6.r0_2.d0 : (m6.r0_2) ((BundleFunction) m6.r0_2.e0).g(detailsBundle);
                Bundle settingsBundle = bundle.getBundle(m6.p0_2.a(3));
                m6.p0_2.d_2 settings = settingsBundle == null ? m6.p0_2.d_2.v : (m6.p0_2.d_2) ((h3.c_2) m6.p0_2.c_2.s).g(settingsBundle);
                Bundle extrasBundle = bundle.getBundle(m6.p0_2.a(4));
                m6.p0_2.i extras;
                if (extrasBundle == null) {
                    extras = m6.p0_2.i.f;
                } else {
                    m6.p0_2.i defaultExtras = m6.p0_2.i.f;
                    extras = (m6.p0_2.i) m6.q0_2.d.g(extrasBundle);
                }
                return new m6.p0_2(value, settings, null, options, details, extras);
            }
            case 5: {
                m6.e1_2 defaultValue = m6.e1_2.g;
                // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1". Both factors
                // default to 1.0F when absent.
                float firstFactor = bundle.getFloat(Integer.toString(0, 36), 1.0F);
                float secondFactor = bundle.getFloat(Integer.toString(1, 36), 1.0F);
                return new m6.e1_2(firstFactor, secondFactor);
            }
            case 6: {
                Bundle itemBundle = bundle.getBundle(s1_2.d_2.d(1));
                // Unlike case 4, a missing item or options Bundle stays null here.
                m6.p0_2 item = itemBundle != null ? (m6.p0_2) ((SwitchFunction) m6.p0_2.v).g(itemBundle) : null;
                // Missing time keys read as -9223372036854775807L (Long.MIN_VALUE + 1). Missing
                // position and offset read as 0, so those defaults differ.
                long startTime = bundle.getLong(s1_2.d_2.d(2), -9223372036854775807L);
                long secondTime = bundle.getLong(s1_2.d_2.d(3), -9223372036854775807L);
                long thirdTime = bundle.getLong(s1_2.d_2.d(4), -9223372036854775807L);
                boolean firstFlag = bundle.getBoolean(s1_2.d_2.d(5), false);
                boolean secondFlag = bundle.getBoolean(s1_2.d_2.d(6), false);
                Bundle optionsBundle = bundle.getBundle(s1_2.d_2.d(7));
                m6.p0_2.f_2 options = optionsBundle != null ? (m6.p0_2.f_2) ((i6.p_2) m6.p0_2.f_2.v).g(optionsBundle) : null;
                boolean lastFlag = bundle.getBoolean(s1_2.d_2.d(8), false);
                long position = bundle.getLong(s1_2.d_2.d(9), 0L);
                long duration = bundle.getLong(s1_2.d_2.d(10), -9223372036854775807L);
                int firstIndex = bundle.getInt(s1_2.d_2.d(11), 0);
                int lastIndex = bundle.getInt(s1_2.d_2.d(12), 0);
                long offset = bundle.getLong(s1_2.d_2.d(13), 0L);
                s1_2.d_2 result = new s1_2.d_2();
                // The argument order puts position and duration after options, although their keys
                // are 9 and 10. Keep this order when adding fields.
                result.e(s1_2.d_2.P, item, null, startTime, secondTime, thirdTime, firstFlag, secondFlag, options, position, duration, firstIndex, lastIndex, offset);
                // The key-8 flag is not in e()'s argument list and is assigned only after e()
                // returns.
                result.I = lastFlag;
                return result;
            }
            case 10: {
                m6.g_2.a_2<d0_2> creator = d0_2.s;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ub.m_2 entries;
                // A missing list yields the shared ub.c0_2.n instead of an empty array list, so
                // the result is never null.
                if (parcelableArrayList == null) {
                    ub.a_2 emptyValue = o_2.d;
                    entries = ub.c0_2.n;
                } else {
                    entries = f8.a_2.a(k0_2.e0, parcelableArrayList);
                }
                // A missing key gives an empty label.
                String label = bundle.getString(Integer.toString(1, 36), "");
                return new d0_2(label, (k0_2[]) entries.toArray(new k0_2[0]));
            }
            case 11: {
                s7.c_2 defaultValue = s7.c_2.d;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                o_2 entries;
                if (parcelableArrayList == null) {
                    ub.a_2 emptyValue = o_2.d;
                    entries = ub.c0_2.n;
                } else {
                    entries = f8.a_2.a(s7.a_2.P, parcelableArrayList);
                }
                return new s7.c_2(entries);
            }
            case 12: {
                // index and mode default to -1, so a missing key makes the w5.a_2.e argument
                // false.
                int index = bundle.getInt(c8.j_2.e_2.a(0), -1);
                int[] values = bundle.getIntArray(c8.j_2.e_2.a(1));
                int mode = bundle.getInt(c8.j_2.e_2.a(2), -1);
                w5.a_2.e(index >= 0 && mode >= 0);
                // The int array has no default; a missing key throws NullPointerException.
                Objects.requireNonNull(values);
                return new c8.j_2.e_2(index, values, mode);
            }
            case 13: {
                m6.g_2.a_2<c8.s_2> creator = c8.s_2.f;
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                // Both the nested Bundle and the int array are required and throw
                // NullPointerException when absent.
                Objects.requireNonNull(groupBundle);
                d0_2 group = (d0_2) ((SwitchFunction) d0_2.s).g(groupBundle);
                int[] values = bundle.getIntArray(Integer.toString(1, 36));
                Objects.requireNonNull(values);
                // An empty array becomes Collections.emptyList() rather than a wrapper around it.
                return new c8.s_2(group, values.length == 0 ? Collections.emptyList() : new xb.a_2.a_3(values));
            }
            default: {
                // Every classId without its own case lands here. The ints default to 0 and the
                // factor to 1.0F.
                int first = bundle.getInt(g8.t_2.a(0), 0);
                int second = bundle.getInt(g8.t_2.a(1), 0);
                int third = bundle.getInt(g8.t_2.a(2), 0);
                float factor = bundle.getFloat(g8.t_2.a(3), 1.0F);
                return new g8.t_2(first, second, third, factor);
            }
        }
    }

    @Override
    public final void i(Exception exception) {
    }

    @Override
    public final void a(Object object) {
        // only checks that the argument is a String
        object = (String)object;
    }

    @Override
    public final void accept(Object object) {
        // Passes the Throwable unchanged to HomeActivity; the caller must hand in a Throwable.
        HomeActivity.handleHiddenAppListError((Throwable)object);
    }

    @Override
    public final Object apply(Object object) {
        int id = this.classId;
        // classId 2 always throws, classId 3 joins cursor blobs, and every other id encodes a
        // yd.b_2.
        if (id != 2) {
            if (id != 3) {
                yd.b_2 message = (yd.b_2) object;
                Objects.requireNonNull(message);
                dd.h_2 encoder = xd.s_2.a;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.a(message, byteArrayOutputStream);
                }
                catch (IOException e) {
                    // writing to an in-memory stream is not expected to fail
                }
                // If encoding throws IOException, the bytes written so far are still returned.
                return byteArrayOutputStream.toByteArray();
            }
            Cursor cursor = (Cursor) object;
            y5.b_2 storeDefault = i6.s_2.s;
            // Two passes: collect all chunks and their total length, then copy into one array of
            // exactly that size. Chunks of 3 and 5 bytes give an 8-byte array with the second
            // chunk at offset 3.
            ArrayList<byte[]> chunks = new ArrayList<>();
            int totalLength = 0;
            // Reads column 0 from the row after the cursor's current position onward. An empty
            // cursor yields a zero-length array.
            while (cursor.moveToNext()) {
                byte[] chunk = cursor.getBlob(0);
                chunks.add(chunk);
                totalLength += chunk.length;
            }
            byte[] joined = new byte[totalLength];
            int offset = 0;
            for (int index = 0; index < chunks.size(); index++) {
                byte[] chunk = chunks.get(index);
                System.arraycopy(chunk, 0, joined, offset, chunk.length);
                offset += chunk.length;
            }
            return joined;
        }
        Throwable throwable = (Throwable) object;
        y5.b_2 storeDefault = i6.s_2.s;
        // Wraps the incoming Throwable as the cause so the original failure stays visible.
        throw new j6.a_2("Timed out while trying to acquire the lock.", throwable);
    }

    @Override
    public final Object d(JsonReader jsonReader) throws IOException {
        return pc.a_2.b(jsonReader);
    }
}
