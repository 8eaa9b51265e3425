/*
 * Gathers device, app and environment values into a string map, signs it and encodes it as one
 * form field for an HTTP POST. Subclasses supply the URL and may override any getter.
 * buildRequestParams calls every getter, signRequestParams sorts the keys, hashes password fields
 * and adds a "sign" hash, and getRequestParams turns the signed map into JSON, then Base64, then
 * URL-encoded text. Most getters catch their own exceptions and fall back to an empty or default
 * string, so one failing probe does not stop the request. isEmulator combines property checks,
 * shell output, sensors and hardware features into a "true"/"false" string.
 */
package com.soldavio.okjoysdk.entity.request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import soldavio.tools.HashUtil;
import soldavio.device.EmulatorCheckResult;
import soldavio.device.SystemProperties;
import soldavio.util.SoldaVioUtils;

import org.json.JSONObject;

/**
 * Holds the Context that every getter reads; it must be non-null, since most getters call it
 * without a check and isEmulator throws IllegalArgumentException on null.
 */
public abstract class SoldaVioBaseRequestData {

    public Context mContext;

    public SoldaVioBaseRequestData(Context mContext) {
        this.mContext = mContext;
    }

    public abstract String getRequestUrl();

    /**
     * From Android 11 (API R) on, the OAID is sent as deviceid; below that,
     * SoldaVioUtils.getDeviceId is used, so the field's source depends on the OS version.
     */
    public String getDeviceId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return SoldaVioUtils.getOaid(mContext);
        } else {
            return SoldaVioUtils.getDeviceId(mContext);
        }
    }

    public String getPlatform() {
        return SoldaVioUtils.getPlatform(mContext);
    }

    public String getGameId() {
        return SoldaVioUtils.getGameId(mContext);
    }

    public String getAdId() {
        return SoldaVioUtils.getAdId(mContext);
    }

    public String getOs() {
        return "android";
    }

    public String getOsVersion() {
        String release = "";
        try {
            release = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return release;
    }

    /**
     * Returns the integer versionCode as text, or "-1" when the package lookup fails.
     */
    public String getAppVersion() {
        int verCode = -1;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            verCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode+"";
    }

    public String getSDKVersion() {
        return "1.0.4";
    }

    public String getBrand() {
        String brand = "";
        try {
            // Brand and model are joined with '#', so brand "acme" and model "x1" give "acme#x1";
            // "" only if reading the fields throws.
            brand = Build.BRAND + "#" + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public String getTimestampStr() {
        // Seconds, not milliseconds: integer division turns 1234567 ms into "1234".
        return System.currentTimeMillis() / 1000 + "";
    }

    public String getImei() {
        // Returns "" when READ_PHONE_STATE is not granted or scoped storage is enabled, before any
        // identifier read.
        String imei = "";
        TelephonyManager tm;
        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (!SoldaVioUtils.hasPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
                return imei;
            }
            if (SoldaVioUtils.isScopedStorageEnabled(mContext)) {
                return imei;
            }
            // This call's result is discarded; it runs inside the first try so that an exception
            // from it returns "" before the slot-specific reads.
            tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return imei;
        }
        try {
            // On API 26 and up, slot 0 is read first and slot 1 only when slot 0 is empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(0);
                if (TextUtils.isEmpty(imei)) {
                    return tm.getImei(1);
                }
                return imei;
            }
            // Below API 26 the default getDeviceId is tried first, then getDeviceId(int) for slot
            // 1 through reflection, where an exception gives "".
            imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            // 通过反射调用带卡槽参数的 getDeviceId(int)
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Object result = Class.forName(manager.getClass().getName())
                        .getMethod("getDeviceId", int.class)
                        .invoke(manager, 1);
                if (result != null) {
                    return result.toString();
                }
                return null;
            } catch (Exception e) {
                return "";
            }
        } catch (Exception e) {
            // Any exception from the slot reads falls back to the plain getDeviceId, and to "" if
            // that throws too.
            try {
                return tm.getDeviceId();
            } catch (Exception e1) {
                e1.printStackTrace();
                return "";
            }
        }
    }

    public String getOperator() {
        String operators = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            // Starts at 4 so a null SIM operator or any code not in the list below gives "4"; ""
            // is returned only if the TelephonyManager lookup throws.
            int operator = 4;
            if (simOperator == null) {
                operator = 4;
            } else if (simOperator.equals("46000") || simOperator.equals("46002")) {
                //中国移动
                operator = 1;
            } else if (simOperator.equals("46001")) {
                //中国联通
                operator = 2;
            } else if (simOperator.equals("46003")) {
                //中国电信
                operator = 3;
            }

            //  1. 中国移动
            //  2. 中国联通
            //  3. 中国电信
            //  4. 不识别运营商
            operators = String.valueOf(operator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operators;
    }

    /**
     * Only the interface named "wlan0" is read; other interfaces are skipped.
     */
    public String getMac() {

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface network = interfaces.nextElement();
                String name = network.getName();
                if (!name.equals("wlan0"))
                    continue;

                byte[] mac = network.getHardwareAddress();
                if (mac != null && mac.length != 0) {

                    StringBuilder buffer = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A
                        // and 0xFF give "0A:FF:", and the trailing colon is removed below.
                        buffer.append(String.format("%02X:", aMac));
                    }
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }

                    return buffer.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned when no wlan0 interface has a non-empty hardware address or the lookup throws.
        return "02:00:00:00:00:00";
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Scans the installed application list for this app's package and returns the byte length of
     * its public source file.
     */
    public String getPackageSize() {
        Integer size = 0;
        try {
            PackageManager pmManager = mContext.getPackageManager();
            String packageName = pmManager.getPackageInfo(mContext.getPackageName(), 0).packageName;

            List<ApplicationInfo> list = pmManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < list.size(); i++) {
                ApplicationInfo info = list.get(i);

                if (info.packageName.equals(packageName)) {
                    String appSourceDir = info.publicSourceDir;
                    File file = new File(appSourceDir);
                    // The long length is cast to int, so a file larger than Integer.MAX_VALUE
                    // bytes wraps; a missing match or an exception leaves "0".
                    size = (int) file.length();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(size);
    }

    public String getAndroidId() {
        // A null setting is turned into "" so the value can be put into the map without a check.
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public String getOaid() {
        return SoldaVioUtils.getOaid(mContext);
    }

    /**
     * Returns the first install time in seconds; "" when the context is null and "0" when the
     * package lookup fails.
     */
    public String getAppFirstInstallTime() {
        if (null == mContext) {
            return "";
        }

        Context context = mContext.getApplicationContext();
        String installTime;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installTime = String.valueOf(packageInfo.firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installTime = "0";
        }
        return installTime;
    }

    // 检测结果码：0 读取不到，1 命中模拟器特征，2 未命中
    private String isEmulator() {
        // Returns "true" or "false" as text: any property check with code 1 returns "true" at
        // once, unreadable values and suspicious hardware add points, and more than three points
        // give "true".
        StringBuilder sb = new StringBuilder();
        boolean isEmulator;
        SystemProperties systemProperties = SystemProperties.Holder.INSTANCE;
        if (null == mContext) {
            throw new IllegalArgumentException("context must not be null");
        }

        // Suspicion points; for example 5 sensors (+1), 3 third-party apps (+1), no camera flash
        // (+1) and no proximity sensor (+1) give 4, which exceeds 3 and yields "true", while three
        // of these alone give "false".
        int countEmulator = 0;
        String cpuInfo = "";
        // Read CPU info
        try {
            // Reads /proc/cpuinfo through a cat process; lines are joined without separators and
            // lowercased, and any failure leaves cpuInfo empty, so the Intel/AMD test is false and
            // the detailed checks run.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer cpuInfoBuilder = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                cpuInfoBuilder.append(readLine);
            }
            responseReader.close();
            cpuInfo = cpuInfoBuilder.toString().toLowerCase();
        } catch (Exception ex) {
            //it doesn't matter if there is an error during checks
        }

        // Check if CPU is Intel or AMD
        boolean isIntelProcessor = cpuInfo.contains("intel") || cpuInfo.contains("amd");

        // An Intel or AMD CPU is treated as an emulator without further checks
        if (!isIntelProcessor) {
            // Check hardware
            EmulatorCheckResult hardWareEmuResult = getHardWareEmuFeatures(systemProperties);
            // The raw ro.hardware value is kept for the kirin/platform cross-check near the end.
            String hardWareResult = hardWareEmuResult.value;
            Log.d("OkEmulatorCheckUtil2", "hardwareResult: " + hardWareEmuResult.code);
            // Each property check can end the method with "true" before the later shell commands
            // and sensor queries run, so the order of checks decides how much work a detected
            // emulator costs.
            if (hardWareEmuResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (hardWareEmuResult.code == 0) {
                countEmulator++;
            }

            // Check build.flavor
            EmulatorCheckResult buildFlavorResult = getBuildFlavorFeatures(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "flavorResult: " + buildFlavorResult.code);
            if (buildFlavorResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (buildFlavorResult.code == 0) {
                countEmulator++;
            }

            // Check product.model
            EmulatorCheckResult buildModelEmuResult = getBuildModelEmuFeatures(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "modelResult: " + buildModelEmuResult.code);
            if (buildModelEmuResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (buildModelEmuResult.code == 0) {
                countEmulator++;
            }

            // Check product.manufacturer
            EmulatorCheckResult manufacturerEmuResult = getManufacturerEmuFeatures(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "manufacturerResult: " + manufacturerEmuResult.code);
            if (manufacturerEmuResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (manufacturerEmuResult.code == 0) {
                countEmulator++;
            }

            // Check product.board
            EmulatorCheckResult boardEmuResult = getBoardEmuFeatures(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "boardResult: " + boardEmuResult.code);
            if (boardEmuResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (boardEmuResult.code == 0) {
                countEmulator++;
            }

            // Check board.platform
            EmulatorCheckResult platFormEmuResult = getPlatformEmuFeatures(systemProperties);
            // The raw ro.board.platform value is kept for the kirin/platform cross-check.
            String platformResult = platFormEmuResult.value;
            Log.d("OkEmulatorCheckUtil2", "platformResult: " + platFormEmuResult.code);
            if (platFormEmuResult.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (platFormEmuResult.code == 0) {
                countEmulator++;
            }

            // Check gsm.version.baseband
            EmulatorCheckResult baseBandEmuFeatures = getBaseBandEmuFeatures(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "baseBandResult: " + baseBandEmuFeatures.code);
            if (baseBandEmuFeatures.code == 1) {
                sb.append(true);
                sb.append("");
                return sb.toString();
            } else if (baseBandEmuFeatures.code == 0) {
                // An unreadable baseband adds 2 points, unlike the other properties, which add 1.
                countEmulator = countEmulator + 2;
            }

            // 传感器数量在 4 到 7 个之间视为可疑
            SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
            int sensorNumber = sensorList.size();
            Log.d("OkEmulatorCheckUtil2", "sensorNumber = " + sensorNumber);
            // Both bounds are inclusive: 4 and 7 sensors add a point, 3 and 8 do not.
            if (sensorNumber <= 7 && sensorNumber >= 4) {
                countEmulator = countEmulator + 1;
            }

            // 第三方应用数不超过 5 个视为可疑
            String packages = systemProperties.execCommand("pm list package -3");
            int userAppNumber = 0;
            if (!TextUtils.isEmpty(packages)) {
                // For example "package:a\npackage:b" splits into "", "a\n" and "b", giving a count
                // of 2.
                String[] packageName = packages.split("package:");
                // The output starts with the prefix, so the first piece is empty.
                userAppNumber = packageName.length - 1;
            }
            Log.d("OkEmulatorCheckUtil2", "userAppNumber = " + userAppNumber);
            if (userAppNumber <= 5) {
                countEmulator = countEmulator + 1;
            }

            // 不支持闪光灯、摄像头或蓝牙，各记一次可疑
            PackageManager packageManager = mContext.getPackageManager();
            boolean supportCameraFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
            Log.d("OkEmulatorCheckUtil2", "supportCameraFlash = " + supportCameraFlash);
            if (!supportCameraFlash) {
                countEmulator = countEmulator + 1;
            }

            boolean supportCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
            Log.d("OkEmulatorCheckUtil2", "supportCamera = " + supportCamera);
            if (!supportCamera) {
                countEmulator = countEmulator + 1;
            }

            boolean supportBluetooth = packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
            Log.d("OkEmulatorCheckUtil2", "supportBluetooth = " + supportBluetooth);
            if (!supportBluetooth) {
                countEmulator = countEmulator + 1;
            }

            // Used for the default light and proximity sensors; a missing sensor of either type
            // adds a point.
            SensorManager sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            boolean hasLightSensor = (sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null);
            Log.d("OkEmulatorCheckUtil2", "hasLightSensor = " + hasLightSensor);
            if (!hasLightSensor) {
                countEmulator = countEmulator + 1;
            }

            boolean hasProximitySensor = (sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null);
            Log.d("OkEmulatorCheckUtil2", "hasProximitySensor = " + hasProximitySensor);
            if (!hasProximitySensor) {
                countEmulator = countEmulator + 1;
            }

            // Check /proc/self/cgroup result
            EmulatorCheckResult procCGroupResult = getProcCGroup(systemProperties);
            Log.d("OkEmulatorCheckUtil2", "cgroupResult = " + procCGroupResult);
            // getProcCGroup returns only code 0 or 2, so cgroup output adds a point only when the
            // command gives null and can never end the check early.
            if (procCGroupResult.code == 0) {
                countEmulator = countEmulator + 1;
            }

            // 麒麟硬件却报告高通平台（msm/APQ）时记一次可疑
            if (!TextUtils.isEmpty(hardWareResult) && !TextUtils.isEmpty(platformResult)
                    && hardWareResult.contains("kirin")
                    && (platformResult.contains("msm") || platformResult.contains("APQ"))) {
                countEmulator = countEmulator + 1;
            }

            Log.i("OkEmulatorCheckUtil2", "isEmulator: suspectCount = " + countEmulator);

            // Strictly more than 3 points: exactly 3 still gives "false".
            isEmulator = countEmulator > 3;
            sb.append(isEmulator).append("");
            return sb.toString();
        }

        // Reached only when the CPU info mentions "intel" or "amd"; none of the other checks run
        // in that case.
        sb.append(true).append("");
        return sb.toString();
    }

    private EmulatorCheckResult getHardWareEmuFeatures(SystemProperties systemProperties) {

        // Code 0 with a null value when the property is missing; code 1 when the lowercased value
        // equals one of the listed names exactly; code 2 otherwise, keeping the original text.
        String hardware = systemProperties.getProperty("ro.hardware");

        EmulatorCheckResult hardwareResult = null;
        if (hardware == null) {
            hardwareResult = new EmulatorCheckResult(0, null);
        } else {
            String lowerCaseHardware = hardware.toLowerCase();
            Log.d("OkEmulatorCheckUtil2", "checkFeaturesByHardware: " + lowerCaseHardware);
            int hardwareFeatureResult = 2;
            switch (lowerCaseHardware) {
                case "ttvm":
                case "ttvm_x86":
                case "nox":
                case "cancro":
                case "intel":
                case "vbox":
                case "vbox86":
                case "android_x86":
                    hardwareFeatureResult = 1;
                    break;
            }
            hardwareResult = new EmulatorCheckResult(hardwareFeatureResult, hardware);
        }
        return hardwareResult;
    }

    private EmulatorCheckResult getBuildFlavorFeatures(SystemProperties systemProperties) {
        // Code 1 when the lowercased flavor contains either listed substring, 2 otherwise, and 0
        // when the property is missing.
        String buildFlavor = systemProperties.getProperty("ro.build.flavor");
        EmulatorCheckResult flavorResult = null;
        if (buildFlavor == null) {
            flavorResult = new EmulatorCheckResult(0, null);
        } else {
            String lowerCaseFlavor = buildFlavor.toLowerCase();
            int flavorFeatureFlavorCheck = 2;

            if (lowerCaseFlavor.contains("vbox") ||
                    lowerCaseFlavor.contains("sdk_gphone")) {
                flavorFeatureFlavorCheck = 1;
            }
            flavorResult = new EmulatorCheckResult(flavorFeatureFlavorCheck, buildFlavor);
        }
        return flavorResult;
    }

    private EmulatorCheckResult getBuildModelEmuFeatures(SystemProperties systemProperties) {
        // Substring matches on the lowercased model give code 1; a missing property gives 0,
        // anything else 2.
        String buildModule = systemProperties.getProperty("ro.product.model");

        EmulatorCheckResult modelResult = null;
        if (buildModule == null) {
            modelResult = new EmulatorCheckResult(0, null);
        } else {
            String lowerCaseModule = buildModule.toLowerCase();
            int emulatorFeatureModelCheck = 2;

            if (lowerCaseModule.contains("google_sdk") ||
                    lowerCaseModule.contains("emulator") ||
                    lowerCaseModule.contains("android sdk built for x86")) {
                emulatorFeatureModelCheck = 1;
            }

            modelResult = new EmulatorCheckResult(emulatorFeatureModelCheck, buildModule);
        }
        return modelResult;
    }

    private EmulatorCheckResult getManufacturerEmuFeatures(SystemProperties systemProperties) {
        // Substring matches on the lowercased manufacturer give code 1; a missing property gives
        // 0, anything else 2.
        String buildManufacturer = systemProperties.getProperty("ro.product.manufacturer");
        EmulatorCheckResult manufacturerResult = null;
        if (buildManufacturer == null) {
            manufacturerResult = new EmulatorCheckResult(0, null);
        } else {
            String lowerCaseManufacturer = buildManufacturer.toLowerCase();
            int manufacturerFeatureResult = 2;

            if (lowerCaseManufacturer.contains("genymotion") ||
                    lowerCaseManufacturer.contains("netease")) {
                manufacturerFeatureResult = 1;
            }
            manufacturerResult = new EmulatorCheckResult(manufacturerFeatureResult, buildManufacturer);
        }
        return manufacturerResult;
    }

    private EmulatorCheckResult getProcCGroup(SystemProperties systemProperties) {
        // Code 0 when the command gives null; any output, even empty, gives code 2 with the output
        // as value.
        String procCGroupInfo = systemProperties.execCommand("cat /proc/self/cgroup");
        EmulatorCheckResult procCGroupResult = null;
        if (procCGroupInfo == null) {
            procCGroupResult = new EmulatorCheckResult(0, null);
        } else {
            procCGroupResult = new EmulatorCheckResult(2, procCGroupInfo);
        }
        return procCGroupResult;
    }

    private EmulatorCheckResult getBoardEmuFeatures(SystemProperties systemProperties) {
        // A lowercased board containing "android" or "goldfish" gives code 1; a missing property
        // gives 0, anything else 2.
        String buildBoard = systemProperties.getProperty("ro.product.board");
        EmulatorCheckResult boardResult = null;
        if (buildBoard == null) {
            boardResult = new EmulatorCheckResult(0, null);
        } else {
            String lowerCaseBoard = buildBoard.toLowerCase();

            int ret = 2;

            if (lowerCaseBoard.contains("android") ||
                    lowerCaseBoard.contains("goldfish")) {
                ret = 1;
            }
            boardResult = new EmulatorCheckResult(ret, buildBoard);
        }
        return boardResult;
    }

    private EmulatorCheckResult getPlatformEmuFeatures(SystemProperties systemProperties) {
        // A lowercased platform containing "android" gives code 1; a missing property gives 0,
        // anything else 2.
        String boardPlatform = systemProperties.getProperty("ro.board.platform");
        Log.i("OkEmulatorCheckUtil2", "checkFeaturesByPlatform: " + boardPlatform);

        EmulatorCheckResult platformResult = null;
        if (boardPlatform == null) {
            platformResult = new EmulatorCheckResult(0, null);
        } else {
            int platformFeatureResult = 2;
            if (boardPlatform.toLowerCase().contains("android")) {
                platformFeatureResult = 1;
            }
            platformResult = new EmulatorCheckResult(platformFeatureResult, boardPlatform);
        }
        return platformResult;
    }

    private EmulatorCheckResult getBaseBandEmuFeatures(SystemProperties systemProperties) {
        String baseBandVersion = systemProperties.getProperty("gsm.version.baseband");
        Log.i("OkEmulatorCheckUtil2", "checkFeaturesByBaseBand: " + baseBandVersion);
        EmulatorCheckResult baseBandResult = null;
        if (baseBandVersion == null) {
            baseBandResult = new EmulatorCheckResult(0, null);
        } else if ("null".equals(baseBandVersion)) {
            baseBandResult = new EmulatorCheckResult(0, null);
        } else {
            int ret = 2;

            if (baseBandVersion.contains("1.0.0.0")) {
                ret = 1;
            }
            baseBandResult = new EmulatorCheckResult(ret, baseBandVersion);
        }
        return baseBandResult;
    }

    private SoldaVioRequestMap signRequestParams() {
        // Keys are sorted lexicographically and their values joined in that order with no
        // separator, so {"b":"2","a":"1"} gives "12" before the sign key is appended and the whole
        // string is hashed.
        SoldaVioRequestMap params = buildRequestParams();

        // 对参数key排序后按顺序拼接参数值，再计算签名
        ArrayList<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        String paramsStr = "";

        for (String key : keys) {
            String value = params.get(key);

            // 密码加盐后再次哈希
            if ("password".equals(key)
                    || "repassword".equals(key)) {
                // The value is wrapped as value + salt + value and hashed; the hash replaces the
                // plain value in the map, so the sent value and the signed value match.
                value = value + "YOUR_PASSWORD_SALT" + value;
                value = HashUtil.hash(value);
                params.putParameter(key, value);
            }
            paramsStr += value;
        }
        // The constant key is appended after every value, so the same parameters always produce
        // the same sign.
        paramsStr += "YOUR_SIGN_KEY";  // 添加签名密钥
        paramsStr = HashUtil.hash(paramsStr);  // 签名

        // 加入签名字段
        params.putParameter("sign", paramsStr);

        return params;
    }

    /**
     * 生成签名后的请求参数，JSON 经 Base64 与 URL 编码后作为 data 字段
     *
     * @return "data=" 加编码后的参数
     */
    public String getRequestParams() {
        // Each call rebuilds all parameters, including a new timestamp and a full emulator scan.
        SoldaVioRequestMap mapParams = signRequestParams();

        // 此JSONObject 按mapParams 既map底层hashmap 顺序排序
        JSONObject jsonObject = new JSONObject(mapParams);
        String jsonStr = jsonObject.toString();
        // 日志中不输出密码字段
        SoldaVioRequestMap logParams = new SoldaVioRequestMap();
        logParams.putAll(mapParams);
        logParams.remove("password");
        logParams.remove("repassword");
        SoldaVioUtils.logDebug("请求参数列表：" + new JSONObject(logParams).toString());

        // 先 Base64 编码，再 URL 编码
        String encodeValue;
        try {
            // NO_WRAP keeps the Base64 text on one line; the URL encoding then escapes the '+',
            // '/' and '=' characters it may contain.
            byte[] base64Bytes = Base64.encode(jsonStr.getBytes("utf-8"), Base64.NO_WRAP);
            encodeValue = new String(base64Bytes, "utf-8");
            encodeValue = URLEncoder.encode(encodeValue, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the Java platform, so in practice this fallback to an
            // empty data value is not reached.
            encodeValue = "";
            e.printStackTrace();
        }

        return "data=" + encodeValue;
    }

    public SoldaVioRequestMap buildRequestParams() {

        // putParameter drops null or empty values, so a getter that returns "" leaves its key out
        // of the map and out of the signature.
        SoldaVioRequestMap mapParams = new SoldaVioRequestMap();

        mapParams.putParameter("deviceid", getDeviceId());
        mapParams.putParameter("gameid", getGameId());
        mapParams.putParameter("platform", getPlatform());
        mapParams.putParameter("adid", getAdId());
        mapParams.putParameter("os", getOs());
        mapParams.putParameter("osversion", getOsVersion());
        mapParams.putParameter("appversion", getAppVersion());
        mapParams.putParameter("sdkversion", getSDKVersion());
        mapParams.putParameter("brand", getBrand());
        mapParams.putParameter("lang", getLanguage());
        // The timestamp is taken once here, and the sign hash covers it along with every other
        // value.
        mapParams.putParameter("time", getTimestampStr());
        mapParams.putParameter("imei", getImei());
        mapParams.putParameter("operators", getOperator());
        mapParams.putParameter("mac", getMac());
        mapParams.putParameter("packagename", getPackageName());
        mapParams.putParameter("packagesize", getPackageSize());
        mapParams.putParameter("androidid", getAndroidId());
        mapParams.putParameter("oaid", getOaid());
        mapParams.putParameter("firstinstalltime", getAppFirstInstallTime());
        // Runs the full emulator scan, including shell commands, on every call.
        mapParams.putParameter("isemulator", isEmulator());
        mapParams.putParameter("body", "soldavio");

        return mapParams;
    }

    public String getRequestMethod() {
        return "POST";
    }
}
