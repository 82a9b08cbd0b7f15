/*
 * Forwards a tap on a note row to the adapter's NoteActionListener, passing the adapter's whole
 * notes list and the index fixed at bind time.
 */
package ui.adapter;

import android.view.View;

public class NoteItemClickListener implements View.OnClickListener {

    public final NoteAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        NoteAdapter noteAdapter = this.adapter;
        noteAdapter.listener.OnItemClick(noteAdapter.notes, this.position);
    }

    public NoteItemClickListener(NoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
