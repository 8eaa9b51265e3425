/*
 * Receives the result of an account-and-password login and finishes the UI side of it. Both paths
 * cancel the loading dialog if it is showing. They then pass the outcome to the static
 * SoldaVioInsideCallBackManager.insideLoginListener when one is set. Failure also shows a toast
 * with the server message. Success finishes the hosting activity and copies the response's user
 * fields into a new SoldaVioUserModel.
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

public class AccountLoginCallback implements ResultCallback {

    /**
     * AccountLoginFragment creates and shows this dialog before sending the request, and this
     * callback is what closes it.
     */
    public final LoadingProgressDialog loadingDialog;
    public final AccountLoginFragment fragment;

    public AccountLoginCallback(AccountLoginFragment fragment, LoadingProgressDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail(int code, String errMsg) {
        SoldaVioUtils.logDebug("账号密码登录失败，code = " + code + " message = " + errMsg);
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        String message = "账号密码登录失败：" + errMsg;
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        // The listener is read when the result arrives; with none set, the failure is only logged
        // and shown.
        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;
        if (callback != null) {
            callback.onFailure(new SoldaVioError(code, errMsg));
        }
    }

    @Override
    public void onSuccess(Object data) {
        // data must be an SoldaVioLoginResponseModel; any other type throws ClassCastException here.
        SoldaVioLoginResponseModel response = (SoldaVioLoginResponseModel) data;
        SoldaVioUtils.logDebug("账号密码登录成功");
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        // The activity is finished before the listener is called, so the listener runs after the
        // login screen has been asked to close.
        fragment.activity.finish();
        SoldaVioUserModel userModel = new SoldaVioUserModel();
        userModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_ACCOUNT);
        userModel.setUserId(response.data.getRid());
        userModel.setUserName(response.data.getUsername());
        userModel.setTime(response.data.getTime());
        userModel.setVsign(response.data.getVsign());
        userModel.setPhone(response.data.getPhone());
        userModel.setToken(response.data.getToken());
        userModel.setAge(response.data.getAge());
        userModel.setIsNew(response.data.getIsnew());

        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;
        if (callback != null) {
            callback.onSuccess(userModel);
        }
    }
}
