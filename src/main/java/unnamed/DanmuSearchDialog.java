/*
 * Shows a dialog where the user types a keyword to search danmu through the API address under the
 * "dmsoapi" key of the "custom_config" setting, and lists the results in a RecyclerView. The
 * constructor inflates and checks the layout, wires the buttons, the Enter key and the arrow-key
 * handlers, hides the list, empty view and spinner, and registers the dialog on the event bus so
 * onServerEvent receives pushed danmu links. search() shows the spinner and hands the request to
 * App.execute. showSourceDialog opens a second dialog whose GroupAdapter turns each group's
 * episode string into a six-column grid of EpisodeAdapter buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.App;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Danmu search dialog
 * Used to search for danmu content
 */
public final class DanmuSearchDialog extends android.app.AlertDialog {

    public static final int ZERO = 0;

    // Episode selection callback
    public EpisodeListener episodeListener;

    // cache current dialog display status
    public boolean shown = false;

    // binding instance for view access
    public DialogBinding binding;

    // danmu search API URL from the custom config
    public String apiUrl;

    // search result adapter
    public SearchResultAdapter resultAdapter;

    // Episode selection callback interface
    public interface EpisodeListener {
        /**
         * Receives an episode URL and a display name; onServerEvent calls it with the pushed link,
         * prefix removed, and a fixed label.
         */
        void onEpisodeSelect(String url, String episodeName);
    }

