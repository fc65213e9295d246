/*
 * Locates a byte position for a target time by repeated interpolated guessing over a seekable
 * input. startSeek opens a SearchState from the bounds in seekMap. doSearch then skips to each
 * guess, asks the TimestampSeeker where the target lies, and narrows the floor or ceiling until
 * the range is small or an exact position is found. doSearch returns 0 when the input already sits
 * at the answer, or 1 with the position stored in the DeltaCounter, after which the caller must
 * move the input there and call again. clearSearch ends the search and releases the timestamp
 * seeker.
 */
package unnamed;

import java.io.IOException;

public abstract class BinarySeeker {
    public final BinarySearchSeekMap seekMap;
    public final TimestampSeeker timestampSeeker;
    /**
     * When ceiling minus floor position is at or below this value, the search stops and settles on
     * the floor position.
     */
    public final int minSearchLength;
    /**
     * Null means no search is open; startSeek sets it and clearSearch clears it.
     */
    public SearchState currentSearch;

    public BinarySeeker(
            TimestampConverter timestampConverter,
            TimestampSeeker timestampSeeker,
            long durationUs,
            long ceilingTimeUs,
            long floorPosition,
            long ceilingPosition,
            long approxBytesPerFrame,
            int minimumSearchRange) {
        this.timestampSeeker = timestampSeeker;
        this.minSearchLength = minimumSearchRange;
        this.seekMap =
                new BinarySearchSeekMap(
                        timestampConverter,
                        durationUs,
                        ceilingTimeUs,
                        floorPosition,
                        ceilingPosition,
                        approxBytesPerFrame);
    }

    public final boolean isSearching() {
        return currentSearch != null;
    }

    public final void startSeek(long timeUs) {
        SearchState currentSearch = this.currentSearch;
        // A repeat request for the same time keeps the state already narrowed instead of starting
        // over.
        if (currentSearch != null && currentSearch.timeUs == timeUs) {
            return;
        }
        // The second argument, the time converted by the seek map's converter, becomes the state's
        // targetTimeUs; this is the value passed to seekTo and computeGuess.
        this.currentSearch =
                new SearchState(
                        timeUs,
                        seekMap.converter.timeToPosition(timeUs),
                        seekMap.floorTimeUs,
                        seekMap.ceilingTimeUs,
                        seekMap.floorPosition,
                        seekMap.ceilingPosition,
                        seekMap.approxBytesPerFrame);
    }

    public final void clearSearch() {
        currentSearch = null;
        // The timestamp seeker is released every time a search ends, whether it finished or was
        // abandoned.
        timestampSeeker.release();
    }

    /**
     * Requires an open search; checkNotNull fails if startSeek was not called or the search has
     * already been cleared.
     */
    public final int doSearch(ExtractorInput input, DeltaCounter deltaCounter) throws IOException {
        while (true) {
            SearchState searchState = currentSearch;
            Assertions.checkNotNull(searchState);

            long floorPosition = searchState.floorPosition;
            long ceilingPosition = searchState.ceilingPosition;
            long nextGuess = searchState.nextGuess;
            long searchRange = ceilingPosition - floorPosition;

            if (searchRange <= minSearchLength) {
                clearSearch();
                return finishSeek(input, floorPosition, deltaCounter);
            }

            // When the guess can't be reached by a forward skip, the search stays open. After the
            // caller repositions the input to nextGuess, the next call skips zero bytes and
            // continues with the same bounds.
            if (!skipTo(input, nextGuess)) {
                return finishSeek(input, nextGuess, deltaCounter);
            }

            // Peeking restarts from the current read position, so the timestamp seeker inspects
            // data at the guess.
            input.resetPeekPosition();
            SeekResult seekOperationParams =
                    timestampSeeker.seekTo(input, searchState.targetTimeUs);

            switch (seekOperationParams.type) {
                case 0:
                    // The skip result is not checked; if the position is out of reach, finishSeek
                    // returns 1 with that position instead.
                    skipTo(input, seekOperationParams.position);
                    clearSearch();
                    return finishSeek(input, seekOperationParams.position, deltaCounter);
                case -1:
                    // Type -1 tightens the ceiling to the reported time and position.
                    searchState.ceilingTimeUs = seekOperationParams.timeUs;
                    searchState.ceilingPosition = seekOperationParams.position;
                    break;
                case -2:
                    // Type -2 raises the floor to the reported time and position.
                    searchState.floorTimeUs = seekOperationParams.timeUs;
                    searchState.floorPosition = seekOperationParams.position;
                    break;
                case -3:
                    // Type -3 gives up and settles on the current guess.
                    clearSearch();
                    return finishSeek(input, nextGuess, deltaCounter);
                default:
                    throw new IllegalStateException("Invalid case");
            }

            // The next guess is interpolated inside the narrowed bounds, and the loop tries again.
            searchState.nextGuess =
                    SearchState.computeGuess(
                            searchState.targetTimeUs,
                            searchState.floorTimeUs,
                            searchState.ceilingTimeUs,
                            searchState.floorPosition,
                            searchState.ceilingPosition,
                            searchState.offset);
        }
    }

    public final boolean skipTo(ExtractorInput reader, long position) throws IOException {
        long delta = position - reader.getPosition();
        // only skip forward, and by at most 256 KiB
        if (delta < 0L || delta > 262144L) {
            return false;
        }
        // The 256 KiB bound keeps the int cast exact.
        reader.skipFully((int) delta);
        return true;
    }

