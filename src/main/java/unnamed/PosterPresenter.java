/*
 * Presents QuickItem cards in one of three layouts chosen by the config's style: "list", "oval",
 * or any other value for a rectangular card. The constructor fixes a card width and height from
 * the screen width, column count and aspect ratio. The rect and oval layouts are resized to that
 * size, while the list layout keeps its own. Each view holder receives the click callback, and
 * binding hands the item to the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class PosterPresenter extends Presenter {
  /**
   * Given to every view holder this presenter creates; the presenter itself never calls it.
   */
  public final PosterPresenter.PosterCallback callback;
  public final PosterLayout layoutConfig;
  /**
   * Card width, then height, computed once at construction, so later screen-width changes are not
   * picked up.
   */
  public final int[] cardSize;

  public PosterPresenter(PosterPresenter.PosterCallback callback, PosterLayout layoutConfig) {
    this.callback = callback;
    this.layoutConfig = layoutConfig;
    int columns = ColumnCount.invoke(layoutConfig);
    int margin = Dimens.dpToPx(48);
    // Space not given to cards: 16 dp between each pair of adjacent columns, plus a 48 dp margin.
    int spacing = Dimens.dpToPx((columns - 1) * 16) + margin;
    // Oval cards reserve a further 16 dp per column.
    int used = "oval".equals(layoutConfig.getStyle()) ? spacing + Dimens.dpToPx(columns * 16) : spacing;
    // Integer division spreads the remaining width over the columns. For example, with 1 px per
    // dp, a screen 1920 wide and 5 columns: (1920 - 112) / 5 = 361, or (1920 - 192) / 5 = 345 for
    // oval.
    int width = (Dimens.getScreenWidth() - used) / columns;
    // The ratio is width over height and the result is truncated; for example, width 361 with
    // ratio 0.75 gives a height of 481.
    this.cardSize = new int[]{width, (int) (width / layoutConfig.getRatio())};
  }

  public PosterPresenter(PosterPresenter.PosterCallback callback) {
    this(callback, PosterLayout.getDefault());
  }
  
  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup group) {
    // A null style throws; "list" selects type 2, "oval" selects type 1, and anything else selects
    // type 0.
    String style = this.layoutConfig.getStyle();
    Objects.requireNonNull(style);
    int type;
    if (!style.equals("list")) {
      if (!style.equals("oval")) {
        type = 0;
      } else {
        type = 1;
      }
    } else {
      type = 2;
    }
    // Holds the ID of the first view that failed to resolve, so the exception names it; it starts
    // at name because the name lookup sets nothing itself.
    int missingId = R.id.name;
    if (type != 1) {
      if (type != 2) {
        // Rect layout: image, name, remark, site and year are all required.
        View view = MiscHelpers.inflateLayout(group, R.layout.adapter_vod_rect, group, false);
        ShapeableImageView image = (ShapeableImageView)NullChecks.findChildViewById(view, R.id.image);
        if (image != null) {
          TextView name = (TextView)NullChecks.findChildViewById(view, R.id.name);
          if (name != null) {
            TextView remark = (TextView)NullChecks.findChildViewById(view, R.id.remark);
            if (remark != null) {
              missingId = R.id.site;
              TextView site = (TextView)NullChecks.findChildViewById(view, R.id.site);
              if (site != null) {
                missingId = R.id.year;
                TextView year = (TextView)NullChecks.findChildViewById(view, R.id.year);
                if (year != null) {
                  RelativeLayout root = (RelativeLayout)view;
                  VodRectBinding binding = new VodRectBinding(root, image, name, remark, site, year);
                  CardViewHolder cardViewHolder = new CardViewHolder(binding, this.callback);
                  int[] size = this.cardSize;
                  // The whole rect root takes the card size.
                  root.getLayoutParams().width = size[0];
                  root.getLayoutParams().height = size[1];
                  return cardViewHolder;
                }
              }
            } else {
              missingId = R.id.remark;
            }
          }
        } else {
          missingId = R.id.image;
        }
        // Reached when any required view of the rect layout is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
      // List layout: only image, name and remark are required, and no card size is applied.
      View view = MiscHelpers.inflateLayout(group, R.layout.adapter_vod_list, group, false);
      ShapeableImageView image = (ShapeableImageView)NullChecks.findChildViewById(view, R.id.image);
      if (image != null) {
        TextView name = (TextView)NullChecks.findChildViewById(view, R.id.name);
        if (name != null) {
          TextView remark = (TextView)NullChecks.findChildViewById(view, R.id.remark);
          if (remark != null) {
            FrameLayout root = (FrameLayout)view;
            ListItemBinding listItemBinding = new ListItemBinding(root, image, name, remark, 3);
            return new MediaItemViewHolder(listItemBinding, this.callback);
          }
          missingId = R.id.remark;
        }
      } else {
        missingId = R.id.image;
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    // Oval layout: frame, image and name are required.
    View view = MiscHelpers.inflateLayout(group, R.layout.adapter_vod_oval, group, false);
    FrameLayout frame = (FrameLayout)NullChecks.findChildViewById(view, R.id.frame);
    if (frame != null) {
      ShapeableImageView image = (ShapeableImageView)NullChecks.findChildViewById(view, R.id.image);
      if (image != null) {
        TextView name = (TextView)NullChecks.findChildViewById(view, R.id.name);
        if (name != null) {
          RelativeLayout root = (RelativeLayout)view;
          TypedHolder binding = new TypedHolder(root, frame, image, name, 4);
          VideoItemViewHolder ovalViewHolder = new VideoItemViewHolder(binding, this.callback);
          // Only the image is sized in the oval layout; the holder stores it in tertiary, the
          // second view argument.
          int[] size = this.cardSize;
          ((ShapeableImageView)binding.tertiary).getLayoutParams().width = size[0];
          ((ShapeableImageView)binding.tertiary).getLayoutParams().height = size[1];
          return ovalViewHolder;
        }
      } else {
        missingId = R.id.image;
      }
    } else {
      missingId = R.id.frame;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
  
  /**
   * The holder must be a ViewHolderBase and the item a QuickItem; otherwise the casts throw
   * ClassCastException.
   */
  @Override
  public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    ((ViewHolderBase)viewHolder).bind((QuickItem)item);
  }
  
  /**
   * No per-item cleanup is done when a holder is unbound.
   */
  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
  
  /**
   * Receives item clicks and long clicks from the created holders.
   */
  public static interface PosterCallback {
    void onItemClick(QuickItem item);
    
    boolean onItemLongClick(QuickItem item);
  }
}
