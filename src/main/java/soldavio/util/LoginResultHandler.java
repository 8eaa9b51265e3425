/*
 * Decides how login goes on once the real-name screen reports back. A verified user always
 * restarts the online-verify countdown and continues login. Closing the screen either logs out
 * with the stored message, or, when logout is not required, restarts the countdown and continues
 * with the stored user.
 */
package soldavio.util;

import android.app.Activity;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.login.RealNameFragment;

public final class LoginResultHandler implements RealNameFragment.RealNameListener {
	public final Activity activity;
	public final SoldaVioUtils.LoginListener callback;
	public final boolean mustLogout;
	public final String message;
	public final SoldaVioUserModel user;
	
	public LoginResultHandler(Activity activity,
			SoldaVioUtils.LoginListener callback, boolean mustLogout, String message, SoldaVioUserModel user) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.mustLogout = mustLogout;
		this.message = message;
		this.user = user;
	}



	@Override
	public void onVerified(SoldaVioUserModel user) {
		// 认证后的用户模型
		SoldaVioUtils.startOnlineVerifyCountdown(activity, callback);
		if (callback != null) {
			callback.onContinueLogin(user);
		}
	}

	@Override
	public void onClose() {
		// When set, closing the screen ends the session without starting another countdown.
		if (mustLogout) {
			if (callback != null) {
				callback.onLogout(message);
			}
		} else {
			// 启动下一次计时
			SoldaVioUtils.startOnlineVerifyCountdown(activity, callback);
			if (callback != null) {
				callback.onContinueLogin(user);
			}
		}
	}
}
