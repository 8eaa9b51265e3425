/*
 * Handles the reply to a phone-unbinding request from PhoneBindFragment. Both outcomes close the
 * loading dialog if it is still showing. Failure logs and toasts the prefixed server message,
 * while success clears the phone in the user model, saves the model and returns to the previous
 * screen before the toast.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class UnbindPhoneCallback implements ResultCallback {

    public final PhoneBindFragment owner;
    public final LoadingProgressDialog loadingDialog;
    /**
     * The field holds the caller's own reference, so setPhone on success changes that same model
     * object before it is saved.
     */
    public final SoldaVioUserModel userModel;

    public UnbindPhoneCallback(PhoneBindFragment fragment, LoadingProgressDialog loadingProgressDialog, SoldaVioUserModel model) {
        owner = fragment;
        loadingDialog = loadingProgressDialog;
        userModel = model;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        message = "解绑手机失败：" + message;
        SoldaVioUtils.logDebug(message);
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        final SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) o;
        SoldaVioUtils.logDebug("解绑手机成功");

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // 清空并保存用户手机号
        userModel.setPhone("");
        SoldaVioCurrentUserManager.saveUser(owner.activity, userModel);
        owner.goBack();

        Toast.makeText(owner.activity, "解绑手机成功", Toast.LENGTH_SHORT).show();
    }
}
