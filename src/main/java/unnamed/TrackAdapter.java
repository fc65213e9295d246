/*
 * Shows TrackItem entries as single-TextView rows in a RecyclerView and marks selected tracks as
 * activated. A tap toggles the track's selected flag, redraws that row and reports the change to
 * the listener. The listener is cast to PreferenceStore, so any other Listener implementation
 * fails with ClassCastException on the first click. The tracks list starts empty, and getItemCount
 * follows its size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class TrackAdapter extends RecyclerView.Adapter {
    public final Listener listener;
    public final ArrayList tracks;

    public interface Listener {
    }

    public final class TrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final AdapterFilterBinding source;

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            TrackItem track = (TrackItem) TrackAdapter.this.tracks.get(getBindingAdapterPosition());
            track.selected = !track.selected;
            TrackAdapter.this.notifyItemChanged(getBindingAdapterPosition());
            PreferenceStore preferenceStore = (PreferenceStore) TrackAdapter.this.listener;
            PreferenceStore.Editor editor = preferenceStore.editor;
            // The editor callback is optional and is skipped when it is unset.
            if (editor != null) {
                editor.onTrackChanged(track);
            }
            // The entity receives a one-element list holding just the toggled track.
            preferenceStore.entity.effect(Arrays.asList(track));
            // Tracks marked keepOpen return here and never reach config().
            if (track.keepOpen) {
                return;
            }
            preferenceStore.config();
        }

        public TrackViewHolder(AdapterFilterBinding source) {
            super(source.getRoot());
            this.source = source;
            source.getRoot().setOnClickListener(this);
        }
    }

    public TrackAdapter(Listener listener) {
        this.listener = listener;
        this.tracks = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_track, viewGroup, false);
        // The inflated root must itself be a TextView, because it serves as both the binding's
        // root and its primaryText.
        Objects.requireNonNull(inflate, "rootView");
        TextView textView = (TextView) inflate;
        AdapterFilterBinding binding = new AdapterFilterBinding(textView, textView, 4);
        return new TrackViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder ensure, int i) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) ensure;
        ArrayList arrayList = this.tracks;
        TrackItem track = (TrackItem) arrayList.get(i);
        AdapterFilterBinding binding = trackViewHolder.source;
        binding.primaryText.setText(track.name);
        // The activated state mirrors the selected flag, so the rebind that follows
        // notifyItemChanged shows the toggle.
        binding.primaryText.setActivated(track.selected);
    }
}
