package soldavio.timer.countdown;

/**
 * 短信验证码倒计时回调
 */
public interface CountdownCallback {
    void onTick(int secondsLeft);

    void onFinish();
}
