package soldavio.util;

/*
 * 在线验证回调
 * 
 */
public interface VerifyCallback {
}
