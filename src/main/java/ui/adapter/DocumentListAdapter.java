/*
 * Backs a RecyclerView of files with a name search and a checkbox per row. The filter builds a
 * sublist of allItems on a worker thread, then publishResults refills items and redraws, so items
 * holds what is shown while allItems keeps the full set. Each bind fills the name, modified time
 * and size, then links the row's checkbox to checkedStates through a tag that one shared listener
 * reads.
 */
package ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Activity.ImportDocument;
import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.R;

import util.ViewInflater;

import model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for a filterable, checkable list of files. items is the list shown; allItems is what the
 * filter searches. Checked rows are tracked by their position in allItems, not on screen.
 */
public class DocumentListAdapter extends RecyclerView.Adapter implements Filterable {

    public ArrayList<FileItem> items;
    /**
     * Only checkedChangeListener writes to this, and this class never clears it, so checks outlast
     * any number of searches.
     */
    public SparseBooleanArray checkedStates;
    public ArrayList<FileItem> allItems;
    public Filter filter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {

            // performFiltering runs off the UI thread, so it builds a new list and leaves items
            // alone until publishResults.
            ArrayList<FileItem> filteredList=new ArrayList<>();

            if (charSequence == null || charSequence.length() == 0){

                filteredList.addAll(allItems);

            }else {

                // This is a case-insensitive substring match: the query " Rep " becomes "rep" and
                // keeps "Report.pdf". A query of only spaces trims to "", which every name
                // contains, so all files stay.
                String pattern= charSequence.toString().toLowerCase().trim();
                for (FileItem item:allItems){
                    if (item.name.toLowerCase().contains(pattern)){
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results=new FilterResults();
            results.values=filteredList;

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // items is changed in place, so getItemCount and onBindViewHolder see the new rows
            // once notifyDataSetChanged redraws.
            items.clear();
            items.addAll((List<FileItem>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    public DocumentListAdapter(Context context, ImportDocument activity, ArrayList<FileItem> filelist) {
        // items is the caller's list itself, so each search clears and refills the list the caller
        // passed in.
        items=filelist;
        // A copy, so the filter always searches the full list and not what the last search left.
        allItems=new ArrayList<>(filelist);
        checkedStates=new SparseBooleanArray();
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag holds the Integer key set in onBindViewHolder. This single listener serves
            // every row and tells the rows apart only by that tag.
            int position = (int) buttonView.getTag();
            checkedStates.put(position, isChecked);
        }
    };

    public static class DocumentViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView, sizeView,dateView;
        public CheckBox checkBox;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.itemView_acFilesHolder_Iv);
            nameView = itemView.findViewById(R.id.itemView_acFilesHolder_FileNameTV);
            sizeView = itemView.findViewById(R.id.itemView_acFilesHolder_FileSizeTV);
            dateView=itemView.findViewById(R.id.time);
            checkBox=itemView.findViewById(R.id.checkBox1);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent,R.layout.item_view_ac_filesholder,parent, false);
        return new DocumentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder filesHolder = (DocumentViewHolder) holder;
        FileItem currentItem = items.get(position);

        filesHolder.nameView.setText(currentItem.name);

        // Shown as "Day, Mon dd at HH:mm"
        String[] dateParts = new Date(new File(currentItem.path).lastModified()).toString().split(" ");
        // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so part 3 is the time, and keeping
        // its first two pieces drops the seconds: "09:41:05" becomes "09:41". A missing file has
        // lastModified 0, so its row shows the epoch in local time.
        String[] timeParts = dateParts[3].split(":");
        String time = timeParts[0] + ":" + timeParts[1];
        filesHolder.dateView.setText(dateParts[0] + ", " + dateParts[1] + " " + dateParts[2] + " at " + time);


        String extension =null;

        File file = new File(currentItem.path);
        String fileSize;
        // A missing path or a directory gets null, which the TextView shows as empty.
        if (!file.isFile()) {
            fileSize = null;
        } else {
            // Under 1024 bytes the double prints as is, so 512 gives "512.0B". Larger sizes are
            // scaled by 100, rounded and divided back, which keeps two decimals: 1536 bytes is
            // 1.5, giving "1.5KB", and 3407872 bytes is 3.25, giving "3.25MB".
            double size = file.length();
            if (size < 1024.0) {
                fileSize = String.valueOf(size).concat("B");
            } else if (size < 1048576.0) {
                fileSize = String.valueOf(Math.round(size / 1024.0 * 100.0) / 100.0).concat("KB");
            } else {
                fileSize = String.valueOf(Math.round(size / 1048576.0 * 100.0) / 100.0).concat("MB");
            }
        }
        filesHolder.sizeView.setText(fileSize);
        String path = currentItem.path;
        Uri uri = Uri.fromFile(new File(path));
        extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        switch (extension) {
            case "ppt":
            case "pptm":
            case "potx":
            case "potm":
            case "pptx":
            case "pot":
                break;
            case "xlsx":
            case "xlsm":
            case "xltx":
            case "xltm":
            case "xls":
            case "xlt":
                break;
            case "txt":
            case "rtf":
            case "xml":
            case "html":
                break;
            case "doc":
            case "docx":
            case "dot":
            case "dotm":
            case "dotx":
                break;
            case "pdf":
                break;
        }
        // The tag is set before setChecked. setChecked can fire the listener left on this recycled
        // box, and that listener must record the state under the new file, not the row's old one.
        // The key is the file's place in the full list, so a check stays with its file whatever a
        // search shows.
        int key = allItems.indexOf(currentItem);
        filesHolder.checkBox.setTag(key);
        // A file that was never toggled reads as false, so it shows unchecked.
        filesHolder.checkBox.setChecked(checkedStates.get(key));
        // On a recycled box this same listener was already set, so the setChecked above writes
        // back the value it just read. On a fresh box nothing is recorded at that point.
        filesHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener);

    }

    /**
     * This counts the filtered rows, so a search that matches nothing shows no rows.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
