/*
 * On confirm of the remaining-time tip dialog, passes the verifier's activity, user, must-verify
 * flag and listener to loginOrVerifyRealName, along with this dialog's offline flag and message.
 * That call decides how login goes on. Cancel does nothing.
 */
package soldavio.util;

import android.view.View;

import soldavio.dialog.CustomTipsDialog;

public class RealNameConfirmListener implements CustomTipsDialog.TipsDialogListener {
	public final RemainTimeCallback parent;
	public final boolean offline;
	public final String message;

	public RealNameConfirmListener(RemainTimeCallback parent, boolean offline, String message) {
		this.parent = parent;
		this.offline = offline;
		this.message = message;
	}
	
	@Override
	public void onCancelButtonClick(View view) {
		
	}

	@Override
	public void onSureButtonClick(View view) {
		SoldaVioUtils.loginOrVerifyRealName(parent.verifier.activity, parent.verifier.user, parent.verifier.mustVerify, offline, 
				message, parent.verifier.callback);
	}

}
