/*
 * Handles the confirm button of the heartbeat tip dialog. An offline result stops the shared timer
 * and reports logout with the heartbeat message; otherwise the next countdown is started. Cancel
 * does nothing.
 */
package soldavio.util;

import android.view.View;

import soldavio.dialog.CustomTipsDialog;

public class LogoutConfirmListener implements CustomTipsDialog.TipsDialogListener {
	public final LoginCountdownCallback parent;
	public final boolean offline;
	public final String message;

	public LogoutConfirmListener(LoginCountdownCallback parent, boolean offline, String message) {
		this.parent = parent;
		this.offline = offline;
		this.message = message;
	}
	
	@Override
	public void onCancelButtonClick(View view) {
		
	}

	@Override
	public void onSureButtonClick(View view) {
		if (offline) {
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
