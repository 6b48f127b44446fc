package com.melsato.community.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to one callback. The activity must pass
 * its onRequestPermissionsResult on to this manager.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 0x5051;
    private static PermissionManager instance = new PermissionManager();

    /**
     * Callback of the request in progress; cleared once it has been answered.
     */
    private PermissionCallback callback;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * When every permission is already held, onGranted runs at once; otherwise the missing ones
     * are requested and the answer comes through onRequestPermissionsResult.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * onGranted when every asked permission was granted, onDenied otherwise (a cancelled request
     * has no results and counts as denied). Other request codes are not this manager's.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        PermissionCallback current = callback;
        callback = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            current.onGranted();
        } else {
            current.onDenied();
        }
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
