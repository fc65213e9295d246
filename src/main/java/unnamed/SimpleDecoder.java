/*
 * Callers take a free input buffer with dequeueInputBuffer, fill it, hand it back with
 * queueInputBuffer and later collect results from dequeueOutputBuffer. A thread started in the
 * constructor pairs queued inputs with free output buffers and calls the subclass's decode. All
 * queues, counters and flags are guarded by lock, and the thread sleeps on it until work arrives
 * or release is called. A decode failure is stored in error and rethrown by the next dequeue or
 * queue call. Flush recycles pending buffers and makes the next decode reset.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * SimpleDecoder是一个基础的解码器类，在单独的解码线程中处理数据，实现了Callback3接口
 *
 * @param <I> 输入缓冲区的类型
 * @param <O> 输出缓冲区的类型
 * @param <E> 异常的类型
 */
public abstract class SimpleDecoder<I extends ExpandableBuffer, O extends OutputBuffer, E extends DecoderError> implements Callback3 {

    // 用于同步锁
    public final Object lock;

    // 可用的输入和输出缓冲区
    public final I[] availableInputBuffers;
    public final O[] availableOutputBuffers;

    // 等待解码的输入缓冲区
    public final ArrayDeque<I> queuedInputBuffers;

    // 已解码的输出缓冲区
    public final ArrayDeque<O> queuedOutputBuffers;

    // 接收到的异常
    public E error;

    // 可用输入缓冲区计数器
    public int availableInputBufferCount;

    // 可用输出缓冲区计数器
    public int availableOutputBufferCount;

    // 当前正在处理的输入缓冲区
    public I inputBuffer;

    // 解码线程
    public final Thread decodeThread;

    // 标识是否已清空、是否已释放
    public boolean flushed;
    public boolean released;

    /**
     * 构造函数
     *
     * @param inputBuffers  可用输入缓冲区数组
     * @param outputBuffers 可用输出缓冲区数组
     */
    public SimpleDecoder(I[] inputBuffers, O[] outputBuffers) {
        lock = new Object();
        queuedInputBuffers = new ArrayDeque<>();
        queuedOutputBuffers = new ArrayDeque<>();
        availableInputBuffers = inputBuffers;
        // The arrays act as stacks: entries 0 to count−1 are free, a take reads at --count and a
        // recycle writes at count++. For example, with 2 buffers the first dequeue returns index
        // 1.
        availableInputBufferCount = inputBuffers.length;
        for (int i = 0; i < availableInputBufferCount; i++) {
            availableInputBuffers[i] = (I) new TextInputBuffer();
        }
        availableOutputBuffers = outputBuffers;
        availableOutputBufferCount = outputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            // The cast requires this decoder to be a ByteBufferDecoder; otherwise construction
            // throws ClassCastException.
            availableOutputBuffers[i] = (O) new QueueTask((ByteBufferDecoder) this);
        }

