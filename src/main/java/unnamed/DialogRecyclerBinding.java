/*
 * Wraps a list dialog's root together with its list. The constructor takes either form, but
 * inflate builds only the dialog_language one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

/**
 * The views of a list dialog: dialog_doh, whose root is the list itself (kind 0), and
 * dialog_language, a LinearLayout around the list (kind 1).
 */
public final class DialogRecyclerBinding implements ViewBinding {
    public final View root;
    public final CustomRecyclerView recyclerView;
    public final int kind;

    public DialogRecyclerBinding(View root, CustomRecyclerView recyclerView, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    public static DialogRecyclerBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself.
        View view = inflater.inflate(R.layout.dialog_language, null, false);
        CustomRecyclerView recycler = view.findViewById(R.id.recycler);
        if (recycler == null) {
            // A missing list fails here at once, with the resource name of the id in the message,
            // rather than later as a null list.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler)));
        }
        // The cast requires dialog_language to have a LinearLayout as its root.
        return new DialogRecyclerBinding((LinearLayout) view, recycler, 1);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
