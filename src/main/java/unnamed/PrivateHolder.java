/*
 * Adapts a list of RankingItem entries to ranking cards in a RecyclerView. Each card shows rank,
 * title, play count, remark, description and poster, and each bound card gets a click listener for
 * its item. The list starts empty, and because items is a public field, whoever changes it must
 * also call a RecyclerView notify method before the cards refresh. Binding logs each step and
 * swallows exceptions, so a bad item leaves a partly filled card instead of crashing the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

public final class PrivateHolder extends RecyclerView.Adapter<PrivateHolder.RankingViewHolder> {
    public Context context;
    public List<RankingItem> items;

    public PrivateHolder(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_ranking_card_tv, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RankingViewHolder holder, int position) {
        RankingItem item = this.items.get(position);
        try {
            Log.d("RankingAdapter", "开始绑定视图: " + item.vodName);
            // Each view is null-checked because findViewById returns null when the inflated layout
            // lacks that id.
            if (holder.rankView != null) {
                int rank = item.rank;
                holder.rankView.setText(String.valueOf(rank));
                // Ranks 1 to 3 get their own colours and every other rank is grey. For example,
                // rank 2 parses to 0xFFFF9800 and is logged as ffff9800.
                int color = Color.parseColor(rank == 1 ? "#FF5722" : rank == 2 ? "#FF9800" : rank == 3 ? "#4CAF50" : "#616161");
                GradientDrawable drawable = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL, which gives a round badge behind the number.
                drawable.setShape(1);
                drawable.setColor(color);
                holder.rankView.setBackground(drawable);
                Log.d("RankingAdapter", "设置排名: " + rank + ", 颜色: " + Integer.toHexString(color));
            }
            if (holder.titleView != null) {
                holder.titleView.setText(item.vodName);
                // Selecting the title lets it scroll when the layout sets marquee ellipsizing.
                holder.titleView.setSelected(true);
                Log.d("RankingAdapter", "设置标题: " + item.vodName);
            }
            if (holder.playCountView != null) {
                holder.playCountView.setText("播放: " + item.playCount);
            }
            if (holder.remarkView != null) {
                String remark = item.vodRemarks;
                // A null or empty remark hides the view with GONE, so it takes no space in the
                // card.
                if (remark != null && !remark.isEmpty()) {
                    holder.remarkView.setText(remark);
                    holder.remarkView.setVisibility(View.VISIBLE);
                } else {
                    holder.remarkView.setVisibility(View.GONE);
                }
            }
            if (holder.descriptionView != null) {
                String description = item.vodContent;
                if (description != null && !description.isEmpty()) {
                    holder.descriptionView.setText(description);
                } else {
                    holder.descriptionView.setText("暂无简介");
                }
            }
            if (holder.posterView != null) {
                // The inner catch keeps an image failure from skipping the click listener set
                // below.
                try {
                    ImageLoader.load(item.vodName, item.vodPic, holder.posterView);
                } catch (Exception e) {
                    Log.e("RankingAdapter", "加载图片失败: " + e.getMessage());
                }
            }
            // A new listener is set on every bind, because a recycled view would otherwise keep
            // the previous item's listener.
            holder.itemView.setOnClickListener(new ItemClickListener(this, item, 5));
            Log.d("RankingAdapter", "视图绑定完成");
        } catch (Exception e) {
            Log.e("RankingAdapter", "绑定视图失败: " + e.getMessage());
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public ImageView posterView;
        public TextView remarkView;
        public TextView descriptionView;
        public TextView titleView;
        public TextView playCountView;
        public TextView rankView;

        public RankingViewHolder(View view) {
            super(view);
            this.rankView = view.findViewById(R.id.rankText);
            this.posterView = view.findViewById(R.id.poster);
            this.titleView = view.findViewById(R.id.title);
            this.playCountView = view.findViewById(R.id.playCount);
            this.remarkView = view.findViewById(R.id.remark);
            this.descriptionView = view.findViewById(R.id.description);
        }
    }
}
