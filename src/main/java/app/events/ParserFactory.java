/*
 * Groups several parsing callbacks; the variant fixed at construction decides what e and g build,
 * while apply, c and d ignore it. apply reads transport contexts from a cursor, d reads a
 * filename-and-contents JSON object, and c looks up an extractor constructor by class name. g
 * rebuilds one of four value types from a Bundle, using a fixed default for each missing key.
 */
package app.events;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Objects;

import m6.f1_2;
import m6.p0_2;
import m6.t1_2;

import o7.d0_2;

import app.listeners.n0_2;

/**
 * Parsers for cursors, JSON and bundles, and extractor factories; {@code variant} selects the body.
 */
public final class ParserFactory implements s_2.b_2, m6.g_2.a_2, f8.e_2, s6.f_2.a_2.a_3, s6.k_2, pc.a_2.a_3 {

	private static final int JSON_PARSER = 0;
	private static final int BUNDLE_PARSER = 1;
	private static final int BUNDLE_PARSER_2 = 2;
	private static final int BUNDLE_PARSER_3 = 3;
	private static final int BUNDLE_PARSER_4 = 4;
	private static final int BUNDLE_PARSER_5 = 5;
	private static final int BUNDLE_PARSER_6 = 6;
	private static final int BUNDLE_PARSER_7 = 7;
	private static final int BUNDLE_PARSER_8 = 8;
	private static final int BUNDLE_PARSER_9 = 9;

	public static final ParserFactory JSON_PARSER_W = new ParserFactory(JSON_PARSER);
	public static final ParserFactory BUNDLE_PARSER_W = new ParserFactory(BUNDLE_PARSER);
	public static final ParserFactory BUNDLE_PARSER_W_2 = new ParserFactory(BUNDLE_PARSER_2);
	public static final ParserFactory BUNDLE_PARSER_W_3 = new ParserFactory(BUNDLE_PARSER_3);
	public static final ParserFactory BUNDLE_PARSER_W_4 = new ParserFactory(BUNDLE_PARSER_4);
	public static final ParserFactory BUNDLE_PARSER_W_5 = new ParserFactory(BUNDLE_PARSER_5);
	public static final ParserFactory BUNDLE_PARSER_W_6 = new ParserFactory(BUNDLE_PARSER_6);
	public static final ParserFactory BUNDLE_PARSER_W_7 = new ParserFactory(BUNDLE_PARSER_7);
	public static final ParserFactory BUNDLE_PARSER_W_8 = new ParserFactory(BUNDLE_PARSER_8);
	public static final ParserFactory BUNDLE_PARSER_W_9 = new ParserFactory(BUNDLE_PARSER_9);

	public final int variant;

	public ParserFactory(int variant) {
		this.variant = variant;
	}

	@Override
	public void accept(Object listener) {
		((q6.j_2.a_2) listener).b();
	}

	@Override
	public Object apply(Object obj) {
		Cursor cursor = (Cursor) obj;
		y5.b_2 defaultEncoding = s_2.s;
		ArrayList contexts = new ArrayList<>();
		// Each row yields one context. Column 1 is a string, column 2 is an int mapped through
		// l6.a_2.b, and column 3 is an optional Base64 string, decoded with flag 0
		// (Base64.DEFAULT) into the extras or left null. An empty cursor yields an empty list.
		while (cursor.moveToNext()) {
			b6.r.a_2 builder = b6.r.a();
			builder.b(cursor.getString(1));
			builder.c(l6.a_2.b(cursor.getInt(2)));
			String string = cursor.getString(3);
			byte[] extras = string == null ? null : Base64.decode(string, 0);
			b6.j_2.b_2 contextBuilder = (b6.j_2.b_2) builder;
			contextBuilder.b = extras;
			contexts.add(contextBuilder.a());
		}
		return contexts;
	}

	@Override
	public Constructor c() throws ClassNotFoundException, NoSuchMethodException {
		int[] flags = s6.f_2.a;
		// The class is loaded reflectively, so a missing class surfaces as ClassNotFoundException.
		// asSubclass throws ClassCastException for a non-s6.h_2 class, and only a public
		// no-argument constructor is accepted.
		return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(s6.h_2.class).getConstructor();
	}

	@Override
	public Object d(JsonReader jsonReader) throws IOException {
		ad.a_2 encoder = pc.a_2.a;
		jsonReader.beginObject();
		String fileName = null;
		byte[] contents = null;
		while (jsonReader.hasNext()) {
			String name = jsonReader.nextName();
			Objects.requireNonNull(name);
			// Only filename and contents are read; any other value is skipped whole. contents is
			// decoded with Base64 flag 2 (NO_WRAP). A repeated key overwrites the earlier value.
			if (!name.equals("filename")) {
				if (!name.equals("contents")) {
					jsonReader.skipValue();
					continue;
				}
				contents = Base64.decode(jsonReader.nextString(), 2);
				Objects.requireNonNull(contents, "Null contents");
				continue;
			}
			fileName = jsonReader.nextString();
			Objects.requireNonNull(fileName, "Null filename");
		}
		jsonReader.endObject();
		String missing;
		// A missing filename starts the text as " filename", and a missing contents passes it with
		// " contents" to c6.g_2.e. Both checks therefore feed one exception instead of failing on
		// the first.
		if (fileName == null) {
			missing = " filename";
		} else {
			missing = "";
		}
		if (contents == null) {
			missing = c6.g_2.e(missing, " contents");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException(c6.g_2.e("Missing required properties:", missing));
		}
		return new oc.f_2(fileName, contents, null);
	}

