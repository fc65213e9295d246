/*
 * Lets the user type a keyword or pick one from the saved history or the word grid, then records
 * it and opens CollectActivity with it. getBinding builds the Binding holder. initView fills two
 * four-column grids from preferences and asks for words, and initEvent attaches the IME, button
 * and text-change listeners. Typing asks for suggestions through a HistoryHandler, while the empty
 * ask in initView uses SearchCallback. Every search path ends in search, which rejects blank
 * input.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdData;
import unnamed.BindingActivity;
import unnamed.HistoryHandler;
import unnamed.HotSearchResponse;
import unnamed.PreferenceUtils;
import unnamed.RegionTask;
import unnamed.SearchEditorActionListener;
import unnamed.SearchWordAdapter;
import unnamed.TaskDispatcher;
import unnamed.ToastLogger;
import unnamed.ViewBinding;
import unnamed.WordAdapter;

/**
 * Search: a typed keyword (IME Done or the search button), the keyword history and the hot words.
 * A search records the keyword and opens the aggregated results of CollectActivity.
 */
public class SearchActivity extends BindingActivity implements WordAdapter.Listener, SearchWordAdapter.SearchWordListener {

    public static int helper;

    public Binding binding;
    /** Keyword history (saved under "keyword"). */
    public WordAdapter wordAdapter;
    /** Hot words, then the suggestions for the typed text. */
    public SearchWordAdapter suggestAdapter;

    /**
     * Each view is looked up once at construction, so later code reads these fields instead of
     * calling findViewById. root is what getRoot returns.
     */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final EditText keyword;
        public final TextView search;
        public final TextView recordTitle;
        public final RecyclerView recordRecycler;
        public final RecyclerView wordRecycler;

        public Binding(View root) {
            this.root = root;
            this.keyword = root.findViewById(R.id.keyword);
            this.search = root.findViewById(R.id.search);
            this.recordTitle = root.findViewById(R.id.recordTitle);
            this.recordRecycler = root.findViewById(R.id.recordRecycler);
            this.wordRecycler = root.findViewById(R.id.wordRecycler);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /**
     * Receives a list of words (hot words or suggestions) and shows them in place of the current
     * ones, on the main thread (TaskDispatcher kind 18).
     */
    public final class SearchCallback extends AdData {
        public final SearchActivity this$0 = SearchActivity.this;

        @Override
        public final void onSuccess(String result) {
            // The reply is parsed on the calling thread, and only the parsed list travels to the
            // UI task.
            App.post(new TaskDispatcher(this, HotSearchResponse.parseHotSearch(result), 18));
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }

    @Override
    public final ViewBinding getBinding() {
        // The binding is kept in a field because initView and initEvent use it, so this must run
        // first.
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_search, null, false));
    }

    @Override
    public final void initView() {
        // Four words per row in both grids.
        binding.recordRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recordRecycler.setAdapter(wordAdapter = new WordAdapter(this));
        binding.wordRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.wordRecycler.setAdapter(suggestAdapter = new SearchWordAdapter(this));
        List<String> words = null;
        try {
            // The history is stored as a JSON array of strings, and "[]" is used when nothing is
            // saved. Malformed JSON is caught and leaves words null.
            words = App.instance.gson.fromJson(PreferenceUtils.getString2("keyword", "[]"), new TypeToken<List<String>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result becomes an empty list, so the adapter never receives null.
        wordAdapter.setItems(words == null ? new ArrayList<>() : words);
        // Hides the history title and grid when there are no saved keywords.
        onWordCountChanged(wordAdapter.getItemCount());
        // Hot words as last fetched (HotSearchResponse keeps them under "hot").
        suggestAdapter.setWords(HotSearchResponse.parseHotSearch(PreferenceUtils.getString2("hot", "")));
        // The empty keyword selects the hot-word request.
        askWords("", new SearchCallback());
        // Focus starts in the keyword box so input begins there.
        binding.keyword.requestFocus();
    }

    @Override
    public final void initEvent() {
        // IME actions go to SearchEditorActionListener built with this activity and kind 0.
        binding.keyword.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        binding.search.setOnClickListener(view -> search());
        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The text is trimmed, so whitespace-only input sends no request. Clearing the box
                // asks nothing, so the grid keeps its last words. Each non-blank change creates a
                // new HistoryHandler and asks again.
                if (text.toString().trim().length() > 0) askWords(text.toString().trim(), new HistoryHandler(SearchActivity.this));
            }
        });
    }

    /**
     * Asks for the hot words (an empty keyword, answered to SearchCallback) or the suggestions for a
     * typed keyword (answered to HistoryHandler). Their addresses are named nowhere in the code
     * (README), so no request is made up: the ask ends in the callback's error.
     */
    public final void askWords(String keyword, AdData callback) {
        // onError runs at once on the caller's thread, so no onSuccess follows and the word grid
        // keeps what initView loaded.
        callback.onError("hot word and suggestion addresses are not known");
    }

    /** IME Done. */
    public final void digest() {
        search();
    }

    public final void search() {
        // Surrounding spaces are dropped, so "  news " searches for "news".
        String keyword = binding.keyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            // Blank input only shows a toast: nothing is posted and no screen opens.
            ToastLogger.showToast("请输入搜索内容");
            return;
        }
        // The RegionTask carries this activity, the keyword and kind 18, and is posted before
        // CollectActivity starts.
        App.post(new RegionTask(this, keyword, 18));
        CollectActivity.start(this, keyword, false);
    }

    @Override
    public final void onWordClicked(String word) {
        // setText fires the TextWatcher, so picking a word also asks for its suggestions before
        // search runs.
        binding.keyword.setText(word);
        search();
    }

    public final void onWordCountChanged(int count) {
        // The title and the grid are always shown or hidden together.
        binding.recordTitle.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        binding.recordRecycler.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }
}
