/*
 * Lists the player's tracks of one type in a bottom sheet and, for subtitles, loads a picked file.
 * entity, type, editor and engine are set before the sheet shows. onViewCreated passes
 * entity.exo's current groups through load and name into the adapter. A picked file comes back
 * through onActivityResult, which copies a content URI to the cache, hands the path to the player
 * and closes the sheet through config.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsttaf.viq.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * The track dialog of a player screen: lists the tracks of one type (audio, subtitles, video) that
 * the player (entity) holds. A click applies a track (TrackAdapter); the subtitle dialog can also
 * pick a subtitle file (ActionClickListener case 17), which the player then plays with.
 */
public final class PreferenceStore extends BottomSheetDialogFragment implements TrackAdapter.Listener {
    /** Told of each track that a click changes. */
    public interface Editor {
        void onTrackChanged(TrackItem track);
    }

    /** Picks a subtitle file itself, in place of the system picker. */
    public interface Engine {
        void onPick(PreferenceStore store);
    }

    public static final class Binding {
        public final LinearLayout root;
        public final CustomRecyclerView recycler;
        public final TextView choose;

        public Binding(View view) {
            // The root of dialog_track must be a LinearLayout, or this cast throws.
            this.root = (LinearLayout) view;
            this.recycler = view.findViewById(R.id.recycler);
            this.choose = view.findViewById(R.id.choose);
        }
    }

    public final TrackAdapter adapter = new TrackAdapter(this);
    public RunnerHolder entity;
    public int type = C.TRACK_TYPE_TEXT;
    public Editor editor;
    public Engine engine;
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new Binding(inflater.inflate(R.layout.dialog_track, container, false));
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing first keeps a re-created view from listing the tracks twice. With no entity the
        // list stays empty.
        adapter.tracks.clear();
        if (entity != null) adapter.tracks.addAll(load(entity.exo.getCurrentTracks().getGroups(), type));
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        binding.choose.setVisibility(type == C.TRACK_TYPE_TEXT ? View.VISIBLE : View.GONE);
        binding.choose.setOnClickListener(new ActionClickListener(this, 17));
        binding.recycler.post(new TaskRunnable2(this, 9));
    }

    /** The tracks of type in groups, each marked selected when it plays. */
    public static java.util.ArrayList<TrackItem> load(List<Tracks.Group> groups, int type) {
        java.util.ArrayList<TrackItem> items = new java.util.ArrayList<>();
        // g counts every group, not only those of this type, so each TrackItem keeps its group's
        // position in the full getGroups list. t is the track's position within that group, and
        // unsupported tracks are skipped but still use up their t.
        for (int g = 0; g < groups.size(); g++) {
            Tracks.Group group = groups.get(g);
            if (group.getType() != type) continue;
            for (int t = 0; t < group.length; t++) {
                if (!group.isTrackSupported(t)) continue;
                items.add(new TrackItem(type, g, t, name(group.getTrackFormat(t), items.size()), group.isTrackSelected(t)));
            }
        }
        return items;
    }

    /**
     * Takes the first usable of label, language (unless undetermined), width x height, or a
     * number. A 1920-by-1080 track with no label or language becomes "1920x1080". Because index is
     * items.size(), the third listed track with none of these becomes "3".
     */
    private static String name(Format format, int index) {
        if (!TextUtils.isEmpty(format.label)) return format.label;
        if (!TextUtils.isEmpty(format.language) && !C.LANGUAGE_UNDETERMINED.equals(format.language)) return format.language;
        if (format.width > 0 && format.height > 0) return format.width + "x" + format.height;
        return String.valueOf(index + 1);
    }

    /** Closes the dialog. */
    public void config() {
        dismissAllowingStateLoss();
    }

    /** Starts the subtitle file picker; its answer comes back to onActivityResult. */
    public void binder(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** A picked subtitle file is copied to the cache and handed to the player. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to request 9999 that carries a URI is taken, and only while a player is
        // attached. Anything else is ignored and the sheet stays open.
        if (requestCode != 9999 || data == null || data.getData() == null || entity == null) return;
        Uri uri = data.getData();
        String path = uri.toString();
        if ("content".equals(uri.getScheme())) {
            // The bytes of a content URI are copied to a cache file named after the URI's last
            // path segment, or "subtitle" when it has none, and the player gets that file's path.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                String name = uri.getLastPathSegment() == null ? "subtitle" : new File(uri.getLastPathSegment()).getName();
                File file = FileUtils.cacheFile(name);
                FileUtils.copy(in, file);
                path = file.getAbsolutePath();
            } catch (Exception e) {
                // A failed copy returns without loading anything or closing the sheet.
                return;
            }
        } else if ("file".equals(uri.getScheme())) {
            // A file URI already names a local path. Any other scheme is passed on as the URI
            // string.
            path = uri.getPath();
        }
        entity.onFileChosen(MediaEntry.fromPath(path));
        config();
    }
}
