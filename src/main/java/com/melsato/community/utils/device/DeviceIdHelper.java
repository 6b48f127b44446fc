/*
 * Produces a persistent device identifier, reusing one kept in shared preferences or in a hidden
 * file on public external storage, and otherwise deriving one by SHA-1 hashing the hardware
 * serial, the Android ID and a build-derived UUID. resolveDeviceId reconciles the two stores. It
 * prefers the preferences value and copies whichever copy exists into the other. A newly made id
 * is written to both stores through saveDeviceId, so later calls return it without recomputing.
 * File I/O and hashing errors are swallowed, and failed hashing falls back to a random UUID.
 */
package com.melsato.community.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdHelper {
    public static String getDeviceId(Context cxt) {

        // A non-empty result means resolveDeviceId has already synced both stores, so generation
        // is skipped.
        String deviceId = resolveDeviceId(cxt);

        if (!TextUtils.isEmpty(deviceId)){
            return deviceId;
        }

        StringBuilder deviceBuilder = new StringBuilder();
        String serial = getSerial();
        String androidId = getAndroidId(cxt);
        String uuid = getBuildUuid().replace("-", "");

        deviceBuilder.append(serial);
        deviceBuilder.append(androidId);

        // Only when neither serial nor Android ID is usable is a random UUID mixed in, which makes
        // the hashed id unrepeatable if both stores are later lost.
        if (deviceBuilder.length() <= 0) {
            String random = UUID.randomUUID().toString().replace("-", "");
            if (!TextUtils.isEmpty(random)) {
                deviceBuilder.append(random);
            }
        }

        deviceBuilder.append(uuid);

        try {
            // A 20-byte SHA-1 digest yields 40 uppercase hex characters. A failed sha1Bytes
            // returns an empty array, which gives an empty string here and triggers the random
            // fallback.
            deviceId = toHexString(sha1Bytes(deviceBuilder.toString()));
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }

        saveDeviceId(cxt, deviceId);

        return deviceId;
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context cxt) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(cxt.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // An empty value or the one listed constant is treated as unusable and yields an empty
            // string.
            if (TextUtils.isEmpty(androidId)
                    || "9774d56d682e549c".equalsIgnoreCase(androidId)) {
                return "";
            } else {
                return androidId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @SuppressLint("HardwareIds")
    private static String getSerial() {

        String serial = "";

        try {

            serial = Build.SERIAL;
            // An empty serial or "unknown" in any case counts as unusable.
            if (TextUtils.isEmpty(serial)
                    || "unknown".equalsIgnoreCase(serial)) {
                return "";
            } else {
                return Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String resolveDeviceId(Context context) {
        String deviceId = getStoredDeviceId(context);
        String diskDeviceId = readDeviceIdFile(context);

        // Preferences win over the file: when both exist but differ, the file is overwritten with
        // the preferences value.
        if (!TextUtils.isEmpty(deviceId)) {
            if (!TextUtils.equals(deviceId, diskDeviceId)) {
                writeDeviceIdFile(context, deviceId);
            }
        } else if (!TextUtils.isEmpty(diskDeviceId)) {
            // Only the file copy exists, so it is restored into preferences.
            deviceId = diskDeviceId;
            storeDeviceId(context, deviceId);
        } else {
            // Null rather than empty tells getDeviceId to generate a new id; getStoredDeviceId
            // returns "" when the key is absent.
            deviceId = null;
        }

        return deviceId;
    }

    private static String readDeviceIdFile(Context context) {
        String line = null;
        try {
            File idFile = getDeviceIdFile();
            if (idFile.exists()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(idFile))) {
                    // Only the first line is read; a missing file or any read error leaves null.
                    line = reader.readLine();
                }
            }
        } catch (Exception ignored) {
        }
        return line;
    }

    private static void writeDeviceIdFile(Context context, String deviceId) {
        try {
            File idFile = getDeviceIdFile();
            // FileWriter truncates any existing file. Exceptions are ignored, so preferences may
            // end up holding the only copy.
            try (FileWriter writer = new FileWriter(idFile)) {
                writer.write(deviceId);
                writer.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private static void storeDeviceId(Context context, String deviceId) {
        // The "system" preferences under key "device_id" are the primary store; apply commits
        // asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_id", deviceId);
        editor.apply();
    }

    private static String getStoredDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("system", Context.MODE_PRIVATE);
        return prefs.getString("device_id", "");
    }

    private static File getDeviceIdFile() {
        File mkArea = Environment.getExternalStoragePublicDirectory("");
        // The path is .com.melsato.community/.deviceId under the public external storage root.
        // mkdirs runs on every call, and its result is not checked.
        File mkFile = new File(mkArea, ".com.melsato.community");
        File mkFilenew = new File(mkFile, ".deviceId");
        mkFile.mkdirs();
        return mkFilenew;
    }

    private static String getBuildUuid() {
        // "68" is followed by the last decimal digit of each of thirteen Build field lengths,
        // giving 15 digits; for example, a BRAND of length 7 adds "7" and a MODEL of length 12
        // adds "2".
        String uuid = "68" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;

        try {
            String serial = getSerial();
            if (TextUtils.isEmpty(serial)) {
                serial = "serial1688";
            }
            // The two hash codes are sign-extended into the high and low halves, so the same build
            // and serial always give the same UUID. The caller removes its dashes.
            return new UUID(uuid.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] sha1Bytes(String plainText) {
        try {
            // Any exception, such as an unavailable algorithm or encoding, returns an empty array
            // instead of propagating.
            MessageDigest messageDigest = MessageDigest
                    .getInstance("SHA1");
            messageDigest.reset();
            messageDigest
                    .update(plainText.getBytes("UTF-8"));

            return messageDigest.digest();

        } catch (Exception e) {
        }
        return "".getBytes();
    }

    private static String toHexString(byte[] b) {

        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < b.length; i++) {

            // Masking with 0xFF maps negative bytes to 0–255, so byte -1 becomes "ff". A
            // single-digit value gets a leading zero, keeping two characters per byte.
            String hex = Integer.toHexString(b[i] & 0xFF);

            if (hex.length() == 1) {

                hexString.append("0");
            }

            hexString.append(hex);
        }
        return hexString.toString().toUpperCase(Locale.CHINA);

    }

    /**
     * 保存设备 Id
     * @param context
     * @param deviceId
     */
    private static void saveDeviceId(Context context, String deviceId) {
        // Preferences are written first; the file write may fail silently.
        storeDeviceId(context, deviceId);
        writeDeviceIdFile(context, deviceId);
    }


}
