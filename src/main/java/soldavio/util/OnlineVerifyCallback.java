/*
 * Receives the online-verify reply and caches its verify value in the SDK config. It then hands
 * that value to the waiting OnlineVerifyRequest, which sends the heartbeat. On failure it logs and
 * schedules the next countdown, so polling keeps going.
 */
package soldavio.util;

import com.soldavio.okjoysdk.entity.response.SoldaVioOnlineVerifyResponseModel;

import soldavio.api.ResultCallback;
import soldavio.storage.SdkConfig;

public final class OnlineVerifyCallback implements ResultCallback {
	// 轮询心跳请求
	public final VerifyCallback verifyCallback;
	
	public OnlineVerifyCallback(VerifyCallback callback) {
		super();
		this.verifyCallback = callback;
	}

	@Override
	public void onFail(int code, String message) {
		if (verifyCallback != null) {
			// The stored callback must be an OnlineVerifyRequest, whose parent supplies the
			// activity and login listener.
			OnlineVerifyRequest callback = (OnlineVerifyRequest) verifyCallback;
			SoldaVioUtils.logDebug(message);
			// 启动下一次计时
			SoldaVioUtils.startOnlineVerifyCountdown(callback.parent.activity, callback.parent.callback);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		SoldaVioOnlineVerifyResponseModel verifyModel = (SoldaVioOnlineVerifyResponseModel) obj;
		// The value is cached before the null check, so it is stored even when no request is
		// waiting.
		SdkConfig.cachedVerifyResult = verifyModel.data.getVerify();
		if (verifyCallback != null) {
			// 获取到服务器返回的验证码
			String verify = verifyModel.data.getVerify();
			((OnlineVerifyRequest) verifyCallback).requestVerify(verify);
		}
	}
}