    /**
     * Constructor
     * @param context context
     */
    public DanmuSearchDialog(Context context) {
        super(context);
        // Inflated without a parent; the root is cast to LinearLayout below and becomes the
        // dialog's content through setView.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_danmu_search, null, false);
        // id always holds the ID looked up last, so when a lookup returns null the exception at
        // the end names exactly that view; the nested checks run in this order and stop at the
        // first missing one.
        int id = R.id.btn_scan;
        TextView textView = (TextView) NullChecks.findChildViewById(inflate, id);
        if (textView != null) {
            id = R.id.btn_search;
            TextView textView2 = (TextView) NullChecks.findChildViewById(inflate, id);
            if (textView2 != null) {
                id = R.id.empty_state;
                LinearLayout linearLayout = (LinearLayout) NullChecks.findChildViewById(inflate, id);
                if (linearLayout != null) {
                    id = R.id.loading_progress;
                    ProgressBar progressBar = (ProgressBar) NullChecks.findChildViewById(inflate, id);
                    if (progressBar != null) {
                        id = R.id.search_input;
                        EditText editText = (EditText) NullChecks.findChildViewById(inflate, id);
                        if (editText != null) {
                            id = R.id.search_result_list;
                            RecyclerView recyclerView = (RecyclerView) NullChecks.findChildViewById(inflate, id);
                            if (recyclerView != null) {
                                LinearLayout linearLayout11 = (LinearLayout) inflate;
                                // Use ViewBinding to simplify view access
                                binding = new DialogBinding(linearLayout11, textView, textView2, linearLayout, progressBar, editText, recyclerView);

                                // set view
                                setView(linearLayout11);

                                // Get API URL
                                String customConfig = SettingsManager.getString("custom_config", "{}");
                                // An unset setting yields "{}" and skips parsing; invalid JSON
                                // prints the stack trace and leaves dmsoapi empty, as does a
                                // config without the key.
                                String dmsoapi = "";
                                try {
                                    if (!customConfig.equals("{}")) {
                                        dmsoapi = new org.json.JSONObject(customConfig).optString("dmsoapi", "");
                                    }
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                }
                                // search() does not read this field; it reads the setting again on
                                // each call, so a config changed after construction still takes
                                // effect there.
                                apiUrl = dmsoapi;

                                // set title
                                setTitle("弹幕搜索");
                                setButton(BUTTON_NEGATIVE, "关闭",
                                        new DialogClickListener(this, 2));

                                // Initialize result adapter
                                resultAdapter = new SearchResultAdapter();
                                resultAdapter.itemAction = new IndexedAction(this, 9);

                                // set result list
                                ((RecyclerView) binding.resultList).setLayoutManager(new LinearLayoutManager(getContext()));
                                ((RecyclerView) binding.resultList).setAdapter(resultAdapter);

                                // bind button events
                                binding.scanButton.setOnClickListener(new ActionClickListener(this, 10));
                                binding.searchButton.setOnClickListener(new ClickListenerB(this, 14));

                                // support Enter key search
                                ((EditText) binding.searchInput).setOnKeyListener(new KeyListenerDispatcher(
                                        this, 1));

                                // Add key event handlers for arrow key navigation
                                binding.scanButton.setOnKeyListener(new KeyNavigationListener(this));
                                binding.searchButton.setOnKeyListener(new KeyEventHandler(this, 2));

                                ((RecyclerView) binding.resultList).setVisibility(View.GONE); // initially hidden
                                ((LinearLayout) binding.emptyState).setVisibility(View.GONE); // initially hidden
                                ((ProgressBar) binding.loadingProgress).setVisibility(View.GONE); // initially hidden

                                // Posting to the root view defers the runnable to the main
                                // thread's queue, so it runs after the constructor has returned
                                // rather than inside it.
                                binding.root.post(new DialogRunnable(this, 0));

                                // register EventBus
                                Globals.getInstance().register(this);
                                // Returning here skips the throw below, which is reached only when
                                // one of the six required views is missing.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last looked-up id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Execute search operation
     */
    public final void search() {
        // Get API URL
        String customConfig = SettingsManager.getString("custom_config", "{}");
        // The setting is read again on every search; "{}", a missing key or a parse error leaves
        // dmsoapi empty, which stops the search with a "not enabled" toast before the keyword is
        // even checked.
        String dmsoapi = "";
        try {
            if (!customConfig.equals("{}")) {
                dmsoapi = new org.json.JSONObject(customConfig).optString("dmsoapi", "");
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        
        if (dmsoapi.isEmpty()) {
            ToastLogger.showToast("弹幕搜索功能未启用");
            return;
        }
        
        // Surrounding whitespace is trimmed, so input of only spaces is rejected like an empty
        // field.
        String keyword = ((EditText) binding.searchInput).getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastLogger.showToast("请输入搜索关键词");
            return;
        }
        
        // Show loading status
        ((ProgressBar) binding.loadingProgress).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.emptyState).setVisibility(View.GONE);
        ((RecyclerView) binding.resultList).setVisibility(View.GONE);
        
        // Dismiss keyboard
        ((EditText) binding.searchInput).clearFocus();
        
        // Execute search request
        App.execute(new RegionTask(this, keyword, 25));
    }

    // EventBus事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerEvent(ValueTriple event) {
        // Only events whose first value is 2 are handled; all others are ignored.
        if (event.first == 2) {
            String url = event.second;
            boolean isDriveUrl = "danmu".equals(event.third) ||
                    (url != null && url.startsWith("danmu://"));
            if (!isDriveUrl) {
                return;
            }
            ToastLogger.showToast("正在获取弹幕请稍后");
            if (url != null && url.startsWith("danmu://")) {
                // Extract the actual danmu link after the danmu:// prefix
                // "danmu://".length() 是 8
                url = url.substring(8);
            }
            // Copied to a local so the null check and the call use the same reference.
            EpisodeListener episodeListener = this.episodeListener;
            if (episodeListener != null) {
                // An exception from the listener is logged and does not keep the dialog from
                // closing below.
                try {
                    episodeListener.onEpisodeSelect(url, "扫码推送的集数");
                } catch (Exception e) {
                    android.util.Log.e("DanmuSearchDialog", "listener.onEpisodeSelect调用异常", e);
                }
                // 检查对话框是否显示
                if (this.shown) {
                    // Dismissed only while shown is true, that is after show() and before
                    // dismiss(); dismiss() then resets the flag.
                    this.dismiss();
                }
            } else {
                // With no listener the stripped URL is reposted on the event bus as a
                // DanmuUrlEvent and the dialog stays open.
                Globals.getInstance().post(new DanmuUrlEvent(url));
            }
        }
    }

    @Override
    public final void dismiss() {
        // shown is cleared after super.dismiss() so onServerEvent will not try to dismiss the
        // dialog again.
        super.dismiss();
        // Mark dialog as closed
        shown = false;
    }

    public final void setSearchText(String text) {
        // Returns early when the binding or its input view is missing.
        if (binding == null || (EditText) binding.searchInput == null) {
            return;
        }
        
        // Null or empty text leaves the current input unchanged; otherwise the cursor is placed
        // after the last character.
        if (!TextUtils.isEmpty(text)) {
            ((EditText) binding.searchInput).setText(text);
            ((EditText) binding.searchInput).setSelection(text.length());
        }
    }

    /**
     * groupNames and groupUrls are parallel arrays: row i shows groupNames[i] and parses
     * groupUrls[i].
     */
    public final void showSourceDialog(String[] groupNames, String[] groupUrls, String groupTitle) {
        // Any exception while building or showing the group dialog is logged and reported with a
        // toast instead of propagating.
        try {
            // create dialog
            AlertDialog groupDialog = new AlertDialog.Builder(getContext()).create();
            groupDialog.setTitle(groupTitle);
            
            // create RecyclerView
            RecyclerView recyclerView = new RecyclerView(getContext(), null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            
            // Episode clicks in every group go to IndexedDialogAction, which also receives
            // groupDialog.
            IndexedDialogAction groupAction = new IndexedDialogAction(this, groupDialog, 8);
            recyclerView.setAdapter(new GroupAdapter(groupNames, groupUrls, groupAction));
            
            // Set dialog content view
            groupDialog.setView(recyclerView);
            groupDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "返回", DismissClickListener.INSTANCE);
            groupDialog.show();
        } catch (Exception e) {
            Log.e("DanmuSearch", "显示播放器列表失败", e);
            ToastLogger.showToast("显示播放器列表失败");
        }
    }

    @Override
    public final void show() {
        // shown is set only after super.show() returns, so it stays false if show throws.
        super.show();
        // Mark dialog as shown
        shown = true;
    }
    
    /**
     * Group selection adapter
     */
    public static final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
        /**
         * Each name pairs with the episode string at the same index in groupUrls.
         */
        public String[] groupNames;
        public String[] groupUrls;
        /**
         * Passed unchanged to each row's EpisodeAdapter, so clicks in any group reach this one
         * listener.
         */
        public GroupListener listener;
        
        public interface GroupListener {
            void onEpisodeClick(String url, String name);
        }
        
        public GroupAdapter(String[] groupNames, String[] groupUrls, GroupListener listener) {
            this.groupNames = groupNames;
            this.groupUrls = groupUrls;
            this.listener = listener;
        }
        
        @Override
        public final GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code; onBindViewHolder fills this container on each bind, so the
            // holder keeps no child view references.
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GroupViewHolder(layout);
        }
        
        @Override
        public final void onBindViewHolder(GroupViewHolder holder, int position) {
            String groupName = groupNames[position];
            String episodeStr = groupUrls[position];
            
            LinearLayout layout = (LinearLayout) holder.itemView;
            // Cleared first because a recycled holder still contains the title, grid and divider
            // of the row it showed before.
            layout.removeAllViews();
            
            // Source name title
            TextView titleView = new TextView(layout.getContext());
            titleView.setText("播放组：" + groupName);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(20, 20, 20, 10);
            layout.addView(titleView);
            
            // Parse episode format strings like "Episode 01$URL#Episode 02$URL2"
            java.util.List<JSONObject> mappedEpisodes = new java.util.ArrayList<>();
            // A null or empty string leaves the grid empty; an exception during parsing is logged,
            // and the episodes added before it are still shown.
            if (episodeStr != null) {
                try {
                    if (!episodeStr.isEmpty()) {
                        // When a string like "$$$" exists, first take the first part
                        String parts = episodeStr;
                        if (episodeStr.contains("$$$")) {
                            // Only the text before the first "$$$" is used; later segments are
                            // dropped, so "a$u1$$$b$u2" keeps just "a$u1".
                            parts = episodeStr.split("\\$\\$\\$")[0];
                        }

                        // Then split multiple episodes by '#'
                        String[] episodeItems = parts.split("#");
                        for (String item : episodeItems) {
                            // Avoid null strings and empty strings
                            if (item != null && !item.isEmpty()) {
                                // Limit 2 splits at the first '$' only, so a URL containing '$'
                                // stays whole; an item without any '$' gives one part and is
                                // skipped.
                                String[] episodeParts = item.split("\\$", 2);
                                if (episodeParts.length >= 2) {
                                    JSONObject episodeMap = new JSONObject();
                                    // Example: "第01集" keeps the digits "01" and becomes "1", "00"
                                    // becomes "0", and a name with no digits, such as "SP", stays
                                    // as it is.
                                    String rawName = episodeParts[0];
                                    // Extract pure digits from episode name
                                    String cleanName = rawName.replaceAll("[^0-9]", "");
                                    // If there are no numbers, keep the original name
                                    if (!cleanName.isEmpty()) {
                                        // Remove leading zeros
                                        cleanName = cleanName.replaceFirst("^0+", "");
                                        // If number is empty after removing leading zeros (e.g., "00"), keep at least one "0"
                                        if (cleanName.isEmpty()) {
                                            cleanName = "0";
                                        }
                                        rawName = cleanName;
                                    }
                                    episodeMap.put("episode_name", rawName);
                                    episodeMap.put("episode_url", episodeParts[1]);
                                    mappedEpisodes.add(episodeMap);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    android.util.Log.e("DanmuSearch", "解析集数格式失败", e);
                }
            }
            
            // 集数列表
            RecyclerView episodesView = new RecyclerView(layout.getContext(), null);
            episodesView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Six columns per grid row; the grid's height wraps its content inside the vertical
            // row layout.
            episodesView.setLayoutManager(new GridLayoutManager(layout.getContext(), 6));
            episodesView.setAdapter(new EpisodeAdapter(mappedEpisodes,listener));
            layout.addView(episodesView);
            
            // 添加分隔线
            View divider = new View(layout.getContext());
            // A 2-pixel gray line separates consecutive groups.
            divider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    2));
            divider.setBackgroundColor(Color.GRAY);
            layout.addView(divider);
        }
        
        @Override
        public final int getItemCount() {
            // groupUrls must be at least this long, since onBindViewHolder indexes it by the same
            // position.
            return groupNames.length;
        }
        
        public static final class GroupViewHolder extends RecyclerView.ViewHolder {
            public GroupViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
    
    // 剧集适配器
    public static final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> {
        /**
         * Each entry holds the "episode_name" and "episode_url" strings written by GroupAdapter.
         */
        public java.util.List<JSONObject> episodes;
        public GroupAdapter.GroupListener listener;
        
        public EpisodeAdapter(java.util.List<JSONObject> episodes, GroupAdapter.GroupListener listener) {
            this.episodes = episodes;
            this.listener = listener;
        }
        
        @Override
        public final EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(15, 15, 15, 15);
            textView.setGravity(android.view.Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(android.R.drawable.btn_default);
            return new EpisodeViewHolder(textView);
        }
        
        @Override
        public final void onBindViewHolder(EpisodeViewHolder holder, int position) {
            JSONObject episode = episodes.get(position);
            // optString falls back to an empty string, so a missing key shows a blank button and
            // passes an empty URL.
            String name = episode.optString("episode_name", "");
            String url = episode.optString("episode_url", "");
            
            holder.source.setText(name);
            // A new listener is set on every bind so a recycled button reports the URL and name of
            // its current position.
            holder.source.setOnClickListener(new EpisodeClickListener(this, url, name));
        }

        @Override
        public final int getItemCount() {
            return episodes.size();
        }

        public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
            public TextView source;

            public EpisodeViewHolder(TextView textView) {
                super(textView);
                this.source = textView;
            }
        }

    }
}
