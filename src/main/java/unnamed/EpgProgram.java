/*
 * Holds a day's guide data parsed from JSON with Gson, together with the programs inside it. parse
 * builds the outer object. parseTimes then turns each entry's start and end strings into epoch
 * milliseconds by prefixing the outer date and parsing the result with the given format, and
 * replaces each title with StringCodec.decode of it. getCurrentProgramText picks the first entry
 * whose time window contains the current clock.
 */
package unnamed;

import android.text.TextUtils;

import com.fsttaf.viq.R;
import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public final class EpgProgram {
    @SerializedName("title")
    private String title;
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public static EpgProgram parse(String s, String key, SimpleDateFormat format) {
        try {
            EpgProgram program = App.instance.gson.fromJson(s, EpgProgram.class);
            program.parseTimes(format);
            program.key = key;
            return program;
        } catch (Exception e) {
            return new EpgProgram();
        }
    }

    public final void parseTimes(SimpleDateFormat format) {
        for (EpgProgram p : epgData == null ? Collections.<EpgProgram>emptyList() : epgData) {
            long startMs = 0L;
            try {
                // Uses the outer object's date, not the entry's, so the format must match the date
                // text directly followed by the time text; a parse failure leaves 0.
                startMs = format.parse(getDate() + p.getStart()).getTime();
            } catch (Exception e) {
            }
            p.startTime = startMs;
            long endMs = 0L;
            try {
                endMs = format.parse(getDate() + p.getEnd()).getTime();
            } catch (Exception e) {
            }
            p.endTime = endMs;
            p.title = StringCodec.decode(p.getTitle());
        }
    }

    @SerializedName("epg_data")
    private List<EpgProgram> epgData;
    @SerializedName("date")
    private String date;
    @SerializedName("end")
    private String end;
    @SerializedName("start")
    private String start;
    @SerializedName("key")
    private String key;
    public long startTime;
    public long endTime;

    public final String getKey() {
        return key;
    }

    public String getStart() {
        return TextUtils.isEmpty(start) ? "" : start;
    }

    public String getEnd() {
        return TextUtils.isEmpty(end) ? "" : end;
    }

    public String getDate() {
        return TextUtils.isEmpty(date) ? "" : date;
    }

    public String getCurrentProgramText() {
        for (EpgProgram p : epgData == null ? Collections.<EpgProgram>emptyList() : epgData) {
            // Both bounds are inclusive; an entry whose end failed to parse has endTime 0 and
            // never matches.
            if (p.startTime <= System.currentTimeMillis() && System.currentTimeMillis() <= p.endTime) {
                if (p.getTitle().isEmpty()) return "";
                // Without both times, the title is shown through the play_now string resource
                // instead of as a time range.
                if (p.getStart().isEmpty() || p.getEnd().isEmpty()) {
                    return Dimens.getFormattedString(R.string.play_now, p.getTitle());
                }
                return p.getStart() + " ~ " + p.getEnd() + "  " + p.getTitle();
            }
        }
        return "";
    }
}
