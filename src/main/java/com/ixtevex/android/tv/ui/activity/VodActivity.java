package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import unnamed.BindingActivity;
import unnamed.DetailData;
import unnamed.DispatchRunnable3;
import unnamed.FileUtils;
import unnamed.PosterPresenter;
import unnamed.QuickItem;
import unnamed.ViewBinding;


/**
 * A list of videos of one site (extra "key") handed over as a DetailData (extra "result"), e.g.
 * the videos behind a name in a detail text; a click opens the video's detail.
 */
public class VodActivity extends BindingActivity implements PosterPresenter.PosterCallback {

    /** True while the handed list is being put on screen. */
    public boolean loading;
    public VerticalGridView recycler;
    public ArrayObjectAdapter adapter;

    public static void digest(Activity activity, String key, DetailData result) {
        Intent intent = new Intent(activity, VodActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("result", result);
        activity.startActivity(intent);
    }

    @Override
    public final ViewBinding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_vod, null, false);
        recycler = view.findViewById(R.id.recycler);
        return () -> view;
    }

    @Override
    public final void initView() {
        loading = true;
        adapter = new ArrayObjectAdapter(new PosterPresenter(this));
        recycler.setNumColumns(FileUtils.getSpanCount());
        recycler.setAdapter(new ItemBridgeAdapter(adapter));
        DetailData result = getIntent().getParcelableExtra("result");
        if (result != null && result.getVideos() != null) adapter.addAll(0, result.getVideos());
        App.post(new DispatchRunnable3(this, 28));
    }

    @Override
    public final void onItemClick(QuickItem item) {
        VideoActivity.start(this, item.getId(), item.getName(), item.getPic());
    }

    @Override
    public final boolean onItemLongClick(QuickItem item) {
        return false;
    }
}
