/*
 * Holds the views of three dialog layouts, with one constructor for each layout. Each constructor
 * fills only its own fields and the rest stay null, so a reader must know which constructor built
 * the instance. getRoot returns whichever root was passed in.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.custom.CustomEditText;

/**
 * Views of the input dialogs: dialog_danmu_search (DanmuSearchDialog), dialog_config (ThemeDialog)
 * and the server input dialog (ServerEventDialog). Each constructor fills the views of its
 * layout; the others stay null.
 */
public final class DialogBinding implements ViewBinding {
    /**
     * A LinearLayout for the danmu search layout and a RelativeLayout for the other two.
     */
    public View root;

    // dialog_danmu_search
    public TextView scanButton;
    public TextView searchButton;
    public LinearLayout emptyState;
    public ProgressBar loadingProgress;
    public EditText searchInput;
    public RecyclerView resultList;

    // dialog_config and the server dialog
    public LinearLayout bottom;
    public ImageView code;
    public TextView info;
    public TextView name;
    public TextView negative;
    public TextView positive;
    public TextView storage;
    public CustomEditText text;

    // The server dialog's names for its input and its submit button.
    public View input;
    public View submitView;
    public View searchView;

    public DialogBinding(LinearLayout root, TextView scanButton, TextView searchButton, LinearLayout emptyState,
                         ProgressBar loadingProgress, EditText searchInput, RecyclerView resultList) {
        this.root = root;
        this.scanButton = scanButton;
        this.searchButton = searchButton;
        this.emptyState = emptyState;
        this.loadingProgress = loadingProgress;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }

    /**
     * Leaves bottom, input, submitView and searchView null.
     */
    public DialogBinding(RelativeLayout root, ImageView code, TextView info, TextView name, TextView negative,
                         TextView positive, TextView storage, CustomEditText text) {
        this.root = root;
        this.code = code;
        this.info = info;
        this.name = name;
        this.negative = negative;
        this.positive = positive;
        this.storage = storage;
        this.text = text;
    }

    /**
     * Leaves name and storage null; input points at text, and submitView and searchView are both
     * the positive button.
     */
    public DialogBinding(RelativeLayout root, LinearLayout bottom, ImageView code, TextView info, TextView negative,
                         TextView positive, CustomEditText text, int kind) {
        this.root = root;
        this.bottom = bottom;
        this.code = code;
        this.info = info;
        this.negative = negative;
        this.positive = positive;
        this.text = text;
        this.input = text;
        this.submitView = positive;
        this.searchView = positive;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
