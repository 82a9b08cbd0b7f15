/*
 * Handles a tap on a note's title view the same way as a row tap, passing the adapter's notes list
 * and the bound index to OnItemClick.
 */
package ui.adapter;

import android.view.View;

    public class NoteTitleClickListener implements View.OnClickListener {

        public final NoteAdapter adapter;
        public final int position;

        @Override
        public void onClick(View view) {
            NoteAdapter noteAdapter = this.adapter;
            noteAdapter.listener.OnItemClick(noteAdapter.notes, this.position);
        }

        public NoteTitleClickListener(NoteAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
