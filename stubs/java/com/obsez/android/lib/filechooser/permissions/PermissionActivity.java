package com.obsez.android.lib.filechooser.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-file-chooser's permission screen (the library is not served): asks for the
 * PERMISSIONS of its intent that are not granted yet, then tells the listener registered in
 * PermissionsUtil under REQUEST_CODE, and closes.
 */
public class PermissionActivity extends Activity {
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("PERMISSIONS");
        requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        if (permissions == null) {
            permissions = new String[0];
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer(permissions, new String[0]);
        } else {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        answer(granted.toArray(new String[0]), denied.toArray(new String[0]));
    }

    private void answer(String[] granted, String[] denied) {
        PermissionsUtil.OnPermissionListener listener = PermissionsUtil.listeners.remove(requestCode);
        if (listener != null) {
            if (denied.length == 0) {
                listener.onPermissionsGranted(granted);
            } else {
                listener.onPermissionsDenied(denied);
            }
        }
        finish();
    }
}
