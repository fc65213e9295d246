/*
 * RecyclerView adapter that lists live channels taken from
 * AdController.Holder.instance.getLives(). onCreateViewHolder inflates adapter_live and wraps its
 * boot, pass and text views in a ListItemBinding held by a ChannelViewHolder. onBindViewHolder
 * fills these views from the channel at the position and attaches click and long-click handlers.
 * showActions decides whether the two icon views are shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.List;

public final class LiveChannelAdapter extends RecyclerView.Adapter {

    public final List<EmptyResult> channels;
    public final ChannelListener listener;
    /**
     * Read only in onBindViewHolder, so a change shows on a row only once that row is bound again.
     */
    public boolean showActions = false;

    public interface ChannelListener { }

    public LiveChannelAdapter(ChannelListener listener) {
        this.listener = listener;
        // The list is fetched once, at construction; getItemCount and binding read whatever that
        // list holds at the time.
        this.channels = AdController.Holder.instance.getLives();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MiscHelpers.inflateLayout(parent, R.layout.adapter_live, parent, false);
        // missingId always names the next view to look up, so the exception reports the first one
        // that is absent: if boot is found but pass is not, the message names pass.
        int missingId = R.id.boot;
        ImageView bootView = (ImageView) CommonUtils.findChildViewById(view, R.id.boot);
        if (bootView != null) {
            missingId = R.id.pass;
            ImageView passView = (ImageView) CommonUtils.findChildViewById(view, R.id.pass);
            if (passView != null) {
                missingId = R.id.text;
                TextView textView = (TextView) CommonUtils.findChildViewById(view, R.id.text);
                if (textView != null) {
                    // The inflated root is cast to LinearLayout, so the layout's root must be one.
                    LinearLayout layout = (LinearLayout) view;
                    ListItemBinding binding = new ListItemBinding(layout, bootView, passView, textView, 2);
                    return new ChannelViewHolder(binding);
                }
            }
        }
        // getResourceName turns the id into its resource name, which makes the message readable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        // The click and long-click handlers below capture this channel and this position as they
        // are at bind time.
        final EmptyResult channel = channels.get(position);

        ((TextView) channelHolder.source.textView).setText(channel.getTitle());
        ((TextView) channelHolder.source.textView).setSelected(channel.isSelected());
        ((TextView) channelHolder.source.textView).setActivated(channel.isSelected());
        ((ImageView) channelHolder.source.bootView).setImageResource(channel.getBootIcon());
        ((ImageView) channelHolder.source.passView).setImageResource(channel.getPassIcon());

        // Apply visibility state
        ((ImageView) channelHolder.source.bootView).setVisibility(showActions ? View.VISIBLE : View.GONE);
        ((ImageView) channelHolder.source.passView).setVisibility(showActions ? View.VISIBLE : View.GONE);

        ((TextView) channelHolder.source.textView).setOnClickListener(new ItemClickListener(this, channel, 6));

        ((ImageView) channelHolder.source.bootView).setOnClickListener(new BootClickListener(this, position, channel));

        ((ImageView) channelHolder.source.passView).setOnClickListener(new ClickHandler(this, position, channel, 1));

        ((ImageView) channelHolder.source.bootView).setOnLongClickListener(new LongClickHandler(this, channel, 0));

        ((ImageView) channelHolder.source.passView).setOnLongClickListener(new LongClickHandler2(this, channel));
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the three views without looking them up
     * again; the binding's root layout becomes the item view.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final ListItemBinding source;

        public ChannelViewHolder(ListItemBinding source) {
            super(source.getRootLayout());
            this.source = source;
        }
    }
}
