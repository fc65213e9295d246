/*
 * Serves one sample, read whole from a single DataSpec, as a media period with one track group.
 * continueLoading starts one Loader run of SourceLoadable, which fills a growing byte array.
 * onLoadCompleted stores those bytes and sets loadCompleted, and each SweetImpl stream then hands
 * out the format, that one sample at time zero, and end of stream. onLoadError picks retry or
 * stop; with treatErrorsAsEndOfStream set, a final failure marks the load complete with no data,
 * so streams just end.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class SingleSampleMediaPeriod implements MediaPeriod, Loader.Callback {
   /**
    * The DataSpec the sample is loaded from, despite the field name.
    */
   public final DataSpec allocator;
   public final DataSource.Factory dataSourceFactory;
   /**
    * Optional TransferListener attached to each new DataSource; may be null.
    */
   public final TransferListener trackFormat;
   /**
    * The Format of the single track, handed out by every stream and used in load events.
    */
   public final Format dataSpec;
   public final long durationUs;
   public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
   public final MediaSourceEventListener.EventDispatcher eventDispatcher;
   public final boolean treatErrorsAsEndOfStream;
   public final TrackGroupArray trackGroupArray;
   /**
    * Streams currently handed to the player; selectTracks adds and removes them and seekToUs
    * rewinds them.
    */
   public final ArrayList<SweetImpl> sampleStreams;
   public final Loader loader;
   public boolean loadCompleted;
   /**
    * Null until a load completes; stays null when a failure is treated as end of stream.
    */
   public byte[] sampleData;
   /**
    * Bytes actually read; can be smaller than sampleData.length, which grows by doubling.
    */
   public int sampleSize;

   public SingleSampleMediaPeriod(DataSpec dataSpec, DataSource.Factory dataSourceFactory, TransferListener trackFormat, Format format, long durationUs, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, boolean treatErrorsAsEndOfStream) {
      this.allocator = dataSpec;
      this.dataSourceFactory = dataSourceFactory;
      this.trackFormat = trackFormat;
      this.dataSpec = format;
      this.durationUs = durationUs;
      this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
      this.eventDispatcher = eventDispatcher;
      this.treatErrorsAsEndOfStream = treatErrorsAsEndOfStream;
      // The track group has an empty id and holds only the given format.
      this.trackGroupArray = new TrackGroupArray(new TrackGroup("", format));
      this.sampleStreams = new ArrayList<>();
      this.loader = new Loader("SingleSampleMediaPeriod");
   }

   @Override
   public void prepare(final MediaPeriod.Callback callback, long positionUs) {
      // Nothing needs preparing before the track is known, so onPrepared is called at once.
      callback.onPrepared(this);
   }

   @Override
   public void maybeThrowPrepareError() {
   }

   @Override
   public TrackGroupArray getTrackGroups() {
      return this.trackGroupArray;
   }

   @Override
   public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
      for(int i = 0; i < selections.length; ++i) {
         // An old stream is dropped when its selection is gone or may not be kept, and a new one
         // is made for any selection without a stream, flagged as reset.
         if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
            this.sampleStreams.remove(streams[i]);
            streams[i] = null;
         }

         if (streams[i] == null && selections[i] != null) {
            SweetImpl stream = new SweetImpl();
            this.sampleStreams.add(stream);
            streams[i] = stream;
            streamResetFlags[i] = true;
         }
      }

      return positionUs;
   }

   @Override
   public void reevaluateBuffer(long positionUs) {
   }

   @Override
   public boolean continueLoading(LoadingInfo playbackState) {
      // Starts a load only when none has completed, none is running and the loader has no fatal
      // error; otherwise returns false.
      if (!loadCompleted && !loader.isLoading() && !loader.hasFatalError()) {
         DataSource dataSource = this.dataSourceFactory.createDataSource();
         TransferListener transferListener = this.trackFormat;
         if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
         }

         SingleSampleMediaPeriod.SourceLoadable loadable = new SingleSampleMediaPeriod.SourceLoadable(this.allocator, dataSource);
         // The retry count from the policy sets how many errors the loader tolerates before
         // failing for good.
         long elapsedRealtimeMs = this.loader.startLoading(loadable, this, this.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(1));
         this.eventDispatcher.loadStarted(new LoadEventInfo(loadable.loadTaskId, this.allocator, elapsedRealtimeMs), 1, -1, this.dataSpec, 0, (Object)null, 0L, this.durationUs);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isLoading() {
      return this.loader.isLoading();
   }

   @Override
   public long getNextLoadPositionUs() {
      // Returns 0 while a load is still needed and not running, otherwise Long.MIN_VALUE, which
      // the MediaPeriod contract reads as end of source.
      return !loadCompleted && !loader.isLoading() ? 0L : Long.MIN_VALUE;
   }

   @Override
   public long readDiscontinuity() {
      return -9223372036854775807L;
   }

   @Override
   public long getBufferedPositionUs() {
      // Before completion nothing is buffered, so 0; after it, Long.MIN_VALUE marks the whole
      // source as buffered.
      return loadCompleted ? Long.MIN_VALUE : 0;
   }

   @Override
   public long seekToUs(long positionUs) {
      for(int i = 0; i < this.sampleStreams.size(); ++i) {
         SweetImpl stream = this.sampleStreams.get(i);
         // Streams that had ended go back to state 1, so readData hands out the same sample again;
         // streams in state 0 still begin with the format.
         if (stream.streamState == 2) {
            stream.streamState = 1;
         }
      }

      return positionUs;
   }

   @Override
   public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
      return positionUs;
   }

   @Override
   public void discardBuffer(long positionUs, boolean toKeyframe) {
   }

   @Override
   public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
      SingleSampleMediaPeriod.SourceLoadable sourceLoadable = (SingleSampleMediaPeriod.SourceLoadable) loadable;
      StatsDataSource dataSource = sourceLoadable.dataSource;
      LoadEventInfo loadEventInfo = new LoadEventInfo(sourceLoadable.loadTaskId, sourceLoadable.allocator, dataSource.getLastOpenedUri(), dataSource.getLastResponseHeaders(), elapsedRealtimeMs, loadDurationMs, dataSource.getBytesRead());
      this.loadErrorHandlingPolicy.onLoadTaskConcluded(sourceLoadable.loadTaskId);
      this.eventDispatcher.loadCanceled(loadEventInfo, 1, -1, (Format)null, 0, (Object)null, 0L, this.durationUs);
   }

   @Override
   public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
      SingleSampleMediaPeriod.SourceLoadable sourceLoadable = (SingleSampleMediaPeriod.SourceLoadable) loadable;
      // The byte count from the StatsDataSource, cast to int, gives how much of the array is real
      // data.
      this.sampleSize = (int)sourceLoadable.dataSource.getBytesRead();
      byte[] data = sourceLoadable.data;
      Objects.requireNonNull(data);

      this.sampleData = data;
      this.loadCompleted = true;
      StatsDataSource dataSource = sourceLoadable.dataSource;
      // Reports sampleSize rather than getBytesRead, which is the same count taken as an int.
      LoadEventInfo loadEventInfo = new LoadEventInfo(sourceLoadable.loadTaskId, sourceLoadable.allocator, dataSource.getLastOpenedUri(), dataSource.getLastResponseHeaders(), elapsedRealtimeMs, loadDurationMs, this.sampleSize);
      // The policy is told this task is finished only after the data and completion flag are
      // stored.
      this.loadErrorHandlingPolicy.onLoadTaskConcluded(sourceLoadable.loadTaskId);
      this.eventDispatcher.loadCompleted(loadEventInfo, 1, -1, this.dataSpec, 0, (Object)null, 0L, this.durationUs);
   }

   @Override
   public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
      SingleSampleMediaPeriod.SourceLoadable sourceLoadable = (SingleSampleMediaPeriod.SourceLoadable) loadable;
      StatsDataSource dataSource = sourceLoadable.dataSource;
      LoadEventInfo loadEventInfo = new LoadEventInfo(sourceLoadable.loadTaskId, sourceLoadable.allocator, dataSource.getLastOpenedUri(), dataSource.getLastResponseHeaders(), elapsedRealtimeMs, loadDurationMs, dataSource.getBytesRead());
      long durationUs = this.durationUs;
      MediaLoadData mediaLoadData = new MediaLoadData(1, -1, this.dataSpec, 0, null, 0L, Util.usToMs(durationUs));
      long retryDelayMs = this.loadErrorHandlingPolicy.getRetryDelayMsFor(new LoadErrorHandlingPolicy.LoadErrorInfo(loadEventInfo, mediaLoadData, error, errorCount));
      // Stops when the policy gives that no-retry value or the error count reaches the minimum
      // retry count, e.g. a minimum of 3 and errorCount 3 stops.
      boolean cancel = retryDelayMs == -9223372036854775807L || errorCount >= this.loadErrorHandlingPolicy.getMinimumLoadableRetryCount(1);
      Loader.LoadErrorAction loadErrorAction;
      // Only a stopping load is turned into end of stream; a retryable error still retries even
      // when treatErrorsAsEndOfStream is set.
      if (this.treatErrorsAsEndOfStream && cancel) {
         Log2.warn("SingleSampleMediaPeriod", "Loading failed, treating as end-of-stream.", (Throwable)error);
         this.loadCompleted = true;
         loadErrorAction = Loader.DONT_RETRY;
      } else {
         loadErrorAction = retryDelayMs != -9223372036854775807L ? Loader.createRetryAction(false, retryDelayMs) : Loader.DONT_RETRY_FATAL;
      }

      // A load counts as canceled whenever the action is not a retry, which covers both DONT_RETRY
      // and DONT_RETRY_FATAL.
      boolean wasCanceled = loadErrorAction.isRetry();
      wasCanceled = !wasCanceled;
      this.eventDispatcher.loadError(loadEventInfo, 1, -1, this.dataSpec, 0, (Object)null, 0L, durationUs, error, wasCanceled);
      // The policy hears that the task concluded only when no retry will follow.
      if (wasCanceled) {
         this.loadErrorHandlingPolicy.onLoadTaskConcluded(sourceLoadable.loadTaskId);
      }

      return loadErrorAction;
   }

   /**
    * State per stream: 0 before the format is handed out, 1 after it, 2 once the sample or end of
    * stream has been handed out.
    */
   public final class SweetImpl implements SampleStream {
      public boolean notifiedFormat;
      public int streamState;

      /**
       * The downstream format change event fires once per stream, on the first read or skip.
       */
      public void maybeNotifyDownstreamFormat() {
         if (!this.notifiedFormat) {
            SingleSampleMediaPeriod.this.eventDispatcher.downstreamFormatChanged(MimeTypes.getTrackType(SingleSampleMediaPeriod.this.dataSpec.sampleMimeType), SingleSampleMediaPeriod.this.dataSpec, 0, (Object)null, 0L);
            this.notifiedFormat = true;
         }

      }

      @Override
      public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
         this.maybeNotifyDownstreamFormat();
         // A completed load with no data comes from a failure treated as end of stream, so the
         // stream ends without a sample.
         if (SingleSampleMediaPeriod.this.loadCompleted && SingleSampleMediaPeriod.this.sampleData == null) {
            this.streamState = 2;
         }

         // An ended stream returns -4 with a buffer flagged 4, however often it is read.
         if (this.streamState == 2) {
            buffer.setFlags(4);
            return -4;
         } else if ((readFlags & 2) == 0 && this.streamState != 0) {
            if (!SingleSampleMediaPeriod.this.loadCompleted) {
               // Returns -3 while the load is still running, so the caller reads again later.
               return -3;
            } else {
               Objects.requireNonNull(SingleSampleMediaPeriod.this.sampleData);
               buffer.setFlags(1);
               buffer.timeUs = 0L;
               // With read-flag bit 4 set only flags and time are filled, and no bytes are copied.
               if ((readFlags & 4) == 0) {
                  buffer.ensureSpaceForWrite(SingleSampleMediaPeriod.this.sampleSize);
                  buffer.data.put(SingleSampleMediaPeriod.this.sampleData, 0, SingleSampleMediaPeriod.this.sampleSize);
               }

               // With read-flag bit 1 set the state stays put, so the same sample can be read
               // again.
               if ((readFlags & 1) == 0) {
                  this.streamState = 2;
               }

               return -4;
            }
         } else {
            formatHolder.format = SingleSampleMediaPeriod.this.dataSpec;
            this.streamState = 1;
            return -5;
         }
      }

      @Override
      public void maybeThrowError() throws IOException {
         // With treatErrorsAsEndOfStream set, load errors never surface here; they end the stream
         // instead.
         if (!SingleSampleMediaPeriod.this.treatErrorsAsEndOfStream) {
            SingleSampleMediaPeriod.this.loader.maybeThrowError();
         }
      }

      @Override
      public boolean isReady() {
         // Ready only after the load completes, including a failure treated as end of stream.
         return SingleSampleMediaPeriod.this.loadCompleted;
      }

      @Override
      public int skipData(long positionUs) {
         this.maybeNotifyDownstreamFormat();
         // Any skip past time 0 consumes the single sample and returns 1; e.g. positionUs 0 or an
         // ended stream returns 0.
         if (positionUs > 0L && this.streamState != 2) {
            this.streamState = 2;
            return 1;
         } else {
            return 0;
         }
      }
   }

   public static final class SourceLoadable implements Loader.Loadable {
      public byte[] data;
      /**
       * A fresh id per loadable, used in every load event and for onLoadTaskConcluded.
       */
      public final long loadTaskId = LoadEventInfo.getNewId();
      public final DataSpec allocator;
      public final StatsDataSource dataSource;

      @Override
      public void load() throws IOException {
         // Resetting the count makes a retried load start counting from zero.
         this.dataSource.resetBytesRead();

         try {
            this.dataSource.open(this.allocator);
            int sampleSize = 0;

            // Grow the buffer until the source reports end of input
            for (int read = 0; read != -1; read = this.dataSource.read(this.data, sampleSize, this.data.length - sampleSize)) {
               sampleSize = (int) this.dataSource.getBytesRead();

               if (this.data == null) {
                  this.data = new byte[1024];
               } else if (sampleSize == this.data.length) {
                  this.data = Arrays.copyOf(this.data, this.data.length * 2);
               }
            }
         } finally {
            // The source is closed even when open or read throws, and close errors are not raised.
            DataSourceUtil.closeQuietly(this.dataSource);
         }

      }

      public SourceLoadable(DataSpec dataSpec, DataSource dateSource) {
         this.allocator = dataSpec;
         this.dataSource = new StatsDataSource(dateSource);
      }

      @Override
      public final void cancelLoad() {
      }
   }
}
