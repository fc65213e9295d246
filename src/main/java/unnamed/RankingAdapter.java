/*
 * Binds a list of ranking entries to rows showing rank, name and a play count. Rank 1 to 3 gets a
 * fixed accent color and other ranks the white_70 color. The play count is abbreviated above
 * 10000, followed by a larger emoji, and hidden when it is not positive. Each row gets a click
 * listener built from the adapter and its item.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
    
    /**
     * Read directly by getItemCount and onBindViewHolder; RecyclerView only redraws after the
     * matching notify call once the list changes.
     */
    public List<RankingItem> items = new ArrayList<>();
    public Context context;
    
    public RankingAdapter(Context context) {
        this.context = context;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comprehensive_ranking, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position must be within items; an index outside it throws IndexOutOfBoundsException.
        RankingItem item = items.get(position);
        holder.rankText.setText(String.valueOf(item.rank));
        
        // 为前三名设置特殊颜色
        if (item.rank <= 3) {
            holder.rankText.setTextColor(0xFFE94560);
        } else {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.white_70));
        }
        
        holder.nameText.setText(item.vodName);
        
        // 显示播放次数
        int playCount = item.playCount;
        if (playCount > 0) {
            String playCountStr;
            // e.g. 12345 becomes 1.2345 and then "1.2w", while 9999 stays "9999"; String.format
            // uses the default locale, so the decimal separator can differ.
            if (playCount >= 10000) {
                // 超过10000显示为w单位，保留一位小数
                double wValue = playCount / 10000.0;
                playCountStr = String.format("%.1fw", wValue);
            } else {
                playCountStr = String.valueOf(playCount);
            }
            String playCountText = FragmentVisibilityUtils.concatPair(playCountStr, "🔥");
            SpannableString spannableString = new SpannableString(playCountText);
            // 设置emoji部分为1.6倍大小
            spannableString.setSpan(new RelativeSizeSpan(1.6f), playCountStr.length(), playCountText.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.playCountText.setText(spannableString);
            holder.playCountText.setVisibility(View.VISIBLE);
        } else {
            // A count of 0 or below removes the view from the layout; the next bind shows it again
            // if the count is positive.
            holder.playCountText.setVisibility(View.GONE);
        }
        
        // 添加点击事件
        holder.itemView.setOnClickListener(new RankingItemClickListener(this, item, 0));
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Looks up the three text views once per inflated row so binding does no further searches.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;
        public TextView nameText;
        public TextView playCountText;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.rank_text);
            nameText = itemView.findViewById(R.id.name_text);
            playCountText = itemView.findViewById(R.id.play_count_text);
        }
    }
}
