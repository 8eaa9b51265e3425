/*
 * Handles the server's answer to a password change started from the modify-password screen. Either
 * outcome first closes the loading dialog that the fragment opened. A failure logs the code and
 * message and shows the message in a toast. A success writes the new password into the cached
 * user, saves that user for the fragment's activity, navigates back and confirms with a toast.
 */
package soldavio.usercenter;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class ChangePasswordCallback implements ResultCallback {

    public final LoadingProgressDialog loadingDialog;
    public final SoldaVioUserModel user;
    /**
     * The password the user typed, kept here so that onSuccess can store it locally without
     * reading it from the response.
     */
    public final String newPassword;
    public final ModifyPasswordFragment passwordFragment;

    public ChangePasswordCallback(ModifyPasswordFragment passwordFragment, LoadingProgressDialog loadingDialog, SoldaVioUserModel user, String newPassword) {
        this.passwordFragment = passwordFragment;
        this.loadingDialog = loadingDialog;
        this.user = user;
        this.newPassword = newPassword;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        SoldaVioUtils.logDebug("密码修改失败，code = " + code + " message = " + message);
        String errMsg = "密码修改失败：" + message;
        Toast.makeText(passwordFragment.activity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        SoldaVioBaseResponseModel response = (SoldaVioBaseResponseModel) result;
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        user.setPassWord(newPassword);
        SoldaVioCurrentUserManager.saveUser(passwordFragment.activity, user);
        passwordFragment.goBack();
        SoldaVioUtils.logDebug("密码修改成功");
        Toast.makeText(passwordFragment.activity, "密码修改成功", Toast.LENGTH_SHORT).show();
    }

}
