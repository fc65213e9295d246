package com.xunlei.downloadlib.parameter;

/**
 * Plain stand-in for the Xunlei download engine's task id (not served); see XLTaskHelper.
 */
public final class GetTaskId {
}
