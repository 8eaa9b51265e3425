/*
 * Sends the anti-addiction heartbeat for the current user and acts on the reply. requestVerify
 * posts the user id, the real-name and adult flags and the verify value; a failure logs and
 * restarts the countdown. A reply with show set to 1 opens a tip dialog, and its confirm button
 * decides the outcome through LogoutConfirmListener. Without a dialog, offline set to 1 stops the
 * timer and logs out, and anything else restarts the countdown.
 */
package soldavio.util;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;

import soldavio.api.AntiAdditionHeartHandler;
import soldavio.api.ResultCallback;
import soldavio.dialog.CustomTipsDialog;

public class OnlineVerifyRequest implements VerifyCallback {
	// 是否实名
	public final String real;
	// 是否成年
	public final String adult;
	// Timer 计时器回调
	public final LoginCountdownCallback parent;

	public OnlineVerifyRequest(LoginCountdownCallback parent, String real, String adult) {
		super();
		this.parent = parent;
		// real and adult hold the strings 1 or 0, as built by the countdown timer from the current
		// user.
		this.real = real;
		this.adult = adult;
	}

	public void requestVerify(String verify) {
		// 发送心跳请求
		String rid = SoldaVioUtils.currentUser.getUserId();
		SoldaVioRequestMap map = new SoldaVioRequestMap();
		map.putParameter("rid", rid);
		map.putParameter("real", real);
		map.putParameter("adult", adult);
		map.putParameter("verify", verify);
		SoldaVioUtils.postAsync("http://antiaddiction.example/index.php", SoldaVioUtils.buildQueryString(map), new AntiAdditionHeartHandler(new ResultCallback() {
			@Override
			public void onFail(int code, String message) {
				SoldaVioUtils.logDebug("轮询心跳接口失败：code = " + code + "，message = " + message);
				// 启动下一次计时
				SoldaVioUtils.startOnlineVerifyCountdown(parent.activity, parent.callback);
			}

			@Override
			public void onSuccess(Object obj) {
				SoldaVioAntiAdditionHeartResponseModel heartModel = (SoldaVioAntiAdditionHeartResponseModel) obj;
				// Only the exact string 1 counts as true. For example, show 0 with offline 1 skips
				// the dialog and logs out at once.
				boolean show = heartModel.data.getShow().equals("1");
				boolean offline = heartModel.data.getOffline().equals("1");
				String message = heartModel.getMsg();
				if (show) {
					// 显示提示对话框
					final CustomTipsDialog dialog = new CustomTipsDialog(parent.activity);
					dialog.message = message;
					dialog.show();
					dialog.listener = new LogoutConfirmListener(parent, offline, message);
				} else {
					if (offline) {
						// 不显示对话框时强制登出游戏
						// 清理计时器
						CountDownManager.InstanceHolder.instance.cancelTimer();
						if (parent.callback != null) {
							parent.callback.onLogout(message);
						}
					} else {
						// 启动下一次计时
						SoldaVioUtils.startOnlineVerifyCountdown(parent.activity, parent.callback);
					}
				}
			}
		}));
	}
}
