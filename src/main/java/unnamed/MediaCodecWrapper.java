/*
 * Queues encrypted input buffers for a MediaCodec by posting them to a Handler on a separate
 * HandlerThread. queueSecureInputBuffer copies the caller's crypto data into a pooled PendingInput
 * and sends it as message 1. Errors stored in pendingError are rethrown on the next queue call.
 * release drops queued messages, sends message 2 and blocks on the WakeFlag until it is signaled.
 * The handler field must be assigned before queueing or releasing.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecWrapper {
    /**
     * Reusable PendingInput holders; obtainCryptoInfo locks the deque itself, not POOL_LOCK.
     */
    public static final ArrayDeque<PendingInput> POOL = new ArrayDeque<>();
    public static final Object POOL_LOCK = new Object();
    public final MediaCodec codec;
    public Handler handler;
    public final HandlerThread handlerThread;
    public boolean isStarted;
    public final AtomicReference<RuntimeException> pendingError;
    public final WakeFlag conditionVariable;

    public static final class PendingInput {
        public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
        public int flags;
        public int index;

        public int count;
        public int offset;
        public long presentationTimeUs;
    }

    public MediaCodecWrapper(MediaCodec mediaCodec, HandlerThread handlerThread) {
        WakeFlag conditionVariable = new WakeFlag(1);
        this.codec = mediaCodec;
        this.handlerThread = handlerThread;
        this.conditionVariable = conditionVariable;
        this.pendingError = new AtomicReference<>();
    }

    public static int[] copyOrResizeInts(int[] iArr, int[] iArr2) {
        // A null source returns the destination unchanged, possibly null; a large enough
        // destination is reused, keeping its tail. Example: a 4-int source into an 8-int
        // destination overwrites the first 4 and returns that 8-length array, while into a 2-int
        // destination it returns a new 4-length copy.
        if (iArr == null) {
            return iArr2;
        }
        if (iArr2 != null && iArr2.length >= iArr.length) {
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            return iArr2;
        }
        return Arrays.copyOf(iArr, iArr.length);
    }

    public static byte[] copyOrResizeBytes(byte[] bArr, byte[] bArr2) {
        if (bArr == null) {
            return bArr2;
        }
        if (bArr2 != null && bArr2.length >= bArr.length) {
            System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
            return bArr2;
        }
        return Arrays.copyOf(bArr, bArr.length);
    }

    public static PendingInput obtainCryptoInfo() {
        ArrayDeque<PendingInput> arrayDeque = POOL;
        synchronized (arrayDeque) {
            // Reuses a pooled holder when one is available, otherwise allocates a new one.
            if (arrayDeque.isEmpty()) {
                return new PendingInput();
            }
            return arrayDeque.removeFirst();
        }
    }

    public final void maybeThrowPendingError() {
        // getAndSet(null) makes each stored error throw only once.
        RuntimeException runtimeException = this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    public final void queueSecureInputBuffer(
          int i, CryptoInfoHolder bufferState, long j) {
        maybeThrowPendingError();
        PendingInput cryptoInfo = obtainCryptoInfo();
        cryptoInfo.index = i;
        // Offset, count and flags are always zero for these buffers.
        cryptoInfo.offset = 0;
        cryptoInfo.count = 0;
        cryptoInfo.presentationTimeUs = j;
        cryptoInfo.flags = 0;
        MediaCodec.CryptoInfo cryptoInfo2 = cryptoInfo.cryptoInfo;
        cryptoInfo2.numSubSamples = bufferState.numSubSamples;
        cryptoInfo2.numBytesOfClearData =
              copyOrResizeInts(bufferState.numBytesOfClearData, cryptoInfo2.numBytesOfClearData);
        cryptoInfo2.numBytesOfEncryptedData =
              copyOrResizeInts(
                    bufferState.numBytesOfEncryptedData, cryptoInfo2.numBytesOfEncryptedData);
        byte[] bArr = copyOrResizeBytes(bufferState.key, cryptoInfo2.key);
        // key and iv end up null only when both source and holder arrays are null, which throws
        // here.
        Objects.requireNonNull(bArr);
        cryptoInfo2.key = bArr;
        byte[] bArr2 = copyOrResizeBytes(bufferState.iv, cryptoInfo2.iv);
        Objects.requireNonNull(bArr2);
        cryptoInfo2.iv = bArr2;
        cryptoInfo2.mode = bufferState.clearBlocks;
        // Encryption patterns need API 24 or later, so older devices only get the mode and sample
        // arrays.
        if (ObjectUtils.SDK_INT >= 24) {
            cryptoInfo2.setPattern(
                  new MediaCodec.CryptoInfo.Pattern(
                        bufferState.mode, bufferState.encryptedBlocks));
        }
        handler.obtainMessage(1, cryptoInfo).sendToTarget();
    }

    public final void release() {
        // Does nothing unless started; removing callbacks first discards queued inputs that have
        // not yet been handled.
        if (this.isStarted) {
            try {
                Handler handler = this.handler;
                Objects.requireNonNull(handler);
                handler.removeCallbacksAndMessages(null);
                waitUntilDone();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping the failure as an unchecked
                // exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }

    public final void waitUntilDone() throws InterruptedException {
        // The flag is consumed before message 2 is posted, so the wait below cannot pass on an
        // earlier signal.
        this.conditionVariable.consume();
        Handler handler = this.handler;
        Objects.requireNonNull(handler);
        handler.obtainMessage(2).sendToTarget();
        WakeFlag conditionVariable = this.conditionVariable;
        synchronized (conditionVariable) {
            // Looping on signaled guards against spurious wakeups; the call returns only after
            // something sets signaled and notifies the flag.
            while (!conditionVariable.signaled) {
                conditionVariable.wait();
            }
        }
    }
}
