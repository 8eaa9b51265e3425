/*
 * Acts on the remaining-play-time reply for a minor. A failure logs and continues login with the
 * verifier's user. Otherwise, show equal to 1 opens a tip dialog whose confirm leads on through
 * RealNameConfirmListener. Any other value calls loginOrVerifyRealName at once with the reply's
 * offline flag and message, so both paths end in the same call.
 */
package soldavio.util;

import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;

import soldavio.api.ResultCallback;
import soldavio.dialog.CustomTipsDialog;

public class RemainTimeCallback implements ResultCallback {
	/**
	 * Supplies the activity, user, must-verify flag and login listener for both paths.
	 */
	public final RealNameVerifier verifier;

	public RemainTimeCallback(RealNameVerifier verifier) {
		super();
		this.verifier = verifier;
	}

	@Override
	public void onFail(int code, String message) {
		SoldaVioUtils.logDebug("获取剩余游戏时间失败：code = " + code + "，message = " + message);
		if (verifier.callback != null) {
			// 直接传回用户模型
			verifier.callback.onContinueLogin(verifier.user);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		SoldaVioAntiAdditionRemainTimeResponseModel remainTimeModel = (SoldaVioAntiAdditionRemainTimeResponseModel) obj;
		boolean show = remainTimeModel.data.getShow().equals("1");
		boolean offline = remainTimeModel.data.getOffline().equals("1");
		String message = remainTimeModel.getMsg();
		if (show) {
			// 显示提示对话框

			final CustomTipsDialog dialog = new CustomTipsDialog(verifier.activity);
			dialog.message = message;
			dialog.show();
			dialog.listener = new RealNameConfirmListener(this, offline, message);
		} else {
			// 不显示对话框时直接继续处理
			SoldaVioUtils.loginOrVerifyRealName(verifier.activity, verifier.user, verifier.mustVerify, offline, 
					message, verifier.callback);
		}
	}
}