        // 创建解码线程并启动
        decodeThread = new Thread("ExoPlayer:SimpleDecoder") {
            @Override
            public final void run() {
                try {
                    // 循环执行解码操作
                    while (decodeLoop()) {
                    }
                } catch (InterruptedException e) {
                    // An interrupt while waiting becomes an unchecked exception that ends the
                    // decode thread.
                    throw new IllegalStateException(e);
                }
            }
        };
        decodeThread.start();
    }

    // 子类覆写，解码输入缓冲区中的数据，并将解码后的数据存入输出缓冲区
    public abstract E decode(I inputBuffer, O outputBuffer, boolean reset);

    @Override
    public final Object dequeueInputBuffer() {
        synchronized (lock) {
            maybeThrowException();
            // Only one input buffer may be held at a time, so a second dequeue before
            // queueInputBuffer fails this check.
            Assertions.checkState(inputBuffer == null);
            // 从可用输入缓冲区中获取一个缓冲区，并更新可用输入缓冲区计数器
            inputBuffer =
                    availableInputBufferCount == 0
                            ? null
                            : availableInputBuffers[--availableInputBufferCount];
            return inputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(Object buffer) {
        I inputBuffer = (I) buffer;
        synchronized (lock) {
            // 检查异常，并入队等待解码的输入缓冲区，通知解码线程处理数据
            maybeThrowException();
            // The buffer must be the one last dequeued; any other buffer is rejected.
            Assertions.checkArgument(inputBuffer == this.inputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            maybeNotifyDecodeLoop();
            this.inputBuffer = null;
        }
    }

    @Override
    public final Object dequeueOutputBuffer() {
        synchronized (lock) {
            maybeThrowException();
            // Outputs come back in decode order, or null when none is ready.
            return queuedOutputBuffers.isEmpty() ? null : queuedOutputBuffers.removeFirst();
        }
    }

    /**
     * Releases the decoder and waits for the decode thread to finish.
     */
    @Override
    public final void release() {
        synchronized (lock) {
            released = true;
            // Waking the decode thread lets its wait loop see released and return false, so the
            // join below can finish.
            lock.notify();
        }
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; release then returns even though the thread may still
            // be running.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Flushes the decoder. Recycles a currently held input buffer (if any) and all queued input
     * buffers, and clears all queued output buffers.
     */
    @Override
    public final void flush() {
        synchronized (lock) {
            // The decode loop passes this to the next decode as reset, and it drops any output
            // being produced when the flush arrives.
            flushed = true;
            if (inputBuffer != null) {
                recycleInputBuffer(inputBuffer);
                inputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                recycleInputBuffer(queuedInputBuffers.removeFirst());
            }
            while (!queuedOutputBuffers.isEmpty()) {
                queuedOutputBuffers.removeFirst().clearBuffers();
            }
        }
    }

    /**
     * 解码循环方法，用于解码输入缓冲区中的数据，并将解码后的数据存入输出缓冲区
     * 如果解码过程中出现异常，则将异常对象存入error字段
     *
     * @return 是否继续执行解码操作
     */
    public final boolean decodeLoop() throws InterruptedException {
        // 将输入缓冲区和输出缓冲区的数据解码，并将解码后的数据存入输出缓冲区
        I inputBuffer;
        O outputBuffer;
        boolean reset;
        synchronized (lock) {
            // 等待可用的输入缓冲区和输出缓冲区
            while (!released && !(!queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0)) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            // Hands any pending flush to this decode as reset and clears it, so several flushes
            // before one decode count as one.
            reset = flushed;
            flushed = false;
        }
        // 如果输入缓冲区带有标志4，则输出缓冲区也带上该标志
        if (inputBuffer.hasFlags(4)) {
            outputBuffer.addFlags(4);
        } else {
            // 否则对输入缓冲区的数据进行解码
            outputBuffer.timestamp = inputBuffer.timestamp;
            synchronized (lock) {
            }
            if (inputBuffer.hasSignBit()) {
                outputBuffer.addFlags(Integer.MIN_VALUE);
            }
            if (inputBuffer.hasFlags(134217728)) {
                outputBuffer.addFlags(134217728);
            }

            // Decode.
            DecoderError exception;
            try {
                // A runtime failure or out-of-memory error is wrapped and stored like a returned
                // error.
                exception = decode(inputBuffer, outputBuffer, reset);
            } catch (RuntimeException e) {
                exception = new ErrorType(e);
            } catch (OutOfMemoryError e) {
                exception = new ErrorType(e);
            }
            if (exception != null) {
                synchronized (lock) {
                    error = (E) exception;
                    // After an error the thread stops for good: returning false ends the run loop,
                    // and neither buffer is recycled.
                    return false;
                }
            }
        }
        synchronized (lock) {
            // A flush during decode makes this output stale, so it is cleared instead of queued.
            if (flushed) {
                // 如果已经进行过清空操作，则清空输出缓冲区
                outputBuffer.clearBuffers();
            } else {
                if (!outputBuffer.hasFlags(4)) {
                    syncBarrier();
                }
                // 否则将输出缓冲区加入已解码队列，带符号位标志的则清空
                if (outputBuffer.hasSignBit()) {
                    outputBuffer.clearBuffers();
                } else {
                    queuedOutputBuffers.addLast(outputBuffer);
                }
            }
            // The input returns to the free stack on every path except an error, including the
            // flag 4 and flushed cases.
            recycleInputBuffer(inputBuffer);
            return true;
        }
    }

    public final void syncBarrier() {
        synchronized (lock) {
        }
    }

    /**
     * Notifies the decode loop if the decoder is ready to dequeue an input buffer and an output
     * buffer.
     */
    public final void maybeNotifyDecodeLoop() {
        if (!queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0) {
            lock.notify();
        }
    }

    /**
     * 回收输入缓冲区
     *
     * @param inputBuffer 输入缓冲区对象
     */
    public final void recycleInputBuffer(I inputBuffer) {
        // Callers must hold lock, because this writes at the top of the free stack.
        inputBuffer.clearBuffers();
        // 将输入缓冲区添加到列表中，以便稍后重用
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    /**
     * 检查接收到的异常，如果不为空则抛出异常
     *
     * @throws E 异常对象
     */
    public final void maybeThrowException() {
        try {
            E error = this.error;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            // error stays set, so each later call throws it again; sneakyThrow lets a checked E
            // leave a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
