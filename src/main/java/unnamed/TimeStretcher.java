/*
 * Changes the tempo and pitch of interleaved 16-bit PCM. process() time-stretches the frames
 * buffered in inputBuffer (sampleCount of them) by dropping or repeating whole pitch periods
 * joined with cross-fades. It then linearly resamples the frames produced in that call whenever
 * the combined rate factor is not 1. Leftover input and resampler state carry over between calls,
 * so one instance must be fed a single continuous stream.
 */
package unnamed;

import java.util.Arrays;

/** A time stretcher that adjusts the tempo (speed) and pitch of the audio data. */
public final class TimeStretcher {
  public final int inputRate, channels;
  public final float tempo, pitch;

  public final float ratio;
  public final int windowSize;

  public final int minPeriod, searchWindow;
  public final short[] frameAverages;

  public int stretchPos;
  public int fracCount;

  public short[] inputBuffer;
  public short[] outputBuffer;
  public short[] tempBuffer;
  public int outputCount;
  public int writtenCount;
  public int sampleCount;
  public int skipCount;

  public int minDiffRatio;
  public int maxDiffRatio;
  public int lastPeriod;
  public int lastSegment;

  public TimeStretcher(int inputRate, int channels, float tempo, float pitch, int sampleRate) {
    this.inputRate = inputRate;
    this.channels = channels;
    this.tempo = tempo;
    this.pitch = pitch;

    // ratio is the input rate over the target rate, e.g. 44100/48000 ≈ 0.919; multiplied by pitch,
    // it gives the resample factor.
    this.ratio = (float) inputRate / sampleRate;
    // At 44100 Hz these give minPeriod 110, searchWindow 678 and windowSize 1356 frames.
    this.minPeriod = inputRate / 400; // 2.5ms
    this.searchWindow = inputRate / 65; // about 15ms
    this.windowSize = searchWindow * 2; // about 30ms

    this.frameAverages = new short[windowSize];
    this.inputBuffer = new short[windowSize * channels];
    this.outputBuffer = new short[windowSize * channels];
    this.tempBuffer = new short[windowSize * channels];
  }

  /**
   * start and len count frames, and are multiplied by channels to index the interleaved arrays.
   */
  public void writeOutput(short[] source, int start, int len) {
    outputBuffer = ensureCapacity(outputBuffer, outputCount, len);
    System.arraycopy(source, start * channels, outputBuffer, outputCount * channels, len * channels);
    outputCount += len;
  }

