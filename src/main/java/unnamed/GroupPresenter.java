/*
 * Leanback presenter for group cards. It inflates a layout that must contain a logo and a name,
 * and wraps the name in a binding. On bind it shows the item's title and sets a click handler. If
 * either child is missing, it throws NullPointerException with that view's resource name.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

public final class GroupPresenter extends Presenter {
    @NonNull
    public final GroupListener listener;

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = MiscHelpers.inflateLayout(parent, R.layout.adapter_group, parent, false);
        // missingId records which lookup failed. It starts as the logo and moves to the name once
        // the logo is found, so the message names the first absent view.
        int missingId = R.id.logo;
        if ((ImageView) Assertions2.findChildViewById(view, R.id.logo) != null) {
            missingId = R.id.name;
            TextView label = (TextView) Assertions2.findChildViewById(view, R.id.name);
            if (label != null) {
                // The root must itself be a LinearLayout, or the cast throws. Only the label goes
                // into the binding; the logo is checked but not kept.
                LinearLayout container = (LinearLayout) view;
                return new GroupViewHolder(new ContainerBinding(container, label, 0));
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Object item) {
        GroupItem groupItem = (GroupItem) item;
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        groupViewHolder.binding.label.setText(groupItem.getTitle());
        // A new handler on every bind keeps a recycled view pointing at its current item.
        groupViewHolder.view.setOnClickListener(new ItemClickListener(this, groupItem, 8));
    }

    /**
     * Nothing to release here: the next bind replaces the text and the click handler.
     */
    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public GroupPresenter(@NonNull GroupListener listener) {
        this.listener = listener;
    }

    public interface GroupListener {
    }

    public static final class GroupViewHolder extends ViewHolder {
        @NonNull
        public final ContainerBinding binding;

        public GroupViewHolder(@NonNull ContainerBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }
}
