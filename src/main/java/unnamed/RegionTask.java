/*
 * Carries one deferred piece of work as a Runnable: a kind code picks which operation run()
 * performs, and two untyped slots hold the object it acts on and the value it hands over. Each
 * branch casts those slots to the types that kind expects, so the creator must pair every kind
 * with matching objects or run() fails with a ClassCastException. The branches range from UI
 * updates (danmaku fade-in, search history, weather views, lists) and database sync to
 * media-pipeline callbacks, and a large branch that parses and answers text RTSP messages. Several
 * branches chain further work by posting new TaskDispatcher instances through App.post.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.SeekMap;

import androidx.media3.exoplayer.rtsp.RtspDescribeResponse;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.rtsp.RtspPlayResponse;
import androidx.media3.exoplayer.rtsp.RtspSessionTiming;
import androidx.media3.exoplayer.rtsp.RtspTrackTiming;
import androidx.media3.exoplayer.rtsp.SessionDescriptionParser;
import androidx.media3.exoplayer.rtsp.case_;
import androidx.media3.exoplayer.rtsp.goto_;
import androidx.media3.exoplayer.rtsp.new_;
import androidx.media3.exoplayer.rtsp.try_;

import com.fsttaf.viq.R;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.whl.quickjs.wrapper.JSFunction;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegionTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 27 have their own cases and every other value falls
     * to the JavaScript call.
     */
    public final int kind;
    /**
     * Receiver of the operation, cast per kind; it is usually the activity, adapter owner,
     * listener holder or client the branch updates.
     */
    public final Object target;
    /**
     * Payload for the operation, cast per kind: a list, string, event, exception, callback or data
     * object.
     */
    public final Object argument;

    @Override
    public final void run() {
        // Switches on kind once per run; every case ends in return or throw, so no case falls into
        // another.
        switch (this.kind) {
            // Catches every kind without its own case, not only a single reserved value, so an
            // unexpected kind ends up calling the JavaScript function.
            default: {
                this.callJsFunction();
                return;
            }
            case 27: {
                this.updateWeatherCard();
                return;
            }
            case 26: {
                this.updateTickerList();
                return;
            }
            case 25: {
                this.searchDanmu();
                return;
            }
            case 24: {
                this.updateHistoryRecord();
                return;
            }
            case 23: {
                this.showDanmuOnVideo();
                return;
            }
            case 22: {
                this.onMenuLoadFailed();
                return;
            }
            case 21: {
                this.showLoadedList();
                return;
            }
            case 20: {
                Video1Activity video1Activity = (Video1Activity) this.target;
                PlayerState danmuData = (PlayerState) this.argument;
                // Skips the update when the danmaku view is absent, the activity is destroyed or
                // no player exists, so late-arriving data cannot touch a torn-down screen.
                if (video1Activity.binding.danmaku != null && !video1Activity.isDestroyed() && video1Activity.player != null) {
                    video1Activity.binding.danmaku.prepare(danmuData, video1Activity.danmakuContext);
                    // The view is always prepared with the data, but it is only shown and faded in
                    // when the danmaku setting is on; otherwise the data sits ready but hidden.
                    if (NullChecks.isDanmuOn()) {
                        video1Activity.binding.danmaku.setAlpha(0.0f);
                        video1Activity.binding.danmaku.show();
                        // Alpha starts at 0 and the animator drives it to 1 over 800 ms; the
                        // update listener applies each animated value to the view.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(800L);
                        animator.addUpdateListener(new FadeUpdater(video1Activity, 2));
                        animator.start();
                    }
                }
                return;
            }
            case 19: {
                SubtitleLoader loader = (SubtitleLoader) this.target;
                List allSubtitles = (List) this.argument;
                loader.owner.listAdapter.setItems(allSubtitles);
                return;
            }
            case 18: {
                SearchActivity searchActivity = (SearchActivity) this.target;
                String word = (String) this.argument;
                WordAdapter history = searchActivity.wordAdapter;
                // Moves an existing word to the front or inserts a new one there. Example: items
                // [a, b, c] with word b gives index 1, b is removed and re-added, leaving [b, a,
                // c], and all three rows are reported changed.
                int position = history.items.indexOf(word);
                // A new word is inserted at position 0, so only one insertion needs to be
                // announced to the adapter.
                if (position == -1) {
                    history.items.add(0, word);
                    history.notifyItemRangeInserted(0, 1);
                } else {
                    history.items.remove(position);
                    history.items.add(0, word);
                    history.notifyItemRangeChanged(0, history.items.size());
                }
                // Caps the history at eight entries; after a new insert pushes the size to nine,
                // the entry at index 8 (the oldest) is dropped. Moving an existing word never
                // grows the list, so this only fires after an insert.
                if (history.items.size() > 8) {
                    history.items.remove(8);
                    history.notifyItemRemoved(8);
                }
                // The listener is cast to SearchActivity, so this branch only works while the
                // adapter's listener is that activity.
                WordAdapter.Listener history2 = history.listener;
                int count = history.getItemCount();
                ((SearchActivity) history2).onWordCountChanged(count);
                // Persists the whole list, already reordered and trimmed, as JSON under "keyword",
                // so a restart restores the same order.
                PreferenceUtils.putValue("keyword", App.instance.gson.toJson(history.items));
                return;
            }
            case 17: {
                this.updateMiniWeather();
                return;
            }
            case 16: {
                DetailController apiClient = (DetailController) this.target;
                DetailData request = (DetailData) this.argument;
                try {
                    // Runs the request on the controller's executor and blocks this thread for up
                    // to 15000 ms waiting for it to finish.
                    apiClient.executor.submit(new DispatchRunnable(apiClient, request, 18)).get(15000L, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    apiClient.onTimeout();
                }
                return;
            }
            case 15: {
                // The list of records to store comes in target and the completion callback in
                // argument, the reverse of most branches.
                List syncedPositions = (List) this.target;
                CloudSync.Callback callback = (CloudSync.Callback) this.argument;
                Log.d("History", "\u5f00\u59cb\u540c\u6b65\u4e91\u7aef\u5386\u53f2\u8bb0\u5f55\u5230\u672c\u5730\u6570\u636e\u5e93\uff0c\u5171" + syncedPositions.size() + "\u6761");
                // Each record is written and then read back for logging; the loop only exits
                // through the hasNext check, which posts the completion.
                Iterator iterator = syncedPositions.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Completion is posted only after every record has been handled, handing
                        // the callback the same list that was written.
                        App.post(new TaskDispatcher(callback, syncedPositions, 14));
                        return;
                    }
                    HistoryRecord record = (HistoryRecord) iterator.next();
                    Log.d("History", "\u540c\u6b65\u8bb0\u5f55\u8be6\u7ec6\u4fe1\u606f:");
                    Log.d("History", "  key=" + record.getKey());
                    Log.d("History", "  vodName=" + record.getVodName());
                    Log.d("History", "  vodPic=" + record.getVodPic());
                    Log.d("History", "  vodFlag=" + record.getVodFlag());
                    Log.d("History", "  vodRemarks=" + record.getVodRemarks());
                    Log.d("History", "  episodeUrl=" + record.getEpisodeUrl());
                    Log.d("History", "  position=" + record.getPosition() + ", duration=" + record.getDuration());
                    // A failed insertOrUpdate is logged and the loop moves on to the next record,
                    // so one bad record does not stop the sync.
                    try {
                        AppDatabase.get().getHistoryDao().insertOrUpdate(record);
                        Log.d("History", "insertOrUpdate \u6267\u884c\u6210\u529f");
                    } catch (Exception e) {
                        Log.e("History", "insertOrUpdate \u6267\u884c\u5931\u8d25: " + e.getMessage(), e);
                    }
                    Log.d("History", "\u9a8c\u8bc1\u67e5\u8be2\u4f7f\u7528: cid=" + record.getCid() + ", VodConfig.getCid()=" + AppEnv.getCid());
                    // The read-back by cid and key is outside the try, so an exception here
                    // escapes run() and the completion callback is never posted.
                    HistoryRecord saved = AppDatabase.get().getHistoryDao().find(record.getCid(), record.getKey());
                    if (saved != null) {
                        Log.d("History", "\u9a8c\u8bc1\u4fdd\u5b58\u6210\u529f: position=" + saved.getPosition() + ", remarks=" + saved.getVodRemarks());
                    } else {
                        Log.e("History", "\u4fdd\u5b58\u5931\u8d25\uff0c\u65e0\u6cd5\u627e\u5230\u8bb0\u5f55: " + record.getKey());
                    }
                    // Lists every stored record for the same cid after each insert, so the number
                    // of queries grows with both the input size and the table size.
                    List<HistoryRecord> allRecords = AppDatabase.get().getHistoryDao().findAll(record.getCid());
                    Log.d("History", "\u6570\u636e\u5e93\u4e2d\u5171\u6709" + allRecords.size() + "\u6761\u5386\u53f2\u8bb0\u5f55:");
                    Iterator<HistoryRecord> iterator2 = allRecords.iterator();
                    while (iterator2.hasNext()) {
                        HistoryRecord r = iterator2.next();
                        Log.d("History", "  \u6570\u636e\u5e93\u8bb0\u5f55: key=" + r.getKey() + ", position=" + r.getPosition() + ", remarks=" + r.getVodRemarks());
                    }
                }
            }
            case 14: {
                AppEnv appEnv = (AppEnv) this.target;
                AdData adConfig = (AdData) this.argument;
                // Falls back to loadConfig when no cached JSON exists or the config is disabled;
                // only an enabled config with non-empty JSON is parsed in place.
                if (TextUtils.isEmpty(appEnv.config.getJson()) || !appEnv.config.isEnabled()) {
                    appEnv.loadConfig(adConfig);
                    return;
                }
                // The stored JSON must parse to an object; getAsJsonObject throws otherwise and
                // the exception leaves run().
                appEnv.parseConfig(JsonUtils.parseJson(appEnv.config.getJson()).getAsJsonObject(), adConfig);
                return;
            }
            case 13: {
                SignalHost monitor = (SignalHost) this.target;
                String sql = (String) this.argument;
                monitor.signal.fire();
                return;
            }
            // Cases 10 to 12 unwrap the ScreenTask's listener and forward the argument to the
            // matching video callback on this thread.
            case 12: {
                ScreenController.ScreenTask resultCallback = (ScreenController.ScreenTask) this.target;
                SelectionController.SelectionTask event = (SelectionController.SelectionTask) this.argument;
                ScreenController alertHolder = resultCallback.listener;
                alertHolder.onVideoSizeChanged(event);
                return;
            }
            case 11: {
                ScreenController.ScreenTask resultCallback = (ScreenController.ScreenTask) this.target;
                CacheEntry dismiss = (CacheEntry) this.argument;
                // Synchronizes on the counters before handing them on.
                synchronized (dismiss) {}
                ScreenController alertHolder = resultCallback.listener;
                alertHolder.onVideoDisabled(dismiss);
                return;
            }
            case 10: {
                ScreenController.ScreenTask resultCallback = (ScreenController.ScreenTask) this.target;
                Exception error = (Exception) this.argument;
                ScreenController alertHolder = resultCallback.listener;
                alertHolder.onVideoCodecError(error);
                return;
            }
            case 9: {
                MiscHelpers.checkNullCast(this.target);
                MediaSource.MediaPeriodId adLoadListener = PlaceholderMediaSource.DEFAULT_STATE;
                throw null;
            }
            case 8: {
                ProgressivePeriod rtpExtractor = (ProgressivePeriod) this.target;
                SeekMap newSeekIndex = (SeekMap) this.argument;
                // When stream metadata is present the new seek map is replaced by an unseekable
                // one with media3's unset time value (Long.MIN_VALUE + 1); otherwise the new map
                // is used as is.
                rtpExtractor.seekIndex = rtpExtractor.streamMetadata == null ? newSeekIndex : new SeekMap.Unseekable(-9223372036854775807L);
                // If the incoming map reports no duration but a duration is already known, the
                // chosen index is wrapped together with the period in a DurationOverrideIndex.
                if (newSeekIndex.getDurationUs() == -9223372036854775807L && rtpExtractor.durationUs != -9223372036854775807L) {
                    rtpExtractor.seekIndex = new DurationOverrideIndex(rtpExtractor, rtpExtractor.seekIndex);
                }
                // durationUs is taken from the final index, after any replacement or wrapping, not
                // from the incoming map.
                rtpExtractor.durationUs = rtpExtractor.seekIndex.getDurationUs();
                // Live is decided from the incoming map: the length must be unknown and the
                // incoming duration unset. Example: lengthKnown false and duration unset gives
                // live true and dataType 7; any known duration gives dataType 1.
                rtpExtractor.live = !rtpExtractor.lengthKnown && newSeekIndex.getDurationUs() == -9223372036854775807L;
                rtpExtractor.dataType = rtpExtractor.live ? 7 : 1;
                ((ProgressiveMediaSource) rtpExtractor.listener).onSourceInfoRefreshed(rtpExtractor.durationUs, newSeekIndex, rtpExtractor.live);
                // Preparation is completed only once; later seek-map updates just refresh the
                // source info.
                if (!rtpExtractor.prepared) {
                    rtpExtractor.maybeFinishPrepare();
                }
                return;
            }
            case 7: {
                new_.if_ onResultCallback = (new_.if_) this.target;
                List rtspResults = (List) this.argument;
                new_.case__3(onResultCallback.this$0, rtspResults);
                // The first line decides the direction: a match against this pattern means it is a
                // reply to one of this client's requests, otherwise it is treated as a request
                // sent to the client.
                Pattern statusPattern = goto_.if__3;
                if (statusPattern.matcher((CharSequence) rtspResults.get(0)).matches()) {
                    Matcher status = statusPattern.matcher((CharSequence) rtspResults.get(0));
                    Checks.checkArgument(status.matches());
                    String statusCode = status.group(1);
                    Objects.requireNonNull(statusCode);
                    int responseCode = Integer.parseInt(statusCode);
                    // The first empty string separates headers from body; checkArgument rejects a
                    // message with no blank line (-1) or one directly after the first line (0).
                    int headersEnd = rtspResults.indexOf("");
                    Checks.checkArgument(headersEnd > 0);
                    // Headers are the lines between the first line and the blank line, exclusive
                    // of both.
                    List headers = rtspResults.subList(1, headersEnd);
                    try_.do_ rtspResponse = new try_.do_();
                    rtspResponse.if__3(headers);
                    try_ response = new try_(rtspResponse);
                    String separator = goto_.goto__2;
                    // The body lines after the blank line are rejoined with the separator so the
                    // session description parser sees the original text.
                    String responseBody = Joiner.on(separator).join(rtspResults.subList(headersEnd + 1, rtspResults.size()));
                    // CSeq must be present and numeric; a missing header fails requireNonNull and
                    // a non-number fails parseInt, both outside the inner try.
                    String sequenceNumberString = response.if__3("CSeq");
                    Objects.requireNonNull(sequenceNumberString);
                    int sequenceNumber = Integer.parseInt(sequenceNumberString);
                    // Pending requests are keyed by their sequence number; a reply whose number is
                    // not pending is silently dropped.
                    RtspRequestInfo requestMessage = onResultCallback.this$0.static__2.get(sequenceNumber);
                    if (requestMessage == null) {
                        return;
                    }
                    // The entry is removed before handling, so a duplicate reply with the same
                    // CSeq is ignored the second time.
                    onResultCallback.this$0.static__2.remove(sequenceNumber);
                    int requestMethod = requestMessage.method;
                    try {
                        // Only 200, 301, 302, 401 and 461 have their own handling; every other
                        // status is reported as an error built from the method and the code.
                        switch (responseCode) {
                            case 200: {
                                // For a 200 reply the request's method code picks the follow-up;
                                // codes not listed here throw IllegalStateException.
                                switch (requestMethod) {
                                    // Replies to these method codes need no follow-up, so the 200
                                    // is just accepted.
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12: {
                                        return;
                                    }
                                    // Method 2's reply body is parsed as a session description and
                                    // passed on with the response.
                                    case 2: {
                                        onResultCallback.do__4(new RtspDescribeResponse(response, SessionDescriptionParser.parse(responseBody)));
                                        return;
                                    }
                                    case 4: {
                                        // The Public header lists what the server accepts; it is
                                        // turned into an immutable list of method codes.
                                        ImmutableList publicMethods = ImmutableList.copyOf(goto_.try__2(response.if__3("Public")));
                                        // When invoke is already set this reply needs no follow-up
                                        // and no new request is sent.
                                        if (onResultCallback.this$0.invoke != null) {
                                            return;
                                        }
                                        // An empty Public list is taken as permission; otherwise
                                        // code 2 must be listed before the client sends that
                                        // request to the current URI with the current session.
                                        if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                            new_ client = onResultCallback.this$0;
                                            new_.for_ messageSender = client.switch__2;
                                            Uri clientUri = client.throws__2;
                                            messageSender.for__3(messageSender.do__4(2, client.bridge, ImmutableMap.of(), clientUri));
                                            return;
                                        }
                                        ((case_.if_) onResultCallback.this$0.final__2).for__3("DESCRIBE not supported.", null);
                                        return;
                                    }
                                    case 5: {
                                        onResultCallback.if__3();
                                        return;
                                    }
                                    case 6: {
                                        // A missing Range header falls back to the default session
                                        // timing instead of failing.
                                        String rangeHeader = response.if__3("Range");
                                        RtspSessionTiming range = rangeHeader == null ? RtspSessionTiming.DEFAULT : RtspSessionTiming.parseTiming(rangeHeader);
                                        ImmutableList trackTimings;
                                        // RTP-Info is optional; a missing or unparsable header
                                        // yields an empty timing list, so playback goes on without
                                        // per-track timing.
                                        try {
                                            String rtpInfoHeader = response.if__3("RTP-Info");
                                            if (rtpInfoHeader == null) {
                                                trackTimings = ImmutableList.of();
                                            } else {
                                                trackTimings = RtspTrackTiming.parseTrackTiming(rtpInfoHeader, onResultCallback.this$0.throws__2);
                                            }
                                        } catch (ParserException e) {
                                            trackTimings = ImmutableList.of();
                                        }
                                        onResultCallback.for__3(new RtspPlayResponse(range, trackTimings));
                                        return;
                                    }
                                    case 10: {
                                        // Both Session and Transport headers are required here; a
                                        // missing one raises a ParserException that the outer
                                        // catch turns into an error.
                                        String sessionHeader = response.if__3("Session");
                                        String transportHeader = response.if__3("Transport");
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null);
                                        }
                                        goto_.if_ sessionHeader2 = goto_.case__3(sessionHeader);
                                        // module must not be -1 at this point, otherwise
                                        // checkState throws.
                                        Checks.checkState(onResultCallback.this$0.module != -1);
                                        new_ client = onResultCallback.this$0;
                                        // Stores the session id and the second value parsed from
                                        // the Session header on the client before else__2 runs, so
                                        // that call sees them.
                                        client.module = 1;
                                        client.bridge = sessionHeader2.do__4;
                                        client.ensure = sessionHeader2.if__3;
                                        client.else__2();
                                        return;
                                    }
                                    default: {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            // A 401 is retried with credentials at most once: the retry needs
                            // assert__2 to be set and permit to be still false.
                            case 401: {
                                new_ client = onResultCallback.this$0;
                                if (client.assert__2 != null && !client.permit) {
                                    // Header names go through try_.do__4 before the lookup, so
                                    // WWW-Authenticate is found under the key that form produces.
                                    ImmutableList<String> authHeaders = response.do__4.get(try_.do__4("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Walks the challenges and stops at the first whose do__4
                                    // equals 2; if none does, the last parsed challenge stays in
                                    // lambda.
                                    for (int candidateIndex = 0; candidateIndex < authHeaders.size(); candidateIndex++) {
                                        onResultCallback.this$0.lambda = goto_.goto__2(authHeaders.get(candidateIndex));
                                        if (onResultCallback.this$0.lambda.do__4 == 2) {
                                            break;
                                        }
                                    }
                                    // After the retry call, permit is set so a second 401 goes to
                                    // the error path below.
                                    onResultCallback.this$0.switch__2.if__3();
                                    onResultCallback.this$0.permit = true;
                                    return;
                                }
                                // Without credentials, or after the one retry, the 401 is reported
                                // as an error built from the method name and code.
                                new_.new__3(client, new RtspMediaSource.for_(goto_.break__2(requestMethod) + " " + responseCode));
                                return;
                            }
                            case 461: {
                                // The message joins the method name and status code, for example
                                // method name then 461.
                                String detailMessage = goto_.break__2(requestMethod) + " " + responseCode;
                                String transportHeader = requestMessage.headers.if__3("Transport");
                                Objects.requireNonNull(transportHeader);
                                // Only method 10 over a transport that does not mention TCP gets
                                // RtspMediaSource.new_; every other 461 gets RtspMediaSource.for_.
                                new_.new__3(onResultCallback.this$0,
                                        requestMethod == 10 && !transportHeader.contains("TCP") ? new RtspMediaSource.new_(detailMessage)
                                        : new RtspMediaSource.for_(detailMessage));
                                return;
                            }
                            case 302:
                            case 301: {
                                new_ client = onResultCallback.this$0;
                                // A module of -1 is kept as is; any other value is reset to 0
                                // before the redirect.
                                if (client.module != -1) {
                                    client.module = 0;
                                }
                                // A redirect without a Location header is reported to the listener
                                // and nothing is resent.
                                String location = response.if__3("Location");
                                if (location == null) {
                                    ((case_.if_) onResultCallback.this$0.final__2).for__3("Redirection without new location.", null);
                                    return;
                                }
                                Uri redirectUri = Uri.parse(location);
                                // Both the target URI and assert__2 are rebuilt from the new
                                // location before the request with code 2 is sent there.
                                onResultCallback.this$0.throws__2 = goto_.this__2(redirectUri);
                                onResultCallback.this$0.assert__2 = goto_.else__2(redirectUri);
                                new_ redirected = onResultCallback.this$0;
                                new_.for_ regionHolder = redirected.switch__2;
                                Uri redirectedUri = redirected.throws__2;
                                regionHolder.for__3(regionHolder.do__4(2, redirected.bridge, ImmutableMap.of(), redirectedUri));
                                return;
                            }
                            default: {
                                new_.new__3(onResultCallback.this$0, new RtspMediaSource.for_(goto_.break__2(requestMethod) + " " + responseCode));
                                return;
                            }
                        }
                    } catch (ParserException | IllegalArgumentException e) {
                        // Parse failures and illegal arguments raised while handling a reply
                        // become errors on the client instead of escaping run().
                        new_.new__3(onResultCallback.this$0, new RtspMediaSource.for_(e));
                    }
                    return;
                }
                // Requests sent to the client are always answered with 405 Method Not Allowed;
                // method and URI are parsed only to check the first line.
                new_.for_ responseHandler = onResultCallback.this$0.switch__2;
                Matcher status = goto_.do__4.matcher((CharSequence) rtspResults.get(0));
                Checks.checkArgument(status.matches());
                String methodString = status.group(1);
                Objects.requireNonNull(methodString);
                // The method string and the URI are checked but their results are discarded; a bad
                // value still throws here.
                goto_.new__3(methodString);
                String uriString = status.group(2);
                Objects.requireNonNull(uriString);
                Uri.parse(uriString);
                int headersEnd = rtspResults.indexOf("");
                Checks.checkArgument(headersEnd > 0);
                List headers = rtspResults.subList(1, headersEnd);
                try_.do_ rtspRequest = new try_.do_();
                rtspRequest.if__3(headers);
                try_ request = new try_(rtspRequest);
                String separator = goto_.goto__2;
                Joiner.on(separator).join(rtspResults.subList(headersEnd + 1, rtspResults.size()));
                String sequenceNumberString = request.if__3("CSeq");
                Objects.requireNonNull(sequenceNumberString);
                int sequenceNumber = Integer.parseInt(sequenceNumberString);
                new_ client = responseHandler.this$0;
                // The reply headers are built from client values plus the incoming CSeq, so the
                // answer carries the same sequence number as the request.
                try_.do_ replyHeaders = new try_.do_(client.false__2, client.bridge, sequenceNumber);
                try_ reply = new try_(replyHeaders);
                Checks.checkArgument(reply.if__3("CSeq") != null);
                ImmutableList.Builder responseLines = new ImmutableList.Builder<>();
                // The status line uses a locale-independent format so digits and text do not
                // change with the device locale.
                responseLines.add(Util.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                ImmutableListMultimap<String, String> headerMap = reply.do__4;
                Iterator headerNames = headerMap.keySet().iterator();
                while (headerNames.hasNext()) {
                    String headerName = (String) headerNames.next();
                    ImmutableList headerValues = headerMap.get(headerName);
                    for (int cursor = 0; cursor < headerValues.size(); cursor++) {
                        responseLines.add(Util.formatInvariant("%s: %s", headerName, headerValues.get(cursor)));
                    }
                }
                // Two empty strings end the message: one ends the header block and the second
                // leaves an empty body.
                responseLines.add("");
                responseLines.add("");
                ImmutableList responseMessage = responseLines.build();
                // The reply is passed to case__3 first and then to import__2.case__3, in that
                // order.
                new_.case__3(responseHandler.this$0, responseMessage);
                responseHandler.this$0.import__2.case__3(responseMessage);
                // Keeps the client's next sequence number above every number seen. Example: do__4
                // 5 and incoming CSeq 7 give 8; an incoming CSeq 3 leaves 5.
                responseHandler.do__4 = Math.max(responseHandler.do__4, sequenceNumber + 1);
                return;
            }
            case 6: {
                // The pair's two halves become the two arguments of the consumer in argument.
                Pair entry = (Pair) this.target;
                ((BiConsumer) this.argument).accept(entry.first, entry.second);
                return;
            }
            case 5: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.argument;
                // Cases 4 and 5 forward audio events to the dispatcher's listener on the thread
                // that runs this task.
                AudioRendererEventListener listener = dispatcher.listener;
                listener.onAudioDisabled(counters);
                return;
            }
            case 4: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                Exception error = (Exception) this.argument;
                AudioRendererEventListener listener = dispatcher.listener;
                listener.onAudioSinkError(error);
                return;
            }
            case 3: {
                SourceList.ForwardingListener forwarder = (SourceList.ForwardingListener) this.target;
                Pair eventParameters = (Pair) this.argument;
                // The pair must hold an Integer first and a MediaPeriodId second; any other
                // content fails the casts.
                forwarder.this$0.eventListener.dispatchEvent((Integer) eventParameters.first, (MediaSource.MediaPeriodId) eventParameters.second);
                return;
            }
            case 2: {
                PlayerInternal internal = (PlayerInternal) this.target;
                PlayerMessage message = (PlayerMessage) this.argument;
                try {
                    // Delivers the message on the thread that runs this task.
                    internal.deliverMessage(message);
                    return;
                } catch (ExoPlaybackException error) {
                    androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            case 1: {
                ResultSource source = (ResultSource) this.target;
                ((ResultSource.Listener) this.argument).onResult(source.getResult());
                return;
            }
            case 0: {
                LocaleExecutor.Serial worker = (LocaleExecutor.Serial) this.target;
                Runnable task = (Runnable) this.argument;
                // The finally block schedules the next queued task even when this one throws, so
                // one failing task does not stall the serial queue.
                try {
                    task.run();
                } finally {
                    worker.scheduleNext();
                }
                return;
            }
        }
    }

    /**
     * The kind code comes last and target and argument come in the order that run() casts them.
     */
    public RegionTask(Object object, Object object2, int n) {
        this.kind = n;
        this.target = object;
        this.argument = object2;
    }

    private final void onMenuLoadFailed() {
        Video1ActivityCallback host = (Video1ActivityCallback) this.target;
        String message = (String) this.argument;
        // A screen that is already destroyed or finishing is left alone, so no toast appears for a
        // closed activity.
        if (!host.activity.isDestroyed() && !host.activity.isFinishing()) {
            // Dismisses any shown toast before showing the failure text, then closes the activity.
            ToastLogger.dismiss();
            ToastLogger.show("\u83b7\u53d6\u5957\u9910\u5217\u8868\u5931\u8d25" + message);
            host.activity.finish();
        }
    }

    private final void updateHistoryRecord() {
        HistorySourceCallback listener = (HistorySourceCallback) this.target;
        String cursor = (String) this.argument;
        // The string is parsed into a history record; parse may yield null, which leaves the
        // current record unchanged.
        HistoryRecord record = HistoryRecord.parse(cursor);
        // Replaces the latest record only when one already exists and the new position is strictly
        // greater. Example: stored 120000 and new 90000 keeps the stored one; a null latestHistory
        // is never filled here.
        if (record != null && listener.owner.latestHistory != null && record.getPosition() > listener.owner.latestHistory.getPosition()) {
            listener.owner.latestHistory = record;
        }
    }

    private final void showDanmuOnVideo() {
        VideoActivity activity = (VideoActivity) this.target;
        PlayerState info = (PlayerState) this.argument;
        // Bails out when the view, the activity or the player is gone, matching the guard used for
        // the other activity's danmaku.
        if (activity.binding.danmakuView == null || activity.isDestroyed() || activity.player == null) {
            return;
        }
        // Data counts as available only when the danmaku object and its item list exist and the
        // list has at least one item.
        boolean danmuAvailable = info.danmaku != null && info.danmaku.getItems() != null && !info.danmaku.getItems().isEmpty();
        if (danmuAvailable) {
            // The toast text depends on whether danmaku display is switched on.
            ToastLogger.show(NullChecks.isDanmuOn() ? "\u5f39\u5e55\u52a0\u8f7d\u5b8c\u6210"
                    : "\u5f39\u5e55\u5c31\u7eea\uff0c\u53ef\u542f\u7528");
            activity.binding.danmakuView.prepare(info, activity.danmakuContext);
            if (NullChecks.isDanmuOn()) {
                activity.binding.danmakuView.setAlpha(0.0f);
                activity.binding.danmakuView.show();
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(800L);
                animator.addUpdateListener(new AnimationUpdater(activity, 3));
                animator.start();
                Log.d("DanmuDebug", "\u5f39\u5e55\u5f00\u59cb\u5faa\u5e8f\u6e10\u8fdb\u663e\u793a");
            }
        } else {
            // With no items the view is hidden entirely instead of being prepared empty.
            activity.binding.danmakuView.setVisibility(View.GONE);
        }
    }

    private final void searchDanmu() {
        DanmuSearchDialog dialog = (DanmuSearchDialog) this.target;
        String query = (String) this.argument;
        try {
            // The query is URL-encoded as UTF-8 and appended to apiUrl; the result arrives later
            // through SearchCallback.
            String requestUrl = dialog.apiUrl + URLEncoder.encode(query, "UTF-8");
            new UrlRequest<String>(requestUrl).enqueue(new SearchCallback(dialog));
        } catch (Exception e) {
            Log.e("DanmuSearch", "\u641c\u7d22\u5f02\u5e38", e);
            // Failures building or queuing the request are logged and posted back to the dialog as
            // a kind 25 task.
            App.post(new TaskDispatcher(dialog, e, 25));
        }
    }

    private final void updateMiniWeather() {
        HomeActivity activity = (HomeActivity) this.target;
        WeatherHelper.WeatherInfo weather = (WeatherHelper.WeatherInfo) this.argument;
        try {
            String location;
            ImageView iconIv = (ImageView) activity.findViewById(R.id.mini_weather_icon);
            TextView locTv = (TextView) activity.findViewById(R.id.mini_weather_location);
            TextView condTv = (TextView) activity.findViewById(R.id.mini_weather_condition);
            TextView tempTv = (TextView) activity.findViewById(R.id.mini_weather_temp);
            // With no weather data the views show the location and fixed default values and icon;
            // each view is null-checked because any of them may be missing from the layout.
            if (weather == null) {
                location = activity.getWeatherLocation();
                if (locTv != null) {
                    locTv.setText(location);
                }
                if (condTv != null) {
                    condTv.setText("\u6674");
                }
                if (tempTv != null) {
                    tempTv.setText("25\u00b0");
                }
                if (iconIv != null) {
                    iconIv.setImageResource(R.drawable.ic_weather_100);
                }
            } else {
                location = activity.getWeatherLocation();
                if (locTv != null) {
                    locTv.setText(location);
                }
                if (condTv != null) {
                    condTv.setText(weather.weather);
                }
                if (tempTv != null) {
                    tempTv.setText(weather.temperature);
                }
                // An iconResId of 0 means no resource was supplied, so the icon is derived from
                // iconCode instead.
                int iconRes = weather.iconResId;
                if (iconRes != 0) {
                    if (iconIv != null) {
                        iconIv.setImageResource(iconRes);
                    }
                } else {
                    iconRes = NullChecks.weatherIcon(weather.iconCode);
                    if (iconIv != null) {
                        iconIv.setImageResource(iconRes);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while updating the views is logged and dropped, leaving partly updated
            // views.
            Log.e("HomeActivity", "\u66f4\u65b0\u5929\u6c14\u663e\u793a\u5931\u8d25: " + e.getMessage());
        }
    }

    private final void updateTickerList() {
        HostHolder holder = (HostHolder) this.target;
        List rankingItem = (List) this.argument;
        RankingAdapter adapter = holder.target.rankingAdapter;
        // Replaces the adapter's list with the given list object itself, then redraws every row
        // because the change is not described in detail.
        adapter.items = rankingItem;
        adapter.notifyDataSetChanged();
    }

    private final void updateWeatherCard() {
        SimpleHomeFragment fragment = (SimpleHomeFragment) this.target;
        WeatherHelper.WeatherInfo weather = (WeatherHelper.WeatherInfo) this.argument;
        try {
            TextView weatherCondTv;
            String weatherDesc;
            String weatherLocation;
            TextView weatherTempTv;
            ImageView weatherIconIv;
            // Null weather fills the card, the background and the three forecast slots with fixed
            // default text and icons.
            if (weather == null) {
                weatherLocation = fragment.cityName();
                weatherTempTv = fragment.binding.weatherLocation;
                if (weatherTempTv != null) {
                    weatherTempTv.setText(weatherLocation);
                }
                if ((weatherTempTv = fragment.binding.weatherCondition) != null) {
                    weatherTempTv.setText("\u6674");
                }
                if ((weatherTempTv = fragment.binding.weatherTemp) != null) {
                    weatherTempTv.setText("25\u00b0");
                }
                if ((weatherIconIv = fragment.binding.weatherIcon) != null) {
                    weatherIconIv.setImageResource(R.drawable.ic_weather_100);
                }
                if ((weatherCondTv = fragment.binding.weatherToday) != null) {
                    weatherCondTv.setText("\u5929\u6c14\u6674\uff0c\u6e29\u5ea6\u9002\u5b9c");
                }
                if (fragment.binding.weatherContainer != null) {
                    fragment.applyBackground(R.drawable.weather_bg_day_sunny);
                }
                if ((weatherIconIv = fragment.binding.day1Icon) != null) {
                    weatherIconIv.setImageResource(R.drawable.ic_weather_101);
                }
                if ((weatherIconIv = fragment.binding.day2Icon) != null) {
                    weatherIconIv.setImageResource(R.drawable.ic_weather_101);
                }
                if ((weatherIconIv = fragment.binding.day3Icon) != null) {
                    weatherIconIv.setImageResource(R.drawable.ic_weather_101);
                }
                if ((weatherCondTv = fragment.binding.day1Date) != null) {
                    weatherCondTv.setText("\u660e\u5929");
                }
                if ((weatherCondTv = fragment.binding.day2Date) != null) {
                    weatherCondTv.setText("\u540e\u5929");
                }
                if ((weatherCondTv = fragment.binding.day3Date) != null) {
                    weatherCondTv.setText("\u5927\u540e\u5929");
                }
                if ((weatherCondTv = fragment.binding.day1Temp) != null) {
                    weatherCondTv.setText("24\u00b0");
                }
                if ((weatherCondTv = fragment.binding.day2Temp) != null) {
                    weatherCondTv.setText("22\u00b0");
                }
                // A missing day3Temp ends the update early, because the shared setText at the
                // end writes to that view.
                weatherCondTv = fragment.binding.day3Temp;
                if (weatherCondTv == null) {
                    return;
                }
                weatherDesc = "20\u00b0";
            } else {
                weatherLocation = fragment.cityName();
                weatherTempTv = fragment.binding.weatherLocation;
                if (weatherTempTv != null) {
                    weatherTempTv.setText(weatherLocation);
                }
                if ((weatherTempTv = fragment.binding.weatherCondition) != null) {
                    weatherTempTv.setText(weather.weather);
                }
                if ((weatherTempTv = fragment.binding.weatherTemp) != null) {
                    weatherTempTv.setText(weather.temperature);
                }
                // Same icon rule as the mini view: a non-zero resource id wins, otherwise the icon
                // is derived from iconCode.
                int iconRes = weather.iconResId;
                if (iconRes != 0) {
                    if ((weatherIconIv = fragment.binding.weatherIcon) != null) {
                        weatherIconIv.setImageResource(iconRes);
                    }
                } else {
                    iconRes = NullChecks.weatherIcon(weather.iconCode);
                    if ((weatherIconIv = fragment.binding.weatherIcon) != null) {
                        weatherIconIv.setImageResource(iconRes);
                    }
                }
                // Background and forecast are updated before the description is built, and a
                // missing weatherToday view skips only the final text.
                fragment.applyBackground(fragment.getWeatherBackground(weather.iconCode));
                SimpleHomeFragment.loadForecast(fragment);
                weatherDesc = fragment.describeWeather(weather);
                weatherCondTv = fragment.binding.weatherToday;
                if (weatherCondTv == null) {
                    return;
                }
            }
            // Writes the chosen text to the view picked in either branch: day3Temp for null data,
            // weatherToday when data exists.
            weatherCondTv.setText(weatherDesc);
        } catch (Exception e) {
            Log.e("SimpleHomeFragment", "\u66f4\u65b0\u5929\u6c14\u663e\u793a\u5931\u8d25: " + e.getMessage());
        }
    }

    private final void showLoadedList() {
        VideoLoadCallback callback = (VideoLoadCallback) this.target;
        List videoList = (List) this.argument;
        Video1Activity activity = callback.activity;
        // Makes the list visible before filling it, then schedules a refresh 1000 ms later.
        activity.binding.listLayout.setVisibility(View.VISIBLE);
        activity.episodeAdapter.setItems(videoList);
        activity.scheduleRefresh(1000L);
    }

    private final void callJsFunction() {
        TokenHolder holder = (TokenHolder) this.target;
        JSFunction jsFunction = (JSFunction) this.argument;
        // Passes the holder's current token as the single argument of the JavaScript function.
        jsFunction.call(holder.state.token);
    }
}
