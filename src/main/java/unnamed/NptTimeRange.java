package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NptTimeRange {

    /**
     * The end uses the same unset value that parse gives for a missing end.
     */
    public static final NptTimeRange ZERO = new NptTimeRange(0L, -9223372036854775807L);

    /**
     * The pattern accepts "npt:" or "npt=", optional spaces around the dash, and an optional end.
     * For example, "npt=10.5-20" gives startMs 10500 and endMs 20000.
     */
    public static final Pattern NPT_PATTERN =
            Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startMs;

    public final long endMs;


    public NptTimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /**
     * Parses an NPT time range of the form "start-" or "start-end". A start of "now" is read as 0,
     * a missing end as an unset time.
     *
     * @param nptTimeRangeString "start-" or "start-end" time in npt format.
     * @return an instance of NptTimeRange.
     */
    public static NptTimeRange parse(String nptTimeRangeString) {
        try {
            Matcher matcher = NPT_PATTERN.matcher(nptTimeRangeString);
            androidx.media3.exoplayer.rtsp.goto_.do__4(matcher.matches(), nptTimeRangeString);
            String nowString = matcher.group(1);
            androidx.media3.exoplayer.rtsp.goto_.do__4(nowString != null, nptTimeRangeString);

            long startMs = nowString.equals("now")
                    ? 0L
                    : (long) (Float.parseFloat(nowString) * 1000);
            String endString = matcher.group(2);
            long endMs = -9223372036854775807L;
            if (endString != null) {
                boolean valid;
                try {
                    // An end earlier than the start fails the check below.
                    valid = (endMs = (long) (Float.parseFloat(endString) * 1000)) >= startMs;
                } catch (NumberFormatException e) {
                    throw androidx.media3.common.ParserException.createForMalformedManifest(endString, e);
                }
                androidx.media3.exoplayer.rtsp.goto_.do__4(valid, nptTimeRangeString);
            }
            return new NptTimeRange(startMs, endMs);
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
