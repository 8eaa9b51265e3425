/*
 * A countdown timer that ignores ticks. On finish, it starts the online check for the current
 * user, passing the user id and 1 or 0 real-name and adult flags to verifyOnline with an
 * OnlineVerifyRequest.
 */
package soldavio.util;

import android.os.CountDownTimer;

/*
 * 防沉迷系统，自定义定时回调
 * 
 */
public class VerifyCountDownTimer extends CountDownTimer {
	// 回调实现类
	public final CountDownManager.CountDownCallback callback;

	public VerifyCountDownTimer(CountDownManager parent, long millisInFuture, long countDownInterval, CountDownManager.CountDownCallback callback) {
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
	}

	@Override
	public void onFinish() {
		cancel();
		// 发起登录态验证请求
		if (callback != null) {
			// The callback must be a LoginCountdownCallback, which supplies the activity and login
			// listener.
			LoginCountdownCallback loginCallback = (LoginCountdownCallback) callback;
			String real = SoldaVioUtils.currentUser.isReal() ? "1" : "0";
			String adult = SoldaVioUtils.currentUser.isAdult() ? "1" : "0";
			SoldaVioUtils.verifyOnline(loginCallback.activity, SoldaVioUtils.currentUser.getUserId(), new OnlineVerifyRequest(loginCallback, real, adult));
		}
	}
}
