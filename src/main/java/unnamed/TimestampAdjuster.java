package unnamed;

import android.os.SystemClock;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

 /** Maps and adjusts 33-bit MPEG timestamps into a virtual timestamp. */
 public final class TimestampAdjuster {

   /**
    * Passed to reset, this sets the offset to 0 at once, so timestamps pass through unshifted.
    */
   public static final long DO_NOT_OFFSET = Long.MAX_VALUE;

   // The first sample timestamp is taken from the value stored for the calling thread.
   private static final long MODE_SHARED = Long.MAX_VALUE - 1;

   // Marks an unset timestamp.
   private static final long TIME_UNSET = Long.MIN_VALUE + 1;

   // 2^33, the number of distinct values of a 33-bit timestamp.
   private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

   /**
    * Holds the first sample time per thread, used only in MODE_SHARED when the offset is first
    * computed.
    */
   public final ThreadLocal<Long> pendingFirstSampleTimestampUs;

   public long timestampOffsetUs;

   public long lastSampleTimestampUs;

   public long firstSampleTimestampUs;

   /**
    * @param firstSampleTimestampUs The desired virtual timestamp for the first sample in microseconds, or
    *     {@link #DO_NOT_OFFSET} if timestamps should not be offset.
    */
   public TimestampAdjuster(long firstSampleTimestampUs) {
      this.pendingFirstSampleTimestampUs = new ThreadLocal<>();
      reset(firstSampleTimestampUs);
   }

   /**
    * Converts a timestamp in microseconds to a 90 kHz clock timestamp.
    *
    * @param timeUs A timestamp in microseconds.
    * @return The corresponding value as a 90 kHz clock timestamp.
    */
   public static long usToTicks(long timeUs) {
      // Multiplying before dividing keeps precision; for example 1,000,000 us gives 90,000 ticks.
      // Inputs above roughly 1e14 overflow the product.
      return (timeUs * 90000) / 1000000;
   }

   /**
    * Converts a 90 kHz clock timestamp to a timestamp in microseconds.
    *
    * @param ticks A 90 kHz clock timestamp.
    * @return The corresponding value in microseconds.
    */
   public static long ticksToUs(long ticks) {
      // Inverse of usToTicks; 90,000 ticks gives 1,000,000 us, with the result truncated toward
      // zero.
      return (ticks * 1000000) / 90000;
   }

   /**
    * Returns whether the adjuster has been initialized.
    *
    * <p>If the adjuster has not been initialized, the caller should call {@link
    * #waitUntilInitialized}. Initialization will occur when the next sample is adjusted.
    */
   public synchronized boolean isInitialized() {
      return timestampOffsetUs != TIME_UNSET;
   }

   /** Returns the first sample timestamp in microseconds. */
   public synchronized long getFirstSampleUs() {
      // The two sentinel modes have no fixed first time, so TIME_UNSET is returned for them.
      return firstSampleTimestampUs == DO_NOT_OFFSET || firstSampleTimestampUs == MODE_SHARED
          ? TIME_UNSET : firstSampleTimestampUs;
   }

   /** Returns the offset between the first sample timestamp and its first adjusted value. */
   public synchronized long getTimestampOffset() {
      return timestampOffsetUs;
   }

   /**
    * Adjusts a 90 kHz clock timestamp.
    *
    * @param pts The 90 kHz clock timestamp to adjust.
    * @return The adjusted timestamp in microseconds
    */
   public synchronized long adjustTsTimestamp(long pts) {
       long teementime;

       if(pts == TIME_UNSET) return TIME_UNSET;

       if(lastSampleTimestampUs != TIME_UNSET){
           long lastSampleTimestampTick = usToTicks(lastSampleTimestampUs);

           // Finds the 2^33 wrap cycle the last sample fell in; the pts is then placed in that
           // cycle or the next, whichever is not earlier than the last sample, so time never goes
           // backwards.
           long doCycleCount = lastSampleTimestampTick / MAX_PTS_PLUS_ONE;

           long tPTS1 = doCycleCount * MAX_PTS_PLUS_ONE + pts;
           long tPTS2 = (doCycleCount + 1) * MAX_PTS_PLUS_ONE + pts;

           teementime = tPTS1 >= lastSampleTimestampTick ? tPTS1 : tPTS2;
       }
       else { teementime = pts; }


       return toAdjustedTimestamp(ticksToUs(teementime));
   }

   public synchronized long adjustNearest(long pts) {
       long teementime;
       if (pts == TIME_UNSET) {
           return TIME_UNSET;
       }
       if (lastSampleTimestampUs != TIME_UNSET) {
           long lastSampleTimestampTick = usToTicks(lastSampleTimestampUs);
           long doCycleCount = MAX_PTS_PLUS_ONE;
           // Rounds the last tick to the nearest cycle boundary; the candidates sit either side of
           // it and the one closer to the last sample wins, so small backward steps are allowed.
           doCycleCount = (lastSampleTimestampTick + (doCycleCount / 2)) / doCycleCount;
           long tPTS1 = (((doCycleCount - 1) * MAX_PTS_PLUS_ONE) + pts);
           long tPTS2 = ((doCycleCount * MAX_PTS_PLUS_ONE) + pts);
           if (Math.abs(tPTS1 - lastSampleTimestampTick) < Math.abs(tPTS2 - lastSampleTimestampTick)) {
               teementime = tPTS1;
           } else {
               teementime = tPTS2;
           }
       } else {
           teementime = pts;
       }
       return toAdjustedTimestamp(ticksToUs(teementime));
   }

   /**
    * Reset with the specified {@code firstSampleTimestampUs}.
    */
   public synchronized void reset(long firstSampleTimestampUs) {
      this.firstSampleTimestampUs = firstSampleTimestampUs;
      // Long.MAX_VALUE is DO_NOT_OFFSET; every other value leaves the offset unset until the first
      // sample arrives.
      this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0 : TIME_UNSET;
      this.lastSampleTimestampUs = TIME_UNSET;
   }

   /**
    * Offsets a timestamp in microseconds.
    *
    * @param timeUs The timestamp to offset.
    * @return The offset timestamp in microseconds.
    */
   public synchronized long toAdjustedTimestamp(long timeUs) {
      if (timeUs == TIME_UNSET) return TIME_UNSET;

      if (!isInitialized()) {
         // In shared mode the thread must have stored its time through waitUntilInitialized first,
         // or requireNonNull throws.
         long firstSampleTimestamp =
             firstSampleTimestampUs == MODE_SHARED
                 ? Objects.requireNonNull(pendingFirstSampleTimestampUs.get())
                 : firstSampleTimestampUs;
         // The first sample fixes the offset so it maps to the wanted first time; notifyAll wakes
         // the threads blocked in waitUntilInitialized.
         timestampOffsetUs = firstSampleTimestamp - timeUs;
         notifyAll();
      }
      lastSampleTimestampUs = timeUs;
      return timeUs + timestampOffsetUs;
   }

   /**
    * Blocks until the adjuster is initialized.
    *
    * @param checkThread If true, stores {@code timestampInPendingSampleUs} for the calling thread
    *     instead of blocking.
    * @param timestampInPendingSampleUs The first timestamp in the pending sample, in microseconds.
    * @param timeoutMs The timeout for this method in milliseconds, or 0 to block indefinitely.
    * @throws InterruptedException If interrupted whilst blocking.
    * @throws TimeoutException If the specified timeout expired.
    */
   public synchronized void waitUntilInitialized(boolean checkThread,
       long timestampInPendingSampleUs, long timeoutMs) throws InterruptedException,
       TimeoutException {
      // Only valid in shared mode; other modes throw here.
      Assertions.checkState(firstSampleTimestampUs == MODE_SHARED);
      if (isInitialized()) {
         return;
      }
      if (checkThread) {
         // This thread will initialize the offset itself on its next sample, so it stores its time
         // instead of blocking.
         pendingFirstSampleTimestampUs.set(timestampInPendingSampleUs);
      } else if (timeoutMs == 0) {
         while (!isInitialized()) {
            wait();
         }
      } else {
         long timeoutSoFarMs = 0;
         long remainingTimeoutMs = timeoutMs;
         while (!isInitialized()) {
            // Guards against waiting with a non-positive timeout, which wait would treat as
            // forever or reject.
            Assertions.checkState(remainingTimeoutMs > 0);
            long thisWaitStartTimeMs = SystemClock.elapsedRealtime();
            wait(remainingTimeoutMs);
            // Measured elapsed time covers early wakeups, so the total wait stays near timeoutMs.
            timeoutSoFarMs += SystemClock.elapsedRealtime() - thisWaitStartTimeMs;
            if (timeoutSoFarMs >= timeoutMs && !isInitialized()) {
               throw new TimeoutException("TimestampAdjuster failed to initialize in "
                   + timeoutMs + " milliseconds");
            }
            remainingTimeoutMs = timeoutMs - timeoutSoFarMs;
         }
      }
   }

 }
