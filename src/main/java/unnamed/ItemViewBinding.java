/*
 * Holds the views of a layout built from three matching sections, top, middle and bottom, each
 * with a panel, an image, a title and a RecyclerView list, plus a progress layout and a vertical
 * grid. getRoot hands back the root RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtevex.android.tv.ui.custom.ProgressLayout;

public final class ItemViewBinding implements ViewBinding {
    public final ShapeableImageView bottomImage;
    public final RelativeLayout bottomPanel;
    public final RecyclerView bottomList;
    public final TextView bottomTitle;
    public final VerticalGridView gridView;
    public final ShapeableImageView middleImage;
    public final RelativeLayout middlePanel;
    public final RecyclerView middleList;
    public final TextView middleTitle;
    public final RelativeLayout rootLayout;
    public final ProgressLayout progressLayout;
    public final ShapeableImageView topImage;
    public final RelativeLayout topPanel;
    public final RecyclerView topList;
    public final TextView topTitle;

    /**
     * Arguments come in a different order from the fields: root, the three lists, then panel,
     * image and title for each section, then progress and grid. Several share a type, so a swapped
     * argument still compiles and binds the wrong view.
     */
    public ItemViewBinding(RelativeLayout rootLayout, RecyclerView topList, RecyclerView middleList, RecyclerView bottomList, RelativeLayout topPanel, ShapeableImageView topImage, TextView topTitle, RelativeLayout middlePanel, ShapeableImageView middleImage, TextView middleTitle, RelativeLayout bottomPanel, ShapeableImageView bottomImage, TextView bottomTitle, ProgressLayout progressLayout, VerticalGridView gridView) {
        this.rootLayout = rootLayout;
        this.topList = topList;
        this.middleList = middleList;
        this.bottomList = bottomList;
        this.topPanel = topPanel;
        this.topImage = topImage;
        this.topTitle = topTitle;
        this.middlePanel = middlePanel;
        this.middleImage = middleImage;
        this.middleTitle = middleTitle;
        this.bottomPanel = bottomPanel;
        this.bottomImage = bottomImage;
        this.bottomTitle = bottomTitle;
        this.progressLayout = progressLayout;
        this.gridView = gridView;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
