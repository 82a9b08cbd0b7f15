package ui.adapter;

import android.view.View;

    /**
     * Long press on a note row. It reports only the position captured at bind time.
     */
    public class NoteLongClickListener implements View.OnLongClickListener {

        public final NoteAdapter adapter;
        public final int position;

        @Override
        public boolean onLongClick(View view) {
            this.adapter.listener.onLongClick(this.position);
            // The long press is consumed, so lifting the finger delivers no click as well.
            return true;
        }

        public NoteLongClickListener(NoteAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
