package soldavio.helper;

/**
 * OAID 获取结果回调
 */
public interface OaidCallback {
    void onSuccess(String oaid);
}
