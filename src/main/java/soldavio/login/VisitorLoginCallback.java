/*
 * Turns the server reply to a visitor login into a SoldaVioUserModel and reports it to
 * SoldaVioInsideCallBackManager.insideLoginListener. The listener is read when each reply arrives,
 * so a listener set after the request was sent still gets the result. When the listener is null,
 * the outcome is only shown locally.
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

/**
 * Handles the visitor login reply. It closes the dialog, tells the user the result, and forwards
 * the outcome to the listener in SoldaVioInsideCallBackManager when one is set.
 */
public class VisitorLoginCallback implements ResultCallback {

    public final MainLoginFragment owner;
    public final LoadingProgressDialog loadingDialog;

    public VisitorLoginCallback(MainLoginFragment fragment, LoadingProgressDialog loadingProgressDialog) {
        owner = fragment;
        loadingDialog = loadingProgressDialog;
    }

    @Override
    public void onFail(int code, String message) {
        // Code and message are logged before the dialog closes, and the same pair is then wrapped
        // in a SoldaVioError for the listener.
        SoldaVioUtils.logDebug("游客登录失败，code = " + code + " message = " + message);

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        Toast.makeText(owner.activity, "游客登录失败：" + message, Toast.LENGTH_SHORT).show();

        // 回调给开发者 code 和 message
        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;
        if (callback != null) {
            callback.onFailure(new SoldaVioError(code, message));
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The cast expects LoginResponseHandler to deliver a SoldaVioLoginResponseModel; the
        // fields of its data object are copied one by one below.
        final SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) o;
        SoldaVioUtils.logDebug("游客登录成功");

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // The host activity is asked to finish before the model is built and the listener is
        // called, so the login screen is already closing when the listener runs.
        owner.getActivity().finish();

        SoldaVioUserModel model = new SoldaVioUserModel();
        // The login type is set to visitor here whatever the reply contains.
        model.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_VISITOR);
        model.setUserId(responseModel.data.getRid());
        model.setUserName(responseModel.data.getUsername());
        model.setTime(responseModel.data.getTime());
        model.setVsign(responseModel.data.getVsign());
        model.setToken(responseModel.data.getToken());
        model.setAge(responseModel.data.getAge());
        model.setIsNew(responseModel.data.getIsnew());

        // 登录成功回调给开发者
        SoldaVioCallback callback = SoldaVioInsideCallBackManager.insideLoginListener;
        if (callback != null) {
            callback.onSuccess(model);
        }
    }
}
