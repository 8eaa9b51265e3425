/*
 * Maps the confirm button of a pay tip dialog to the pay callback; the cancel button does nothing.
 */
package soldavio.util;

import android.view.View;

import soldavio.dialog.CustomTipsDialog;

public final class PayConfirmListener implements CustomTipsDialog.TipsDialogListener {
	public final int buttonIndex;
	public final PayCallback callback;
	public final String message;
	
	public PayConfirmListener(int buttonIndex, PayCallback callback, String message) {
		super();
		this.buttonIndex = buttonIndex;
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void onSureButtonClick(View view) {
		// Any index below 8, for example 3, cancels with the stored message. An index of 8 or
		// more, such as 8 itself, continues the payment.
		if (buttonIndex < 8) {
			if (callback != null) {
				callback.onCancelPay(message);
			}
		} else {
			if (callback != null) {
				callback.onContinuePay();
			}
		}
	}

	@Override
	public void onCancelButtonClick(View view) {
		
	}
}
