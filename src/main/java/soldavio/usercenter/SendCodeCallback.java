/*
 * Handles the SMS-code request sent from the modify-password screen. Either outcome closes the
 * loading dialog. A failure shows the server message in a toast. A success confirms with a toast
 * and starts the countdown from 60 with a callback that disables the get-code button and shows the
 * remaining count until it finishes.
 */
package soldavio.usercenter;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownTimer;

public class SendCodeCallback implements ResultCallback {

    public final LoadingProgressDialog loadingDialog;
    public final ModifyPasswordFragment passwordFragment;

    public SendCodeCallback(ModifyPasswordFragment passwordFragment, LoadingProgressDialog loadingDialog) {
        this.passwordFragment = passwordFragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        Toast.makeText(passwordFragment.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        SoldaVioBaseResponseModel response = (SoldaVioBaseResponseModel) result;
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        Toast.makeText(passwordFragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        // The countdown callback keeps this object and reaches the button through its fragment
        // field.
        CountdownTimer.start(60, new CodeCountdownCallback(this));
    }

}