  public void process() {
    int start = outputCount;
    float stretch = tempo / pitch;
    float resample = ratio * pitch;

    // A stretch within 0.00001 of 1 counts as unity, so all pending input is copied straight to
    // the output.
    if (stretch > 1.00001 || stretch < 0.99999) {
      // With fewer than windowSize frames buffered, nothing is stretched and the input waits for
      // the next call.
      if (sampleCount >= windowSize) {
        int consumed = 0;
        do {
          // Frames still owed from the previous period's skipCount are copied unchanged before the
          // next search.
          if (skipCount > 0) {
            int skip = Math.min(windowSize, skipCount);
            writeOutput(inputBuffer, consumed, skip);
            consumed += skip;
            skipCount -= skip;
          } else {
            // Find the pitch period, searching a downsampled copy first at high rates
            int factor = inputRate > 4000 ? inputRate / 4000 : 1;
            int period;
            if (channels == 1 && factor == 1) {
              period = findPeriod(inputBuffer, consumed, minPeriod, searchWindow);
            } else {
              calcAverages(inputBuffer, consumed, factor);
              period = findPeriod(frameAverages, 0, minPeriod / factor, searchWindow / factor);
              if (factor != 1) {
                int center = period * factor;
                int d = factor * 4;
                int min = Math.max(center - d, minPeriod);
                int max = Math.min(center + d, searchWindow);
                if (channels == 1) {
                  period = findPeriod(inputBuffer, consumed, min, max);
                } else {
                  calcAverages(inputBuffer, consumed, 1);
                  period = findPeriod(frameAverages, 0, min, max);
                }
              }
            }
            // Reuses the previous period when this match is poor: both history values must be set,
            // the max and min diff ratios must lie within 3×, and the min diff ratio must exceed
            // 1.5× the previous one.
            boolean repeat =
                minDiffRatio != 0
                    && lastSegment != 0
                    && maxDiffRatio <= minDiffRatio * 3
                    && minDiffRatio * 2 > lastPeriod * 3;
            int samples = repeat ? lastSegment : period;
            // lastPeriod holds the previous minDiffRatio rather than a period; lastSegment holds
            // the previous period.
            lastPeriod = minDiffRatio;
            lastSegment = period;

            // Speed-up fades one period into the next. With stretch 1.5 and period 100: fade 100,
            // skipCount 100, so 300 frames are consumed for 200 output. With stretch 3: fade 50,
            // so 150 are consumed for 50 output.
            if (stretch > 1) {
              int fadeCount, window;
              if (stretch >= 2) {
                window = samples;
                fadeCount = (int) (samples / (stretch - 1));
              } else {
                window = samples;
                skipCount = (int) ((2 - stretch) * window / (stretch - 1));
                fadeCount = window;
              }
              outputBuffer = ensureCapacity(outputBuffer, outputCount, fadeCount);
              crossFade(
                  fadeCount,
                  channels,
                  outputBuffer,
                  outputCount,
                  inputBuffer,
                  consumed,
                  inputBuffer,
                  consumed + window);
              outputCount += fadeCount;
              consumed += window + fadeCount;
            } else {
              int window;
              int fadeCount;
              // Slow-down copies a period and then fades back into it. With stretch 0.75 and
              // period 100: 200 frames are output for 100 consumed, then skipCount 200 are copied,
              // so 400 frames are output for 300 consumed.
              if (stretch < 0.5) {
                window = samples;
                fadeCount = (int) (window * stretch / (1 - stretch));
              } else {
                window = samples;
                skipCount = (int) ((2 * stretch - 1) * window / (1 - stretch));
                fadeCount = window;
              }
              outputBuffer = ensureCapacity(outputBuffer, outputCount, window + fadeCount);
              System.arraycopy(
                  inputBuffer,
                  consumed * channels,
                  outputBuffer,
                  outputCount * channels,
                  channels * window);
              crossFade(
                  fadeCount,
                  channels,
                  outputBuffer,
                  outputCount + window,
                  inputBuffer,
                  consumed + window,
                  inputBuffer,
                  consumed);
              outputCount += window + fadeCount;
              consumed += fadeCount;
            }
          }
        } while (consumed + windowSize <= sampleCount);

        int remaining = sampleCount - consumed;
        // Unconsumed frames move to the front so that the next call resumes where this one
        // stopped.
        System.arraycopy(inputBuffer, consumed * channels, inputBuffer, 0, channels * remaining);
        sampleCount = remaining;
      }
    } else {
      writeOutput(inputBuffer, 0, sampleCount);
      sampleCount = 0;
    }
    // Only frames produced during this call, from start onward, are resampled.
    if (resample != 1.0f && outputCount != start) {
      int inRate = inputRate;
      // samples is the number of output frames per inRate input frames. Both are halved until each
      // is at most 16384, which keeps samples*(fracCount+1) and inRate*stretchPos within int
      // range. For example, 44100 with resample 1.5 goes from 29400 to 7350 and 11025.
      int samples = (int) (inputRate / resample);
      while (samples > 16384 || inRate > 16384) {
        samples /= 2;
        inRate /= 2;
      }
      int count = outputCount - start;
      // New frames are appended after any frame kept from the last call, and outputCount rewinds
      // to start so the resampled frames replace them.
      tempBuffer = ensureCapacity(tempBuffer, writtenCount, count);
      System.arraycopy(
          outputBuffer, start * channels, tempBuffer, writtenCount * channels, channels * count);
      outputCount = start;
      writtenCount += count;
      int pos;
      for (pos = 0; pos < writtenCount - 1; ++pos) {
        // Emits output frames while output time stretchPos/samples is before input time
        // (fracCount+1)/inRate, interpolating frames pos and pos+1 by their distance.
        while (samples * (fracCount + 1) > inRate * stretchPos) {
          outputBuffer = ensureCapacity(outputBuffer, outputCount, 1);
          for (int ch = 0; ch < channels; ch++) {
            int s1 = tempBuffer[pos * channels + ch];
            int s2 = tempBuffer[pos * channels + ch + channels];
            int s =
                ((samples * (fracCount + 1) - inRate * stretchPos) * s1
                        + (inRate * stretchPos - samples * (fracCount)) * s2)
                    / (samples * (fracCount + 1) - samples * (fracCount));
            outputBuffer[outputCount * channels + ch] = (short) s;
          }
          stretchPos++;
          outputCount++;
        }
        fracCount++;
        // After inRate input frames, exactly samples output frames must exist, and both counters
        // reset to stay small.
        if (fracCount == inRate) {
          fracCount = 0;
          Assertions.check(stretchPos == samples);
          stretchPos = 0;
        }
      }
      // The last frame is kept because it is the left neighbour for the first interpolation of the
      // next call.
      if (pos != 0) {
        System.arraycopy(tempBuffer, pos * channels, tempBuffer, 0, (writtenCount - pos) * channels);
        writtenCount -= pos;
      }
    }
  }

