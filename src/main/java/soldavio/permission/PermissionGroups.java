/*
 * Maps a Chinese display label for each permission group (calendar, call log, camera, contacts,
 * location, microphone, phone, sensors, SMS, storage) to the Android permission names in that
 * group.
 */
package soldavio.permission;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

public final class PermissionGroups {
    /**
     * Group permissions.
     */
    public static final Map<String, String[]> PERMISSION_GROUPS = new HashMap<String, String[]>(){
        {
            // Filled by an instance initializer in an anonymous HashMap subclass; final fixes only
            // the reference, so entries can still be changed, and iteration order does not follow
            // this listing.
            put("日历", new String[] {
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR});

            put("通话记录", new String[] {
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.PROCESS_OUTGOING_CALLS});

            put("相机", new String[] {
                    Manifest.permission.CAMERA});

            put("通讯录", new String[] {
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS});

            put("定位", new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION});

            put("麦克风", new String[] {
                    Manifest.permission.RECORD_AUDIO});

            put("手机信息", new String[] {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_PHONE_NUMBERS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    "com.android.voicemail.permission.ADD_VOICEMAIL",
                    Manifest.permission.USE_SIP});

            put("传感器", new String[] {
                    Manifest.permission.BODY_SENSORS});

            put("短信", new String[] {
                    Manifest.permission.SEND_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS});

            put("手机存储", new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    };
}
