package com.forcetech.android;

/**
 * Stand-in for the ForceTV P2P engine, a native library that is not served. It holds only the
 * members the app calls; start records the port and buffer the app asks for and serves nothing,
 * stop forgets them.
 */
public class ForceTV {
    private int port;
    private int bufferSize;

    /**
     * This only stores the values, and nothing starts serving, unlike the native engine.
     */
    public void start(int port, int bufferSize) {
        this.port = port;
        this.bufferSize = bufferSize;
    }

    public void stop() {
        this.port = 0;
        this.bufferSize = 0;
    }
}
