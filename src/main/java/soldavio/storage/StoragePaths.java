/*
 * Builds relative file paths under rootDir, Android/data/soldavio/, for files the SDK keeps; no
 * storage root is added here. The device-id file name is the hex MD5 of a fixed seed, so its path
 * is the same for every app. The activation, login-activation and register-report names join a
 * prefix with the id from SoldaVioUtils.getAdId, or a fixed fallback when that id is empty. Those
 * files sit under a folder named after the package.
 */
package soldavio.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import soldavio.tools.HashUtil;
import soldavio.util.SoldaVioUtils;

public class StoragePaths {

    public static String rootDir = "Android" + File.separator + "data" + File.separator + "soldavio" + File.separator;

    /**
     * Returns the hex digest. It returns null when MD5 is unavailable or the digest is empty, and
     * an empty string only if UTF-8 encoding fails.
     */
    public static String getDeviceIdFileName() {
        String seed = "okjoysdkdeviceidsavename";
        if (TextUtils.isEmpty(seed)) {
            return "";
        }

        try {
            byte[] btInput = seed.getBytes("utf-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = null;
            try {
                mdInst = MessageDigest.getInstance("MD5");
                mdInst.update(btInput, 0, btInput.length);
                // 获得摘要
                byte[] md = mdInst.digest();
                if (md == null) {
                    return null;
                }
                if (md.length <= 0) {
                    return null;
                }
                // 把摘要转换成十六进制的字符串形式
                int j = md.length;
                // There are two characters per byte, so the 16-byte MD5 digest gives a
                // 32-character name.
                final char str[] = new char[j * 2];
                int k = 0;
                for (byte byte0 : md) {
                    // The byte is sign-extended to int, so the mask keeps only the high nibble:
                    // byte 0xA7 becomes 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and & 0xF leaves 0xA.
                    str[k++] = HashUtil.HEX_DIGITS[byte0 >>> 4 & 0xF];
                    str[k++] = HashUtil.HEX_DIGITS[byte0 & 0xF];
                }
                return new String(str);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String getDeviceIdFilePath() {
        return rootDir + "deviceid" + File.separator + getDeviceIdFileName();
    }

    public static String getActivateFileName(Context context) {
        String adId = SoldaVioUtils.getAdId(context);
        if (TextUtils.isEmpty(adId)) {
            adId = "okjoysdkactivateflagsavename";
        }
        return "active" + adId;
    }

    public static String getActivateFilePath(Context context) {
        // For example, package com.example.game and id "abc" give
        // Android/data/soldavio/com.example.game/activeabc.
        return rootDir + context.getPackageName() + File.separator + getActivateFileName(context);
    }

    public static String getLoginActivateFileName(Context context) {
        String adId = SoldaVioUtils.getAdId(context);
        if (TextUtils.isEmpty(adId)) {
            adId = "okjoysdkloginactivateflagsavename";
        }
        return "loginActive" + adId;
    }

    public static String getLoginActivateFilePath(Context context) {
        return rootDir + context.getPackageName() + File.separator + getLoginActivateFileName(context);
    }

    public static String getRegisterReportFileName(Context context, String userId) {
        String adId = SoldaVioUtils.getAdId(context);
        if (TextUtils.isEmpty(adId)) {
            adId = "okjoysdkregisterreportflagsavename";
        }
        // With id "abc" and userId "42" this is "registerReportabc_42"; a null userId becomes the
        // text "null".
        return "registerReport" + adId + "_" + userId;
    }

    public static String getRegisterReportFilePath(Context context, String userId) {
        return rootDir + context.getPackageName() + File.separator + getRegisterReportFileName(context, userId);
    }
}
