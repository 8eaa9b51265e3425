/*
 * Handles the real-name verification result for RealNameFragment. Failure, or any state other than
 * "1", shows a tips dialog whose buttons do nothing. On success the user model gets the name, ID,
 * age and adult flag, and is saved and set as the current user. In login mode the activity is
 * finished and RealNameFragment.callback is told. Otherwise the screen is closed and the SDK
 * real-name listener is told. When SdkConfig.showRealNameTip is set, these steps wait for the
 * dialog's sure button through RealNameCloseListener or RealNameSuccessListener.
 */
package soldavio.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.ResultCallback;
import soldavio.storage.SdkConfig;
import soldavio.dialog.CustomTipsDialog;
import soldavio.util.SoldaVioUtils;

public class RealNameCallback implements ResultCallback {

    // 宿主Fragment
    public final RealNameFragment host;

    /**
     * The name and ID entered by the user are copied into the user model only after the server
     * confirms them.
     */
    public final String realName;

    public final String idCard;

    // 用户
    public final SoldaVioUserModel userModel;

    public RealNameCallback(RealNameFragment host, SoldaVioUserModel userModel, String realName, String idCard) {

        this.host = host;
        this.userModel = userModel;
        this.realName = realName;
        this.idCard =idCard;
    }

    @Override
    public void onFail(int code, String msg) {

        SoldaVioUtils.logDebug("实名认证失败：" + msg);

        CustomTipsDialog dialog = new CustomTipsDialog(host.activity);
        dialog.message = msg;
        dialog.show();
        // The listener is assigned after show(), and both handlers are empty, so neither button
        // triggers any follow-up.
        dialog.listener = new CustomTipsDialog.TipsDialogListener() {

            @Override
            public void onSureButtonClick(View view) {


            }

            @Override
            public void onCancelButtonClick(View view) {

            }
        };
    }

    @Override
    public void onSuccess(Object obj) {

        SoldaVioRealNameResponseModel model = (SoldaVioRealNameResponseModel) obj;
        String message = model.getMsg();

        // Only state "1" counts as verified; any other value goes to the failure dialog at the
        // end.
        if (model.data.getState().equals("1")) {

            if (TextUtils.isEmpty(message)) {

                message = "实名认证成功";
            }

            userModel.setReal(true);
            userModel.setRealName(realName);
            userModel.setIdCard(idCard);
            userModel.setAge(model.data.getAge());

            boolean isAdult = false;

            // Only an adult value of 1 marks the user as adult; 0 or any other number gives false.
            if (model.data.getAdult() == 1) {

                isAdult = true;
            }

            userModel.setAdult(isAdult);

            // 保存用户
            SoldaVioCurrentUserManager.saveUser(this.host.activity, userModel);
            // Replacing the global current user lets later SDK code see the verified user without
            // reloading it.
            SoldaVioUtils.currentUser = userModel;

            // isLogin selects the login-flow path, which reports through RealNameFragment.callback
            // instead of the SDK real-name listener.
            if (host.isLogin) {

                if (SdkConfig.showRealNameTip) {

                    CustomTipsDialog tipsDialog = new CustomTipsDialog(this.host.activity);

                    tipsDialog.message = message;
                    tipsDialog.show();
                    // RealNameCloseListener repeats the finish and onVerified steps of the else
                    // branch, but shows no toast.
                    tipsDialog.listener = new RealNameCloseListener(this);
                } else {

                    // The activity is finished before onVerified runs, as in
                    // RealNameCloseListener.
                    this.host.activity.finish();

                    if (RealNameFragment.callback != null) {

                        RealNameFragment.callback.onVerified(userModel);
                    }

                    Toast.makeText(this.host.activity, "实名认证成功", Toast.LENGTH_SHORT).show();
                }
            } else {

                if (SdkConfig.showRealNameTip) {

                    CustomTipsDialog tipsDialog = new CustomTipsDialog(this.host.activity);

                    tipsDialog.message = message;
                    tipsDialog.show();
                    tipsDialog.listener = new RealNameSuccessListener(this);
                } else {

                    // In payment mode the whole activity closes; otherwise only this screen is
                    // popped with goBack.
                    if (this.host.isPay) {

                        this.host.activity.finish();
                    } else {

                        this.host.goBack();
                    }

                    // An empty or null age gives 0; otherwise the string is parsed as a decimal
                    // int, so "18" gives 18.
                    int age = 0;

                    if (!TextUtils.isEmpty(userModel.getAge())) {

                        age = Integer.parseInt(userModel.getAge());
                    }

                    // The first argument is always true here, because this branch only runs after
                    // state "1".
                    SoldaVioSdkRealNameCallBackModel callBackModel = new SoldaVioSdkRealNameCallBackModel(true, userModel.isAdult(), age);

                    SoldaVioSdkRealNameListener listener = SoldaVioSdkCallBackManager.realNameListener;

                    if (listener != null) {

                        listener.onSuccess(callBackModel);
                    }

                    Toast.makeText(this.host.activity, "实名认证成功", Toast.LENGTH_SHORT).show();
                }
            }
        } else {

            if (TextUtils.isEmpty(message)) {

                message = "实名认证失败";
            }

            SoldaVioUtils.logDebug(message);
            CustomTipsDialog tipsDialog = new CustomTipsDialog(this.host.activity);

            tipsDialog.message = message;
            tipsDialog.show();
            // RealNameNoOpListener does nothing on either button, so the user stays on the
            // real-name screen to try again.
            tipsDialog.listener = new RealNameNoOpListener(this);
        }
    }
}
