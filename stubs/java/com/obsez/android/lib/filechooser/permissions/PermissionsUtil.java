package com.obsez.android.lib.filechooser.permissions;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for android-file-chooser's permission helper (the library is not served): the
 * listeners that wait for PermissionActivity's answer, each under a random request code.
 */
public final class PermissionsUtil {
    private PermissionsUtil() {
    }

    /** Told whether the asked permissions were granted. */
    public interface OnPermissionListener {
        void onPermissionsGranted(String[] permissions);

        void onPermissionsDenied(String[] permissions);
    }

    public static final Random random = new Random();

    public static final Map<Integer, OnPermissionListener> listeners = new ConcurrentHashMap<>();
}
