/*
 * Supplies Leanback rows that show the adapter_progress layout. Each holder wraps a freshly
 * inflated copy of that layout, and binding and unbinding do nothing because the row displays no
 * item data.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.Presenter;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class ProgressPresenter extends Presenter {
  @Override
  public final Presenter.ViewHolder onCreateViewHolder(ViewGroup group) {
    View view = LayoutInflater.from(group.getContext()).inflate(R.layout.adapter_progress, group, false);
    // A null inflation result throws here with the message "rootView".
    Objects.requireNonNull(view, "rootView");
    // The layout's root must be a FrameLayout; any other root type makes this cast throw.
    FrameLayout frameLayout = (FrameLayout)view;
    ProgressBinding progressBinding = new ProgressBinding(frameLayout, 6);
    return new ProgressViewHolder(progressBinding);
  }
  
  @Override
  public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {}
  
  @Override
  public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
  
  public static final class ProgressViewHolder extends Presenter.ViewHolder {
    public ProgressViewHolder(ProgressBinding binding) {
      // The holder's view is the binding's root, cast back to FrameLayout.
      super((FrameLayout)binding.root);
    }
  }
}
