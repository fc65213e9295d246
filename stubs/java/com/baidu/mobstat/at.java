package com.baidu.mobstat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): file helper.
 */
public final class at {
    /** The file's bytes, or null when it can't be read. */
    public static byte[] a(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
