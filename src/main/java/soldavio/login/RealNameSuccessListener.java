/*
 * Tips dialog listener used after real-name success outside login mode. The sure button closes the
 * screen and then reports success, adult flag and age to the static SDK real-name listener. Cancel
 * does nothing.
 */
package soldavio.login;

import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;

import soldavio.dialog.CustomTipsDialog;

/**
 * 实名认证成功后的回调
 */
public class RealNameSuccessListener implements CustomTipsDialog.TipsDialogListener {

    public final RealNameCallback realNameCallback;

    public RealNameSuccessListener(RealNameCallback realNameCallback) {

        this.realNameCallback = realNameCallback;
    }

    @Override
    public void onSureButtonClick(View view) {

        // In payment mode the whole activity is finished; otherwise only the real-name screen is
        // popped.
        if (this.realNameCallback.host.isPay) {

            this.realNameCallback.host.activity.finish();
        } else {

            this.realNameCallback.host.goBack();
        }

        // The age is 0 when the stored string is empty or null. Otherwise it is parsed as a
        // decimal int, so "17" gives 17.
        int age = 0;

        if (!TextUtils.isEmpty(this.realNameCallback.userModel.getAge())) {

            age = Integer.parseInt(this.realNameCallback.userModel.getAge());
        }

        SoldaVioSdkRealNameCallBackModel model = new SoldaVioSdkRealNameCallBackModel(true, this.realNameCallback.userModel.isAdult(), age);

        SoldaVioSdkRealNameListener listener = SoldaVioSdkCallBackManager.realNameListener;

        if (listener != null) {

            listener.onSuccess(model);
        }
    }

    @Override
    public void onCancelButtonClick(View view) {

    }
}
