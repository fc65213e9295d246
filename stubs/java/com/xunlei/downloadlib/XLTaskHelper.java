package com.xunlei.downloadlib;

import com.xunlei.downloadlib.parameter.GetTaskId;

/**
 * Plain stand-in for the Xunlei download engine's task helper (com.xunlei.downloadlib, a native
 * library that is not served): the member the app calls. There is no download engine, so no task
 * is ever started and the task step for an id has nothing to act on.
 */
public final class XLTaskHelper {

    public static void do__4(XLTaskHelper helper, GetTaskId taskId) {
    }
}