	@Override
	public s6.h_2[] e() {
		switch (this.variant) {
			// Variant 7 yields a w6.b_2. Every other variant, including those g treats separately,
			// yields a new a7.h_2(0).
			case BUNDLE_PARSER_7:
				return new s6.h_2[]{new w6.b_2()};
			default:
				return new s6.h_2[]{new a7.h_2(0)};
		}
	}

	@Override
	public m6.g_2 g(Bundle bundle) {
		int kind = this.variant;
		int one = 1;
		int zero = 0;
		switch (kind) {
			case BUNDLE_PARSER:
				// Variant 1: when absent, the three longs default to -9223372036854775807
				// (Long.MIN_VALUE + 1) and the two floats to -3.4028235E38 (-Float.MAX_VALUE).
				return new p0_2.f_2(bundle.getLong(p0_2.f_2.a(0), -9223372036854775807L),
						bundle.getLong(p0_2.f_2.a(1), -9223372036854775807L),
						bundle.getLong(p0_2.f_2.a(2), -9223372036854775807L),
						bundle.getFloat(p0_2.f_2.a(3), -3.4028235E38f), bundle.getFloat(p0_2.f_2.a(4), -3.4028235E38f));
			case BUNDLE_PARSER_2:
				{
					// Variant 2: indexes default to -1 and positions to Long.MIN_VALUE + 1. The
					// nested item is decoded through p0_2.v only when its bundle exists; otherwise
					// null is passed.
					int firstIndex = bundle.getInt(f1_2.e_2.a(0), -1);
					Bundle itemBundle = bundle.getBundle(f1_2.e_2.a(1));
					p0_2 item = itemBundle == null ? null : (p0_2) ((n0_2) p0_2.v).g(itemBundle);
					int secondIndex = bundle.getInt(f1_2.e_2.a(2), -1);
					long firstPosition = bundle.getLong(f1_2.e_2.a(3), -9223372036854775807L);
					long secondPosition = bundle.getLong(f1_2.e_2.a(4), -9223372036854775807L);
					int thirdIndex = bundle.getInt(f1_2.e_2.a(5), -1);
					int fourthIndex = bundle.getInt(f1_2.e_2.a(6), -1);
					return new f1_2.e_2(null, firstIndex, item, null, secondIndex, firstPosition, secondPosition,
							thirdIndex, fourthIndex);
				}
			case BUNDLE_PARSER_3:
				{
					m6.g_2.a_2<t1_2.a_2> groupCreator = t1_2.a_2.s;
					m6.g_2.a_2<d0_2> creator = d0_2.s;
					// Variant 3 throws NullPointerException without the group bundle. tb.e_2.a
					// gets a fresh zero- or false-filled array of length group.a beside each
					// stored array, and the flag defaults to false.
					Bundle groupBundle = bundle.getBundle(t1_2.a_2.a(0));
					Objects.requireNonNull(groupBundle);
					d0_2 group = (d0_2) ((n0_2) creator).g(groupBundle);
					int[] intValues = tb.e_2.a(bundle.getIntArray(t1_2.a_2.a(1)), new int[group.a]);
					boolean[] booleanValues = tb.e_2.a(bundle.getBooleanArray(t1_2.a_2.a(3)), new boolean[group.a]);
					boolean flag = bundle.getBoolean(t1_2.a_2.a(4), false);
					return new t1_2.a_2(group, flag, intValues, booleanValues);
				}
			default:
				{
					// Variants 0 and 4 to 9 read each of the five ints only if its key exists,
					// defaulting to 0, 0, 1, 1 and 0; an empty bundle gives o6.d_2(0, 0, 1, 1, 0,
					// null).
					int firstValue = bundle.containsKey(o6.d_2.b(0)) ? bundle.getInt(o6.d_2.b(0)) : 0;
					int secondValue = bundle.containsKey(o6.d_2.b(1)) ? bundle.getInt(o6.d_2.b(1)) : 0;
					int thirdValue = bundle.containsKey(o6.d_2.b(2)) ? bundle.getInt(o6.d_2.b(2)) : 1;
					int fourthValue = bundle.containsKey(o6.d_2.b(3)) ? bundle.getInt(o6.d_2.b(3)) : one;
					int fifthValue = bundle.containsKey(o6.d_2.b(4)) ? bundle.getInt(o6.d_2.b(4)) : zero;
					return new o6.d_2(firstValue, secondValue, thirdValue, fourthValue, fifthValue, null);
				}
		}
	}
}
