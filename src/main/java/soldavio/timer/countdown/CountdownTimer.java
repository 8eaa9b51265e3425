package soldavio.timer.countdown;

import android.os.CountDownTimer;

/**
 * 进程内唯一的短信验证码倒计时，页面可以随时接上正在进行的倒计时
 */
public final class CountdownTimer {
    private static CountDownTimer timer;
    private static CountdownCallback callback;

    /**
     * 重新开始倒计时
     */
    public static void start(int seconds, CountdownCallback cb) {
        if (timer != null) {
            timer.cancel();
        }
        callback = cb;
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    callback.onTick((int) Math.round(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }.start();
    }

    /**
     * 替换正在进行的倒计时的回调，不重新计时
     */
    public static void setCallback(CountdownCallback cb) {
        callback = cb;
    }

    private CountdownTimer() {
    }
}
