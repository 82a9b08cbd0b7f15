/*
 * Adapts SQL argument binding to two back ends chosen by mode. Mode 1 forwards each bind to an
 * Android SQLiteProgram, and mode 0 records the values into a List by position. Indices are
 * 1-based, as in SQLite. The shown constructor always sets mode 1.
 */
package app.worker;

import android.database.sqlite.SQLiteProgram;

import java.util.List;

public class SqlBindingAdapter implements w1.d_2 {
    public final Object binding;
    public final int mode;

    public SqlBindingAdapter(SQLiteProgram program) {
        this.mode = 1;
        this.binding = program;
    }

    @Override // w1.d_2
    public void M(int index, byte[] value) {
        switch (this.mode) {
            case 0:
                setBindValue(index, value);
                return;
            default:
                ((SQLiteProgram) this.binding).bindBlob(index, value);
                return;
        }
    }

    /**
     * Same two-mode dispatch as the other binders, but for double values; in list mode the value
     * is stored boxed.
     */
    public void bindDouble2(int index, double value) {
        switch (this.mode) {
            case 0:
                setBindValue(index, Double.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.binding).bindDouble(index, value);
                return;
        }
    }

    @Override // w1.d_2
    public void G(int index, long value) {
        switch (this.mode) {
            case 0:
                setBindValue(index, Long.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.binding).bindLong(index, value);
                return;
        }
    }

    @Override // w1.d_2
    public void d0(int index) {
        // In list mode a null entry stands for the NULL binding.
        switch (this.mode) {
            case 0:
                setBindValue(index, null);
                return;
            default:
                ((SQLiteProgram) this.binding).bindNull(index);
                return;
        }
    }

    @Override // w1.d_2
    public void r(int index, String value) {
        switch (this.mode) {
            case 0:
                s4.p_2.t(value, "value");
                setBindValue(index, value);
                return;
            default:
                s4.p_2.t(value, "value");
                ((SQLiteProgram) this.binding).bindString(index, value);
                return;
        }
    }

    @Override // w1.d_2
    public void close() {
        switch (this.mode) {
            case 0:
                return;
            default:
                ((SQLiteProgram) this.binding).close();
                return;
        }
    }

    // Pads the argument list with nulls up to the 1-based index, then stores the value.
    public void setBindValue(int index, Object obj) {
        // Example: index 3 on an empty list gives position 2. The loop adds nulls while size goes
        // 0, 1, 2, leaving three slots, and then slot 2 is set. Index 0 gives position -1, so set
        // throws IndexOutOfBoundsException.
        int position = index - 1;
        // Binding a lower index than the current size only overwrites; an earlier value at that
        // index is replaced, and skipped indices stay null.
        if (position >= ((List) this.binding).size()) {
            int size = ((List) this.binding).size();
            if (size <= position) {
                while (true) {
                    ((List) this.binding).add(null);
                    if (size == position) {
                        break;
                    }
                    size++;
                }
            }
        }
        ((List) this.binding).set(position, obj);
    }
}
