package soldavio.device;

/**
 * 单项模拟器特征检测结果：code 0 读取不到，1 命中模拟器特征，2 未命中；value 为读到的值
 */
public final class EmulatorCheckResult {
    public final int code;
    public final String value;

    public EmulatorCheckResult(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