  /**
   * pos and need count frames. Growth is to 1.5× plus need: 1356 frames with pos 1300 and need 100
   * become 2134.
   */
  public short[] ensureCapacity(short[] arr, int pos, int need) {
    int len = arr.length / channels;
    if (pos + need <= len) return arr;
    return Arrays.copyOf(arr, (len * 3 / 2 + need) * channels);
  }

  /**
   * Tries each lag in the range, summing absolute differences over lag samples between a segment
   * and the segment one lag later. It compares diff/lag by cross-multiplying, returns the lag with
   * the lowest ratio, and stores both the lowest and highest ratios in fields. Samples are read
   * contiguously, so the buffer must be mono or already averaged.
   */
  public int findPeriod(short[] arr, int start, int minOffset, int maxOffset) {
    int base = start;
    int minPeriod = 0;
    int minDiff = 1;
    int maxPeriod = 255;
    int maxDiff = 0;
    for (int len = minOffset; len <= maxOffset; len++) {
      int diff = 0;
      for (int i = 0; i < len; i++)
        diff += Math.abs(arr[base * channels + i] - arr[base * channels + len + i]);
      if (diff * minPeriod < minDiff * len) {
        minDiff = diff;
        minPeriod = len;
      }
      if (diff * maxPeriod > maxDiff * len) {
        maxDiff = diff;
        maxPeriod = len;
      }
    }
    minDiffRatio = minDiff / minPeriod;
    maxDiffRatio = maxDiff / maxPeriod;
    return minPeriod;
  }

  /**
   * Averages each group of stride frames across all channels into one value, e.g. stride 11 in
   * stereo averages 22 samples; windowSize/stride values are written.
   */
  public void calcAverages(short[] arr, int start, int stride) {
    int samples = windowSize / stride;
    int groupSize = stride * channels;
    for (int i = 0; i < samples; i++) {
      int sum = 0;
      for (int j = 0; j < groupSize; j++) sum += arr[i * groupSize + start * channels + j];
      frameAverages[i] = (short) (sum / groupSize);
    }
  }

  /**
   * Linear fade per channel over fadeCount frames, weighting A by (fadeCount-i) and B by i. For
   * example, with fadeCount 4, frame 1 is 3/4 A plus 1/4 B; a fadeCount of 0 writes nothing.
   */
  public static void crossFade(
      int fadeCount,
      int channels,
      short[] dst,
      int dstStart,
      short[] sampleA,
      int offsetA,
      short[] sampleB,
      int offsetB) {
    for (int ch = 0; ch < channels; ch++) {
      int dstIdx = dstStart * channels + ch;
      int sampleBIdx = offsetB * channels + ch;
      int sampleAIdx = offsetA * channels + ch;
      for (int i = 0; i < fadeCount; i++) {
        dst[dstIdx] =
            (short)
                (((fadeCount - i) * sampleA[sampleAIdx] + i * sampleB[sampleBIdx]) / fadeCount);
        dstIdx += channels;
        sampleBIdx += channels;
        sampleAIdx += channels;
      }
    }
  }
}