    /**
     * Returns 0 only if the reader is already at seekPosition. Otherwise it records the position
     * in countDelta.value and returns 1 so the caller repositions the input.
     */
    public final int finishSeek(ExtractorInput reader, long seekPosition, DeltaCounter countDelta) {
        if (seekPosition == reader.getPosition()) {
            return 0;
        }
        countDelta.value = seekPosition;
        return 1;
    }

    public interface TimestampConverter {
        long timeToPosition(long timeUs);
    }

    public interface TimestampSeeker {
        SeekResult seekTo(ExtractorInput input, long targetTimestamp) throws IOException;
        void release();
    }

    public static final class BinarySearchSeekMap implements SeekMap2 {
        public final TimestampConverter converter;
        public final long durationUs;
        public final long ceilingTimeUs;
        public final long floorTimeUs;
        public final long ceilingPosition;
        public final long floorPosition;
        public final long approxBytesPerFrame;

        public BinarySearchSeekMap(
                TimestampConverter timestampConverter, long durationUs, long ceilingTimeUs,
                long floorPosition, long ceilingPosition, long approxBytesPerFrame) {
            this.converter = timestampConverter;
            this.durationUs = durationUs;
            // The floor time always starts at zero, and every new search takes its starting bounds
            // from here.
            this.floorTimeUs = 0;
            this.ceilingTimeUs = ceilingTimeUs;
            this.floorPosition = floorPosition;
            this.ceilingPosition = ceilingPosition;
            this.approxBytesPerFrame = approxBytesPerFrame;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            long targetPosition = converter.timeToPosition(timeUs);
            // Both seek points are the same interpolated guess, made with the full initial bounds.
            long seekPosition = SearchState.computeGuess(targetPosition, floorTimeUs, ceilingTimeUs, floorPosition, ceilingPosition, approxBytesPerFrame);
            SeekPoint seekPoint = new SeekPoint(timeUs, seekPosition);
            return new SeekPoints(seekPoint, seekPoint);
        }
    }

    public static final class SeekResult {
        public static final SeekResult NO_SEEK;
        public final int type;
        public final long position;
        public final long timeUs;

        public SeekResult(int type, long timeUs, long position) {
            this.type = type;
            this.timeUs = timeUs;
            this.position = position;
        }

        public static SeekResult seekBackward(long targetUs, long position) {
            return new SeekResult(-1, targetUs, position);
        }

        public static SeekResult seekForward(long targetUs, long position) {
            return new SeekResult(-2, targetUs, position);
        }

        public static SeekResult positionFound(long position) {
            // doSearch reads timeUs only for types -1 and -2, so the fixed time here is never
            // used.
            return new SeekResult(0, -9223372036854775807L, position);
        }
        
        static {
            // Its position is not read either, because type -3 settles on the current guess.
            NO_SEEK = new SeekResult(-3, -9223372036854775807L, -1);
        }
    }

    public static final class SearchState {
        public final long targetTimeUs;
        public final long timeUs;
        public long floorTimeUs;
        public long ceilingTimeUs;
        public long floorPosition;
        public long ceilingPosition;
        public long nextGuess;
        public final long offset;

        public SearchState(long targetTimeUs, long timeUs, long floorTimeUs, long ceilingTimeUs,
                           long floorPosition, long ceilingPosition, long offset) {
            // The first argument is kept as timeUs (the requested time that startSeek compares
            // against). The second becomes targetTimeUs.
            this.timeUs = targetTimeUs;
            this.targetTimeUs = timeUs;
            this.floorTimeUs = floorTimeUs;
            this.ceilingTimeUs = ceilingTimeUs;
            this.floorPosition = floorPosition;
            this.ceilingPosition = ceilingPosition;
            this.offset = offset;
            this.nextGuess = computeGuess(timeUs, floorTimeUs, ceilingTimeUs, floorPosition, ceilingPosition, offset);
        }

        public static long computeGuess(long targetTimeUs, long floorTimeUs, long ceilingTimeUs, long floorPosition,
                                         long ceilingPosition, long offset) {
            // Bounds within one unit of each other leave nothing to interpolate, so the floor is
            // returned. This also keeps timeRange above one, which means the division below never
            // divides by zero.
            if (floorPosition + 1L >= ceilingPosition || floorTimeUs + 1L >= ceilingTimeUs) {
                return floorPosition;
            }
            long timeRange = ceilingTimeUs - floorTimeUs;
            long offsetTime = targetTimeUs - floorTimeUs;
            // Example: positions 0 to 1000, times 0 to 100, target 50, offset 10. The split is
            // 10.0 bytes per time unit, offsetPosition is 500, and the estimate is 0 + 500 - 10 =
            // 490.
            float positionSplit = (float) (ceilingPosition - floorPosition) / timeRange;
            long offsetPosition = (long) (offsetTime * positionSplit);
            long estimatedTimeMidUs = floorPosition + offsetPosition - offset;
            // Pulls the guess back by one twentieth of the interpolated distance: 490 - 25 = 465
            // in the example. The result is then passed to clamp with floorPosition and
            // ceilingPosition - 1, here 0 and 999.
            long underestimateAdjustment = offsetPosition / 20L;
            return TaskUtils.clamp(estimatedTimeMidUs - underestimateAdjustment, floorPosition, ceilingPosition - 1L);
        }
    }

    public static final class IdentityConverter implements TimestampConverter {
        @Override
        public long timeToPosition(long timeUs) {
            // Positions equal times, so the search interpolates directly on timestamps.
            return timeUs;
        }
    }
}
