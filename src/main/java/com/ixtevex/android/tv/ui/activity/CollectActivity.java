/*
 * Shows keyword search results across sites. A horizontal grid lists entries, starting with an
 * activated "all" entry, and a pager shows one CollectFragment per grid entry. initView gathers
 * the searchable sites with the current site first and queues one TaskDispatcher per site on a
 * PausableExecutor. Results come back through the RenderSink view model's result observer. A grid
 * selection moves the pager 200 ms later and a page change moves the grid selection, keeping the
 * two in step. The executor pauses in onPause, resumes in onResume and is shut down on back or
 * destroy.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.AppEnv;
import unnamed.BindingActivity;
import unnamed.CollectFragment;
import unnamed.Dimens;
import unnamed.IndexedAction;
import unnamed.ItemListState;
import unnamed.ItemAdapter;
import unnamed.ItemPresenter;
import unnamed.ItemSelectedListener;
import unnamed.TypedHolder;
import unnamed.LazyFragment;
import unnamed.LogGate;
import unnamed.PagerAdapterBase;
import unnamed.PagerView;
import unnamed.PausableExecutor;
import unnamed.RenderSink;
import unnamed.SiteConfig;
import unnamed.TaskDispatcher;
import unnamed.NullChecks;
import unnamed.ViewBinding;

public class CollectActivity extends BindingActivity {
    public static int classInit;

    public TypedHolder binding;
    public ItemAdapter rowsAdapter;
    public ArrayList sites;
    public RenderSink viewModel;
    public PausableExecutor executor;
    public View selectedView;

    @Override
    public final ViewBinding getBinding() {
        // id is updated before each lookup, so the exception names the first missing view; for
        // example, R.id.recycler if the pager exists but the grid does not.
        View view = getLayoutInflater().inflate(R.layout.activity_collect, null, false);
        int id = R.id.pager;
        CustomViewPager pager = (CustomViewPager) NullChecks.findChildViewById(view, R.id.pager);
        if (pager != null) {
            id = R.id.recycler;
            CustomHorizontalGridView recycler = (CustomHorizontalGridView) NullChecks.findChildViewById(view, R.id.recycler);
            if (recycler != null) {
                id = R.id.result;
                TextView result = (TextView) NullChecks.findChildViewById(view, R.id.result);
                if (result != null) {
                    // The binding holds the pager as secondary, the grid as tertiary and the
                    // result text as quaternary, which is how the rest of the class reaches them.
                    return binding = new TypedHolder((LinearLayout) view, pager, recycler, result, 2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        ((CustomHorizontalGridView) binding.tertiary).setHorizontalSpacing(Dimens.dpToPx(16));
        ((CustomHorizontalGridView) binding.tertiary).setRowHeight(-2);
        rowsAdapter = new ItemAdapter(new ItemPresenter());
        ((CustomHorizontalGridView) binding.tertiary).setAdapter(new ItemBridgeAdapter(rowsAdapter));
        viewModel = new ViewModelProvider(this).get(RenderSink.class);
        // The observer is tied to this activity's lifecycle, so result updates stop being
        // delivered once the activity is destroyed.
        viewModel.result.observe(this, new IndexedAction(this, 6));
        ((CustomViewPager) binding.secondary).setAdapter(new CollectPagerAdapter(getFragmentManagerCompat()));
        sites = new ArrayList();
        // Only sites reporting isSearchable are searched.
        for (SiteConfig site : AppEnv.updater.repository.getSites()) if (site.isSearchable()) sites.add(site);
        SiteConfig home = AppEnv.updater.repository.getCurrentSite();
        // Moving the current site to index 0 queues its search first; for example, [A, B, home]
        // becomes [home, A, B]. If home is not searchable, the order is unchanged.
        if (sites.contains(home)) {
            sites.remove(home);
            sites.add(0, home);
        }
        // The "all" entry sits at position 0 and starts activated. The pager count comes from
        // rowsAdapter.size(), so the pager is notified after the add.
        ItemListState all = new ItemListState(SiteConfig.createNamed(Dimens.getString(R.string.all)), new ArrayList<>());
        all.activated = true;
        rowsAdapter.add(all);
        ((CustomViewPager) binding.secondary).getAdapter().notifyDataSetChanged();
        // The queue has no capacity limit, so it can hold every site's task.
        executor = new PausableExecutor(new LinkedBlockingQueue());
        ((TextView) binding.quaternary).setText(getString(R.string.collect_result, getKeyword()));
        // One task per site in list order, each given this activity and its site.
        for (Object item : sites) executor.execute(new TaskDispatcher(this, (SiteConfig) item, 17));
    }

    @Override
    public final void initEvent() {
        ((CustomViewPager) binding.secondary).addOnPageChangeListener(new PagerView.PageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                ((CustomHorizontalGridView) binding.tertiary).setSelectedPosition(position);
            }
        });
        ((CustomHorizontalGridView) binding.tertiary).setOnItemSelectedListener(new ItemSelectedListener() {
            @Override
            public final void onItemSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position) {
                // Only one grid cell stays activated: the previous view is cleared before the new
                // child is marked.
                if (selectedView != null) selectedView.setActivated(false);
                if (child != null) {
                    selectedView = child.itemView;
                    selectedView.setActivated(true);
                    // syncPagerTask reads the grid's selection when it runs, not when posted, so
                    // after quick moves the pager lands on the latest selection.
                    App.postDelayed(syncPagerTask, 200);
                }
            }
        });
    }

    public final Runnable syncPagerTask = new Runnable() {
        @Override
        public final void run() {
            ((CustomViewPager) binding.secondary).setCurrentItem(((CustomHorizontalGridView) binding.tertiary).getSelectedPosition());
        }
    };

    public static void start(Activity activity, String keyword, boolean shouldFinish) {
        Intent intent = new Intent(activity, CollectActivity.class);
        // With shouldFinish, the flags NEW_TASK and CLEAR_TOP are set. Request code 1000 lets the
        // caller tell this screen's result apart.
        if (shouldFinish) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("keyword", keyword);
        activity.startActivityForResult(intent, 1000);
    }

    public final String getKeyword() {
        return getIntent().getStringExtra("keyword");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a started activity is passed on to this screen's caller and closes
        // it; the request code is not checked.
        if (resultCode != RESULT_OK) return;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Shutdown happens here and again in onDestroy; nulling the field makes the second call
        // skip it.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (executor != null) {
            // paused is only written while holding pauseLock, matching the condition it guards.
            executor.pauseLock.lock();
            try {
                executor.paused = true;
            } finally {
                executor.pauseLock.unlock();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (executor != null) {
            executor.pauseLock.lock();
            try {
                executor.paused = false;
                // Signalling unpaused wakes anything waiting on that condition after paused is
                // cleared.
                executor.unpaused.signalAll();
            } finally {
                executor.pauseLock.unlock();
            }
        }
    }

    public final class CollectPagerAdapter extends PagerAdapterBase {
        public CollectPagerAdapter(LogGate gate) {
            super(gate);
        }

        @Override
        public final LazyFragment createFragment(int position) {
            String keyword = getKeyword();
            ItemListState item = (ItemListState) rowsAdapter.get(position);
            Bundle args = new Bundle();
            args.putString("keyword", keyword);
            CollectFragment fragment = new CollectFragment();
            fragment.collect = item;
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final int getCount() {
            // The page count follows rowsAdapter, so the pager must be notified after rows change,
            // as initView does after adding "all".
            return rowsAdapter.size();
        }

        @Override
        public final Parcelable saveState() {
            // No state is saved and restoreState ignores its input, so pages are always rebuilt
            // from rowsAdapter.
            return null;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final void finishUpdate() {
        }
    }
}
