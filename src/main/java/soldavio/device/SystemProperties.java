package soldavio.device;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import soldavio.util.SoldaVioUtils;

/**
 * 读取系统属性与执行命令
 */
public final class SystemProperties {
    // 单例实现
    public static final class Holder {
        public static final SystemProperties INSTANCE = new SystemProperties();
    }

    /**
     * 系统属性值，读取不到时为 null
     */
    public String getProperty(String key) {
        String value = SoldaVioUtils.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * 命令的标准输出，失败时为 null
     */
    public String execCommand(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            InputStream inputStream = process.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            inputStream.close();
            return out.toString("utf-8");
        } catch (Exception e) {
            return null;
        }
    }
}
