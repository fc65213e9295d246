/*
 * Shows the favourites list and reloads it whenever asked. getBinding inflates activity_keep and
 * keeps the recycler and the empty view, so it must run before initView configures them. load
 * reads the Keep table on App's executor, drops type 1 entries, and posts the rest to show on the
 * main thread. show swaps the adapter's list and shows the empty text only for an empty result.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingActivity;
import unnamed.DelayedAction;
import unnamed.FileUtils;
import unnamed.KeepAdapter;
import unnamed.ListUtils;
import unnamed.ViewBinding;

/**
 * Favourites: the kept videos of the Keep table (latest first), read in the background; a refresh
 * event reads them again. Entries of type 1 are kept live channels, shown by the live screen.
 */
public class KeepActivity extends BindingActivity {

    public RecyclerView recycler;
    public TextView empty;
    public KeepAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, KeepActivity.class));
    }

    @Override
    public final ViewBinding getBinding() {
        // The layout is inflated without a parent; the binding returned below only yields this
        // root.
        View view = getLayoutInflater().inflate(R.layout.activity_keep, null, false);
        recycler = view.findViewById(R.id.recycler);
        empty = view.findViewById(R.id.empty);
        return () -> view;
    }

    @Override
    public final void initView() {
        recycler.setHasFixedSize(true);
        // With no item animator, the full notifyDataSetChanged in show redraws without change
        // animations.
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(new GridLayoutManager(this, FileUtils.getSpanCount()));
        recycler.setAdapter(adapter = new KeepAdapter(this));
        load();
    }

    public final void load() {
        App.execute(() -> {
            List<ListUtils> items = new ArrayList<>();
            // The DAO query runs off the main thread; entries of type 1 are filtered out here,
            // before they reach the UI.
            for (ListUtils item : AppDatabase.getInstance().getKeepDao().getAll()) if (item.type != 1) items.add(item);
            App.post(() -> show(items));
        });
    }

    public final void show(List<ListUtils> items) {
        // The adapter takes the new list itself rather than a copy, and is told that the whole set
        // changed.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        // The empty text shows only when nothing is left after filtering, including when the table
        // is empty.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DelayedAction event) {
        // Every refresh event reloads the list, whatever its code.
        load();
    }
}
