/*
 * Bundles several single-method callbacks into one class, with the int variant fixed at
 * construction choosing what apply and e return. Eleven shared instances cover variants 0 through
 * 10. Variant 0's apply advances a Cursor, and WriteCommitTask relies on it to test whether a
 * query returned a row. g rebuilds a k0_2 value from a Bundle, taking each absent key's value from
 * k0_2.d0. The remaining methods pass a task, listener, JSON reader or result straight on to other
 * code.
 */
package app.events;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import f8.e0_2;

import java.io.IOException;
import java.util.ArrayList;

import m6.k0_2;

import app.listeners.z0_2;

/** Cursor, bundle, JSON and task callbacks; {@code variant} selects the body. */
public final class CursorStepper
        implements s_2.b_2,
                m6.g_2.a_2,
                f8.e_2,
                s6.k_2,
                pc.a_2.a_3,
                ka.a_2,
                ka.f_2 {

	private static final int CURSOR_STEPPER_2 = 1;
	private static final int CURSOR_STEPPER_3 = 2;
	private static final int CURSOR_STEPPER_4 = 3;
	private static final int CURSOR_STEPPER_5 = 4;
	private static final int CURSOR_STEPPER_6 = 5;
	private static final int CURSOR_STEPPER_7 = 6;
	private static final int CURSOR_STEPPER_8 = 7;
	private static final int CURSOR_STEPPER_9 = 8;
	private static final int CURSOR_STEPPER_10 = 9;
	private static final int CURSOR_STEPPER_11 = 10;

	/**
	 * Shared instances, one per variant: each CURSOR_STEPPER_n constant holds n - 1, so
	 * CURSOR_STEPPER_W_4 runs the case labelled CURSOR_STEPPER_4, which is variant 3.
	 */
	public static final CursorStepper CURSOR_STEPPER = new CursorStepper(0);
	public static final CursorStepper CURSOR_STEPPER_W_2 = new CursorStepper(CURSOR_STEPPER_2);
	public static final CursorStepper CURSOR_STEPPER_W_3 = new CursorStepper(CURSOR_STEPPER_3);
	public static final CursorStepper CURSOR_STEPPER_W_4 = new CursorStepper(CURSOR_STEPPER_4);
	public static final CursorStepper CURSOR_STEPPER_W_5 = new CursorStepper(CURSOR_STEPPER_5);
	public static final CursorStepper CURSOR_STEPPER_W_6 = new CursorStepper(CURSOR_STEPPER_6);
	public static final CursorStepper CURSOR_STEPPER_W_7 = new CursorStepper(CURSOR_STEPPER_7);
	public static final CursorStepper CURSOR_STEPPER_W_8 = new CursorStepper(CURSOR_STEPPER_8);
	public static final CursorStepper CURSOR_STEPPER_W_9 = new CursorStepper(CURSOR_STEPPER_9);
	public static final CursorStepper CURSOR_STEPPER_W_10 =
			new CursorStepper(CURSOR_STEPPER_10);
	public static final CursorStepper CURSOR_STEPPER_W_11 =
			new CursorStepper(CURSOR_STEPPER_11);

	public final int variant;

	public CursorStepper(int variant) {
		this.variant = variant;
	}

	@Override
	public Object apply(Object obj) {
		// Variant 0 returns Cursor.moveToNext() boxed as a Boolean, which is true only if the
		// cursor had another row; every other variant casts the argument to hd.l_2 and returns its
		// g().
		switch (this.variant) {
			case 0:
				return ((Cursor) obj).moveToNext();
			default:
				return ((hd.l_2) obj).g();
		}
	}

	@Override
	public s6.h_2[] e() {
		// Variant 3 uses the interface's static b(), and variant 4 builds a y6.d_2 with argument
		// 0; all others, including 0, return a one-element array holding a new b7.c_2.
		switch (this.variant) {
			case CURSOR_STEPPER_4:
				return s6.k_2.b();
			case CURSOR_STEPPER_5:
				return new s6.h_2[] {new y6.d_2(0)};
			default:
				return new s6.h_2[] {new b7.c_2()};
		}
	}

	@Override
	public m6.g_2 g(Bundle bundle) {
		k0_2 defaults = k0_2.d0;
		k0_2.b_2 builder = new k0_2.b_2();
		if (bundle != null) {
			// Setting the class loader before any read lets the Parcelable values under keys d(8)
			// and d(13) be unmarshalled with classes visible to f8.a_2's loader.
			ClassLoader classLoader = f8.a_2.class.getClassLoader();
			int level = e0_2.a;
			bundle.setClassLoader(classLoader);
		}
		// Object fields go through k0_2.b with the matching k0_2.d0 field as its second argument,
		// while getInt, getLong and getFloat take that d0 field as their default.
		builder.a = k0_2.b(bundle.getString(k0_2.d(0)), defaults.a);
		builder.b = k0_2.b(bundle.getString(k0_2.d(1)), defaults.d);
		builder.c = k0_2.b(bundle.getString(k0_2.d(2)), defaults.f);
		builder.d = bundle.getInt(k0_2.d(3), defaults.g);
		builder.e = bundle.getInt(k0_2.d(4), defaults.n);
		builder.f = bundle.getInt(k0_2.d(5), defaults.s);
		builder.g = bundle.getInt(k0_2.d(6), defaults.v);
		builder.h = k0_2.b(bundle.getString(k0_2.d(7)), defaults.F);
		builder.i = k0_2.b((f7.a_2) bundle.getParcelable(k0_2.d(8)), defaults.G);
		builder.j = k0_2.b(bundle.getString(k0_2.d(9)), defaults.H);
		builder.k = k0_2.b(bundle.getString(k0_2.d(10)), defaults.I);
		builder.l = bundle.getInt(k0_2.d(11), defaults.J);
		ArrayList byteArrays = new ArrayList<>();
		int index = 0;
		// Reads byte arrays under keys made of the d(12) prefix, an underscore and the index in
		// base 36, from 0 up to the first missing index; indices 9, 10 and 11 give _9, _a and _b,
		// and an absent _0 leaves the list empty.
		while (true) {
			String prefix = k0_2.d(12);
			StringBuilder stringBuilder = new StringBuilder(String.valueOf(prefix).length() + 11);
			stringBuilder.append(prefix);
			stringBuilder.append("_");
			stringBuilder.append(Integer.toString(index, 36));
			byte[] byteArray = bundle.getByteArray(stringBuilder.toString());
			if (byteArray != null) {
				byteArrays.add(byteArray);
				index++;
			} else {
				builder.m = byteArrays;
				// n and u are read with no default, so they stay null when their key is missing.
				builder.n = (q6.e_2) bundle.getParcelable(k0_2.d(13));
				builder.o = bundle.getLong(k0_2.d(14), defaults.M);
				builder.p = bundle.getInt(k0_2.d(15), defaults.N);
				builder.q = bundle.getInt(k0_2.d(16), defaults.O);
				builder.r = bundle.getFloat(k0_2.d(17), defaults.P);
				builder.s = bundle.getInt(k0_2.d(18), defaults.Q);
				builder.t = bundle.getFloat(k0_2.d(19), defaults.R);
				builder.u = bundle.getByteArray(k0_2.d(20));
				builder.v = bundle.getInt(k0_2.d(21), defaults.T);
				Bundle nestedBundle = bundle.getBundle(k0_2.d(22));
				// The nested bundle is decoded through g8.b_2.s only when present; otherwise
				// builder.w keeps its initial value.
				if (nestedBundle != null) {
					builder.w = (g8.b_2) ((z0_2) g8.b_2.s).g(nestedBundle);
				}
				builder.x = bundle.getInt(k0_2.d(23), defaults.V);
				builder.y = bundle.getInt(k0_2.d(24), defaults.W);
				builder.z = bundle.getInt(k0_2.d(25), defaults.X);
				builder.A = bundle.getInt(k0_2.d(26), defaults.Y);
				builder.B = bundle.getInt(k0_2.d(27), defaults.Z);
				builder.C = bundle.getInt(k0_2.d(28), defaults.a0);
				builder.D = bundle.getInt(k0_2.d(29), defaults.b0);
				return builder.a();
			}
		}
	}

	@Override
	public Object l(ka.i task) {
		return !task.o()
				? ka.l_2.d(task.j())
				: ka.l_2.e(((dc.a_2) task.k()).a());
	}

	@Override
	public void accept(Object listener) {
		((q6.j_2.a_2) listener).c();
	}

	@Override
	public Object d(JsonReader reader) throws IOException {
		return pc.a_2.a(reader);
	}

	@Override
	public void onSuccess(Object result) {
		((ef.e_2) result).b();
	}
}
