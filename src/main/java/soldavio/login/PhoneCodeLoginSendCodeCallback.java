package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.timer.countdown.CountdownTimer;

/**
 * Result of the SMS code request. Both paths close the sending dialog before showing a toast.
 */
public class PhoneCodeLoginSendCodeCallback implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;

    public final LoadingProgressDialog dialog;

    public PhoneCodeLoginSendCodeCallback(PhoneCodeLoginFragment fragment, LoadingProgressDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFail(int code, String msg) {

        if (this.dialog.isShowing()) {

            this.dialog.cancel();
        }

        Toast.makeText(this.fragment.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object obj) {

        SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel) obj;
        if (this.dialog.isShowing()) {

            this.dialog.cancel();
        }

        Toast.makeText(this.fragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();

        // The countdown starts only on success, so a failed send leaves the button usable for a
        // retry.
        CountdownTimer.start(60, new PhoneCodeLoginCountdownListener(this));
    }
}
