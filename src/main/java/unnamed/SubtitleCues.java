/*
 * Holds one parsed subtitle tree and answers time queries on it. The constructor gathers every
 * distinct timestamp in the tree into a sorted array, and getCues builds the blocks shown at a
 * given time. getCues asks the root node for style and image id pairs and for per-key text
 * builders, turns each pair that has image data into a bitmap block, then cleans up and styles
 * each text builder. All image blocks come before all text blocks in the list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SubtitleCues implements DecodedResult {
    /**
     * Both image pairs and text entries look up their style here and throw if it is missing.
     */
    public final Map<String, TextStyle> styles;
    /**
     * Maps image ids to base64-encoded image data.
     */
    public final Map<String, String> images;
    public final TtmlNode cueSource;
    /**
     * Wrapped unmodifiable and handed to collectContent on every query.
     */
    public final Map<String, TtmlStyle> regions;
    /**
     * Ascending with no duplicates, which the binary search in getEventIndex relies on.
     */
    public final long[] timestamps;

    public SubtitleCues(TtmlNode ttmlNode, Map<String, TtmlStyle> regionMap, Map<String, TextStyle> styleMap, Map<String, String> map) {
        this.cueSource = ttmlNode;
        this.styles = styleMap;
        this.images = map;
        this.regions = Collections.unmodifiableMap(regionMap);
        // The TreeSet removes duplicates and sorts, so times 5000, 1000, 5000 become the array
        // [1000, 5000].
        TreeSet<Long> timestampSet = new TreeSet<>();
        ttmlNode.collectTimestamps(timestampSet, false);
        long[] timestampArray = new long[timestampSet.size()];
        int index = 0;
        for (Long timestamp : timestampSet) {
            timestampArray[index] = timestamp;
            index++;
        }
        this.timestamps = timestampArray;
    }

    @Override
    public final List<Block> getCues(long currentTime) {
        ArrayList<Pair<String, String>> cueSourceIds = new ArrayList<>();
        TtmlNode ttmlNode = this.cueSource;
        SubtitleCues subtitleCues = this;

        // Each pair's first value is later used as a style key and its second as an image key.
        ttmlNode.collectRegions(currentTime, ttmlNode.rootNode, cueSourceIds);

        // The TreeMap yields text blocks in key order.
        TreeMap<String, Block.Builder> cueTextMap = new TreeMap<>();
        ttmlNode.collectSpans(currentTime, false, ttmlNode.rootNode, cueTextMap);

        ttmlNode.collectContent(currentTime, subtitleCues.regions, subtitleCues.styles, ttmlNode.rootNode, cueTextMap);

        ArrayList<Block> newCueList = new ArrayList<>();
        for (Pair<String, String> cueSourceId : cueSourceIds) {
            String b64content = subtitleCues.images.get(cueSourceId.second);

            // A pair whose image id has no data adds no block.
            if (b64content == null) {
                continue;
            }

            // Flag 0 is Base64.DEFAULT.
            byte[] decodedB64 = Base64.decode(b64content, 0);
            Bitmap bitmapImg = BitmapFactory.decodeByteArray(decodedB64, 0, decodedB64.length);
            TextStyle style = subtitleCues.styles.get(cueSourceId.first);
            Objects.requireNonNull(style);
            float fontSize = style.textSize;
            float letterSpacing = style.letterSpacing;
            int gravity = style.gravity;
            float shadowRadius = style.shadowRadius;
            float shadowOffsetX = style.shadowDx;
            int offset = style.maxLines;
            Block newCue = new Block(null, null, null, bitmapImg, letterSpacing, 0, gravity, fontSize, 0, Integer.MIN_VALUE, -3.4028235E38f, shadowRadius, shadowOffsetX, false, -16777216, offset, 0.0f);
            newCueList.add(newCue);
        }

        for (Map.Entry<String, Block.Builder> entry : cueTextMap.entrySet()) {
            TextStyle cue = subtitleCues.styles.get(entry.getKey());
            Objects.requireNonNull(cue);

            Block.Builder cueBuilder = entry.getValue();

            CharSequence text = cueBuilder.text;
            Objects.requireNonNull(text);

            SpannableStringBuilder cueSpannable = (SpannableStringBuilder) text;

            // Marker span text is removed before the whitespace passes, so it never counts as
            // text.
            TextMarkerSpan[] cueSpans = cueSpannable.getSpans(0, cueSpannable.length(), TextMarkerSpan.class);
            for (TextMarkerSpan cueSpan : cueSpans) {
                cueSpannable.replace(cueSpannable.getSpanStart(cueSpan), cueSpannable.getSpanEnd(cueSpan), "");
            }

            // Collapses each run of spaces to one by deleting from the first space onward: in "a
            // b" the space at 1 is followed by two more, so [1, 3) goes and "a b" remains.
            for (int i2 = 0; i2 < cueSpannable.length(); i2++) {
                if (cueSpannable.charAt(i2) == ' ') {
                    int i3 = i2 + 1;
                    int i4 = i3;
                    while (i4 < cueSpannable.length() && cueSpannable.charAt(i4) == ' ') {
                        i4++;
                    }
                    if (i4 - i3 > 0) {
                        cueSpannable.delete(i2, (i4 - i3) + i2);
                    }
                }
            }

            // After collapsing, one deletion removes any leading space.
            if (cueSpannable.length() > 0 && cueSpannable.charAt(0) == ' ') {
                cueSpannable.delete(0, 1);
            }

            // Drops a space right after a newline, so "a\n b" becomes "a\nb".
            for (int i3 = 0; i3 < cueSpannable.length() - 1; i3++) {
                if (cueSpannable.charAt(i3) == '\n') {
                    int i4 = i3 + 1;
                    if (cueSpannable.charAt(i4) == ' ') {
                        cueSpannable.delete(i4, i3 + 2);
                    }
                }
            }

            if (cueSpannable.length() > 0 && cueSpannable.charAt(cueSpannable.length() - 1) == ' ') {
                cueSpannable.delete(cueSpannable.length() - 1, cueSpannable.length());
            }

            // Drops a space right before a newline, so "a \nb" becomes "a\nb".
            for (int i4 = 0; i4 < cueSpannable.length() - 1; i4++) {
                if (cueSpannable.charAt(i4) == ' ') {
                    int i5 = i4 + 1;
                    if (cueSpannable.charAt(i5) == '\n') {
                        cueSpannable.delete(i4, i5);
                    }
                }
            }

            // Only one trailing newline is removed.
            if (cueSpannable.length() > 0 && cueSpannable.charAt(cueSpannable.length() - 1) == '\n') {
                cueSpannable.delete(cueSpannable.length() - 1, cueSpannable.length());
            }

            // These style values overwrite the builder fields just before build.
            float letterSpacing = cue.letterSpacing;
            int color = cue.color;
            cueBuilder.line = letterSpacing;
            cueBuilder.lineType = color;
            cueBuilder.gravity = cue.gravity;
            cueBuilder.textSize = cue.textSize;
            cueBuilder.shadowRadius = cue.shadowRadius;
            float shadowDy = cue.shadowDy;
            int shadowColor = cue.shadowColor;
            cueBuilder.shadowDy = shadowDy;
            cueBuilder.shadowColor = shadowColor;
            cueBuilder.maxLines = cue.maxLines;

            Block newCue = cueBuilder.build();
            newCueList.add(newCue);
        }

        return newCueList;
    }

    @Override
    public final int getEventIndex(long currentTime) {
        // An index at or past the end of the array becomes -1, so callers never index past it.
        int index = TaskUtils.binarySearch(this.timestamps, currentTime, false);
        if (index >= this.timestamps.length) {
            return -1;
        }
        return index;
    }

    @Override
    public final long getEventTime(int i) {
        // Valid for i from 0 to getEventCount() - 1, in ascending time order.
        return this.timestamps[i];
    }

    @Override
    public final int getEventCount() {
        return this.timestamps.length;
    }
}
