// Stand-in for Cling's org.fourthline.cling.support.model.PositionInfo (Cling is not served):
// the GetPositionInfo answer; times are UPnP H:MM:SS strings made from milliseconds.
package org.fourthline.cling.support.model;

import java.util.Locale;

public final class PositionInfo {
    private final String trackURI;
    private final String trackMetaData;
    private final long durationMs;
    private final long positionMs;

    /**
     * In this stub times are kept in milliseconds and formatted on each call, whereas Cling's
     * PositionInfo keeps the time strings it is given along with a track number, an absolute time
     * and counters.
     */
    public PositionInfo(String trackURI, String trackMetaData, long durationMs, long positionMs) {
        this.trackURI = trackURI;
        this.trackMetaData = trackMetaData;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public String getTrackMetaData() {
        return trackMetaData;
    }

    public String getTrackDuration() {
        return toTime(durationMs);
    }

    public String getRelTime() {
        return toTime(positionMs);
    }

    public long getPositionMs() {
        return positionMs;
    }

    public static String toTime(long ms) {
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Parses H+:MM:SS[.F] into milliseconds; a malformed value throws NumberFormatException. */
    public static long fromTime(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length != 3) throw new NumberFormatException("Not a time: " + time);
        long h = Long.parseLong(parts[0]);
        long m = Long.parseLong(parts[1]);
        double s = Double.parseDouble(parts[2]);
        if (h < 0 || m < 0 || m > 59 || s < 0 || s >= 60) throw new NumberFormatException("Not a time: " + time);
        return (h * 3600 + m * 60) * 1000 + Math.round(s * 1000);
    }
}
