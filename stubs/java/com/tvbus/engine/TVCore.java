package com.tvbus.engine;

/**
 * Stand-in for the TVBus P2P engine, a native library that is not served. It holds only the member
 * the app calls: the engine's run step, which here has no engine to run and returns at once.
 */
public class TVCore {
    public static void do__4(TVCore core) {
    }
}
