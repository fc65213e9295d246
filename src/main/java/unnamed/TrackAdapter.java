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

/**
 * The listener must be a PreferenceStore, because clicks cast it to one.
 */
public final class TrackAdapter extends RecyclerView.try_ {
    public final Listener listener;
    public final ArrayList tracks;

    public interface Listener {
    }

    public final class TrackViewHolder extends RecyclerView.ensure implements View.OnClickListener {
        public final BindingHolder source;

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            TrackItem track = (TrackItem) TrackAdapter.this.tracks.get(else__2());
            // Toggles the clicked track, tells the editor only if one is set, and applies just
            // that track.
            track.selected = !track.selected;
            TrackAdapter.this.case__3(else__2());
            PreferenceStore preferenceStore = (PreferenceStore) TrackAdapter.this.listener;
            PreferenceStore.Editor editor = preferenceStore.editor;
            if (editor != null) {
                editor.onTrackChanged(track);
            }
            preferenceStore.entity.effect(Arrays.asList(track));
            // Tracks marked keepOpen skip the config call after a click.
            if (track.keepOpen) {
                return;
            }
            preferenceStore.config();
        }

        public TrackViewHolder(BindingHolder source) {
            super(source.getRoot());
            this.source = source;
            source.getRoot().setOnClickListener(this);
        }
    }

    public TrackAdapter(Listener listener) {
        this.listener = listener;
        this.tracks = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.try_
    public final int if__3() {
        return this.tracks.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.try_
    public final RecyclerView.ensure catch__2(ViewGroup viewGroup, int i) {
        // The layout root must be a TextView; it serves as both root and label of the binding.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_track, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        TextView textView = (TextView) inflate;
        BindingHolder binding = new BindingHolder(textView, textView, 4);
        return new TrackViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.try_
    public final void this__2(RecyclerView.ensure ensure, int i) {
        TrackViewHolder trackViewHolder = (TrackViewHolder) ensure;
        ArrayList arrayList = this.tracks;
        TrackItem track = (TrackItem) arrayList.get(i);
        BindingHolder binding = trackViewHolder.source;
        binding.label.setText(track.name);
        binding.label.setActivated(track.selected);
    }
}
