/*
 * Lists history in a grid whose column count comes from FileUtils.getSpanCount. loadHistory
 * fetches remote history through HistoryController when TokenHolder has a token and remote data is
 * not marked loaded. Otherwise it shows GbData's local history, toasts, and posts HistoryRunnable
 * after 500 ms. Refresh events whose zero-based code is 3 or 5 clear remoteLoaded and reload. Back
 * first leaves the adapter's end-icon mode, and destroying the screen cancels DelayedAction work.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BindingActivity;
import unnamed.ClickListenerB;
import unnamed.DelayedAction;
import unnamed.FileUtils;
import unnamed.GbData;
import unnamed.HistoryController;
import unnamed.HistoryManager;
import unnamed.HistoryRunnable;
import unnamed.MiscHelpers;
import unnamed.NullChecks;
import unnamed.SpacingDecoration;
import unnamed.Subscribe;
import unnamed.ToastLogger;
import unnamed.TokenHolder;
import unnamed.TypedHolder;
import unnamed.ViewBinding;

public class HistoryActivity extends BindingActivity implements HistoryManager.Callback {

    public TypedHolder binding;
    public HistoryManager historyAdapter;
    /**
     * While true, loadHistory shows local history even when a token exists; onRefreshEvent resets
     * it to false before reloading.
     */
    public boolean remoteLoaded = false;

    @Override
    public final ViewBinding getBinding() {
        // id names the first missing view in the exception. The binding keeps the delete icon as
        // secondary and the list as tertiary.
        View view = getLayoutInflater().inflate(R.layout.activity_history, null, false);
        int id = R.id.delete;
        ImageView delete = (ImageView) NullChecks.findChildViewById(view, R.id.delete);
        if (delete != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) NullChecks.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                id = R.id.toolbar;
                LinearLayout toolbar = (LinearLayout) NullChecks.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return binding = new TypedHolder((LinearLayout) view, delete, recycler, toolbar, 2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((RecyclerView) binding.tertiary).setHasFixedSize(true);
        ((RecyclerView) binding.tertiary).setItemAnimator(null);
        ((RecyclerView) binding.tertiary).setAdapter(historyAdapter = new HistoryManager(this));
        ((RecyclerView) binding.tertiary).setLayoutManager(new GridLayoutManager(this, FileUtils.getSpanCount()));
        ((RecyclerView) binding.tertiary).addItemDecoration(new SpacingDecoration(FileUtils.getSpanCount(), 16));
        loadHistory();
    }

    /**
     * On every load the delete icon is made unfocusable and the list requests focus.
     */
    public final void loadHistory() {
        ((ImageView) binding.secondary).setFocusable(false);
        if (TokenHolder.getInstance().hasToken() && !remoteLoaded) {
            GbData.fetchRemote(new HistoryController(this));
        } else {
            historyAdapter.setItems(GbData.getLocalHistory());
            ToastLogger.showToast("获取本地记录成功");
            App.postDelayed(new HistoryRunnable(this, 0), 500);
        }
        ((RecyclerView) binding.tertiary).requestFocus();
    }

    @Override
    public final void initEvent() {
        ((ImageView) binding.secondary).setOnClickListener(new ClickListenerB(this, 9));
    }

    @Override
    public final void onBackPressed() {
        // While end icons are shown, back only hides them; the next back closes the screen.
        if (historyAdapter.showEndIcon) historyAdapter.setShowEndIcon(false);
        else super.onBackPressed();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DelayedAction event) {
        super.onRefreshEvent(event);
        // Only zero-based keys 3 and 5 force a new remote attempt; any other event gets only the
        // base handling.
        int key = MiscHelpers.toZeroBased(event.code);
        if (key == 3 || key == 5) {
            remoteLoaded = false;
            loadHistory();
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DelayedAction.cancelAll();
    }
}
