/*
 * The chooser fills the adapter with files. getView labels each row and marks it activated when
 * its id is in selectedFiles, and put toggles that membership and redraws. Because ArrayAdapter's
 * item id is the row position, a selection belongs to a row position rather than to a file, so
 * after the list is refilled the same position marks whatever file now sits there.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.Stack;

/**
 * The file chooser's rows: one line of text per file, a directory marked by a trailing slash. It
 * keeps the files picked in multi-select mode, by item id, and the row positions passed on the
 * way down so that going up can select them again.
 */
public final class FileAdapter extends ArrayAdapter<File> {
    public final SparseArray<File> selectedFiles = new SparseArray<>();
    public final Stack<Integer> positionStack = new Stack<>();

    public FileAdapter(Context context) {
        // The root of simple_list_item_1 is a TextView, which the cast in getView depends on.
        super(context, android.R.layout.simple_list_item_1);
    }

    /** Picks the file at the position, or drops it when it is picked already. */
    public final void put(int position) {
        // ArrayAdapter uses the position as the item id; the int cast fits the SparseArray key.
        int id = (int) getItemId(position);
        // A missing key returns the given null default, meaning not yet picked; a second put on
        // the same row removes it.
        if (selectedFiles.get(id, null) == null) {
            selectedFiles.put(id, getItem(position));
        } else {
            selectedFiles.remove(id);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        File file = getItem(position);
        // Header rows show their label with no slash even though they are directories: a FileEntry
        // labelled ".." shows "..", while a folder Movies shows "Movies/".
        boolean header = file instanceof FileEntry;
        view.setText(!header && file.isDirectory() ? file.getName() + "/" : file.getName());
        // Set on every bind, so a recycled view never keeps another row's activated state.
        view.setActivated(selectedFiles.get((int) getItemId(position), null) != null);
        return view;
    }
}
