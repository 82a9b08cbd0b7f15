/*
 * Lists NoteItem entries and forwards taps to a NoteActionListener. Each bind creates three
 * listener objects that hold this adapter and the row index. A tap on the row or on the title
 * calls OnItemClick with the whole list and that index, and a long press calls onLongClick with
 * the index.
 */
package ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import util.ViewInflater;

import model.NoteItem;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter {

    public final NoteActionListener listener;
    public final List<NoteItem> notes;

    /**
     * OnItemClick receives the full notes list plus the index, so the receiver can read the note
     * itself.
     */
    public interface NoteActionListener {
        void OnItemClick(List<NoteItem> list, int i);

        void onLongClick(int i);
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;
        public TextView priorityView;
        public TextView titleView;

        public NoteViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text_view_title);
            this.descriptionView = (TextView) view.findViewById(R.id.text_view_description);
            this.priorityView = (TextView) view.findViewById(R.id.text_view_priority);
        }
    }

    public NoteAdapter(Context context, List<NoteItem> list, NoteActionListener listener) {
        this.notes = list;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NoteViewHolder(ViewInflater.inflate(viewGroup, R.layout.note_item, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) viewHolder;
        // i is fixed into each listener at this point, so a row keeps the index from its last bind
        // until it is bound again.
        NoteItem noteItem = this.notes.get(i);
        noteViewHolder.titleView.setText(noteItem.title);
        noteViewHolder.priorityView.setText(String.valueOf(noteItem.title));
        noteViewHolder.descriptionView.setText(noteItem.title);
        noteViewHolder.itemView.setOnClickListener(new NoteItemClickListener(this, i));
        // The title gets its own listener with the same effect as the row's, so a tap that lands
        // on the title still reaches OnItemClick.
        noteViewHolder.titleView.setOnClickListener(new NoteTitleClickListener(this, i));
        noteViewHolder.itemView.setOnLongClickListener(new NoteLongClickListener(this, i));
    }

    public int getItemCount() {
        return this.notes.size();
    }
}
