/*
 * Handles the real-name state reply during login and chooses how login continues. State 0 marks
 * the user real, copies the name, ID, age and adult flag into the user and saves it; state 2 makes
 * verification mandatory. With anti-addiction on, adults start the online-verify countdown and
 * continue, while minors trigger a remaining-time request answered by RemainTimeCallback. With it
 * off, unverified users are sent to the real-name screen, whose result returns through
 * ContinueLoginAdapter.
 */
package soldavio.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameStateResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import soldavio.api.RemainTimeResponseHandler;
import soldavio.api.ResultCallback;
import soldavio.login.RealNameFragment;
import soldavio.storage.SdkConfig;

/**
 * 实名验证类
 *
 */
public final class RealNameVerifier implements ResultCallback {
	public final SoldaVioUserModel user;
	
	public final Activity activity;
	
	public final SoldaVioUtils.LoginListener callback;

	// 必须要进行实名认证
	public boolean mustVerify;

	// 已经实名认证了
	public boolean verified;

	// 已经年满18了
	public boolean adult;

	public RealNameVerifier(SoldaVioUserModel user, Activity activity,
			SoldaVioUtils.LoginListener callback) {
		super();
		this.user = user;
		this.activity = activity;
		this.callback = callback;

		this.mustVerify = false;
		this.verified = false;
		this.adult = false;
	}

	@Override
	public void onFail(int code, String message) {
		// A failed state query never blocks login; it continues with the unchanged user.
		SoldaVioUtils.logDebug("获取实名认证状态失败：code = " + code + "，message = "
				+ message);
		if (callback != null) {
			callback.onContinueLogin(user);// 失败时继续登录
		}
	}

	@Override
	public void onSuccess(Object obj) {
		SoldaVioRealNameStateResponseModel realNameModel = (SoldaVioRealNameStateResponseModel) obj;
		if (realNameModel.data.getState().equals("0")) {
			verified = true;
			// 保存实名认证后的信息
			user.setReal(true);
			user.setRealName(realNameModel.data.getCname());
			user.setIdCard(realNameModel.data.getIdcard());
			user.setAge(realNameModel.data.getAge());
			// Only an adult value of exactly 1 sets the flag; any other value leaves it false.
			if (realNameModel.data.getAdult() == 1) {
				adult = true;
			}
			user.setAdult(adult);
			// 保存用户模型
			SoldaVioCurrentUserManager.saveUser(activity, user);
		}
		// 服务器强制认证
		if (realNameModel.data.getState().equals("2")) {
			mustVerify = true;
		}
		if (SdkConfig.antiAddictionEnabled) {
			// Reads the user model, not the adult field, so an adult flag already on the user
			// counts even when this reply did not verify.
			if (user.isAdult()) {
				// 已成年时启动计时
				SoldaVioUtils.startOnlineVerifyCountdown(activity, callback);
				if (callback != null) {
					callback.onContinueLogin(user);
				}
			} else {
				// 未满18时向业务服务器请求游戏剩余时间
				String real = user.isReal() ? "1" : "0";
				String adult = user.isAdult() ? "1" : "0";
				String rid = user.getUserId();
				// 发送请求
				SoldaVioRequestMap map = new SoldaVioRequestMap();
				map.putParameter("rid", rid);
				map.putParameter("real", real);
				map.putParameter("adult", adult);
				SoldaVioUtils.postAsync("http://antiaddiction.example/time.php", SoldaVioUtils.buildQueryString(map), new RemainTimeResponseHandler(new RemainTimeCallback(this)));
			}
		} else {
			if (!verified) {
				// 转到实名认证界面
				Intent intent = new Intent(activity, SoldaVioRealNameActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isLogin", true);
				bundle.putBoolean("isMust", mustVerify);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
				// The listener is registered after the activity starts. It reads this verifier's
				// listener and user when the screen finishes.
				RealNameFragment.setCallback(new ContinueLoginAdapter(this));
			} else {
				if (callback != null) {
					callback.onContinueLogin(user);
				}
			}
		}
	}
}
