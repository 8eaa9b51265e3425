/*
 * Receives the outcome of the phone-code free login started by PhoneCodeLoginFragment. Both paths
 * first cancel the progress dialog. On failure the login screen stays open. On success the host
 * activity is finished and a user model filled from the response goes to the static
 * insideLoginListener.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class PhoneLoginCallback implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;
    // 进度对话框
    public final LoadingProgressDialog dialog;

    public PhoneLoginCallback(PhoneCodeLoginFragment fragment, LoadingProgressDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFail(int code, String msg) {

        SoldaVioUtils.logDebug("手机验证码登录失败，code = " + code + " message = " + msg);

        // The dialog is cancelled only while it is still showing.
        if (dialog.isShowing()) {

            dialog.cancel();
        }

        // Failure keeps the login screen open and forwards code and msg unchanged as an
        // SoldaVioError.
        Toast.makeText(fragment.activity, "手机验证码登录失败：" + msg, Toast.LENGTH_SHORT).show();

        // The listener is static and may be null; then the toast is the only feedback.
        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;

        if (callback != null) {

            callback.onFailure(new SoldaVioError(code, msg));
        }
    }

    @Override
    public void onSuccess(Object obj) {

        // The handler is expected to deliver a SoldaVioLoginResponseModel; any other object makes
        // this cast throw ClassCastException.
        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) obj;

        SoldaVioUtils.logDebug("手机验证码登录成功");

        if (dialog.isShowing()) {

            dialog.cancel();
        }

        // Finishing the activity closes the whole login flow before the listener is told, so the
        // listener runs with the login screens already closing.
        fragment.activity.finish();

        SoldaVioUserModel user = new SoldaVioUserModel();
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE);
        user.setUserId(model.data.getRid());
        user.setUserName(model.data.getUsername());
        user.setTime(model.data.getTime());
        user.setVsign(model.data.getVsign());
        // The phone number is filled from the username, the same value as userName.
        user.setPhone(model.data.getUsername());
        user.setToken(model.data.getToken());
        user.setAge(model.data.getAge());
        user.setIsNew(model.data.getIsnew());

        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;

        if (callback != null) {

            callback.onSuccess(user);
        }
    }
}
