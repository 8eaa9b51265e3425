/*
 * Handles the server reply to a phone-binding request made from PhoneBindFragment. Both outcomes
 * close the loading dialog if it is still showing. Failure logs and toasts the server message with
 * a prefix, while success writes the bound number into the user model, saves it and returns to the
 * previous screen.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class BindPhoneCallback implements ResultCallback {

    public final PhoneBindFragment owner;
    public final LoadingProgressDialog loadingDialog;
    public final SoldaVioUserModel userModel;
    /**
     * The number that was sent for binding; it is copied into the user model only after the server
     * reports success.
     */
    public final String phone;

    public BindPhoneCallback(PhoneBindFragment fragment, LoadingProgressDialog loadingProgressDialog, SoldaVioUserModel model, String phoneString) {
        owner = fragment;
        loadingDialog = loadingProgressDialog;
        userModel = model;
        phone = phoneString;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // Reassigning the parameter changes only the local text, so the log and the toast both
        // show the prefixed form.
        message = "绑定手机失败：" + message;
        SoldaVioUtils.logDebug(message);
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        final SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) o;
        SoldaVioUtils.logDebug("用户绑定手机成功");

        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        // 更新并保存用户手机号
        userModel.setPhone(phone);
        SoldaVioCurrentUserManager.saveUser(owner.activity, userModel);
        owner.goBack();

        Toast.makeText(owner.activity, "绑定手机成功", Toast.LENGTH_SHORT).show();
    }
}
