/*
 * Tips dialog listener used after real-name success in login mode. The sure button finishes the
 * host activity, then passes the verified user to the static RealNameFragment.callback if one is
 * set. Cancel does nothing.
 */
package soldavio.login;

import android.view.View;

import soldavio.dialog.CustomTipsDialog;

/**
 * 实名认证回调，关闭当前界面
 */
public class RealNameCloseListener implements CustomTipsDialog.TipsDialogListener {

    public final RealNameCallback realNameCallback;

    public RealNameCloseListener(RealNameCallback realNameCallback) {

        this.realNameCallback = realNameCallback;
    }

    @Override
    public void onSureButtonClick(View view) {

        this.realNameCallback.host.activity.finish();

        if (RealNameFragment.callback != null) {

            RealNameFragment.callback.onVerified(this.realNameCallback.userModel);
        }
    }

    @Override
    public void onCancelButtonClick(View view) {

    }
}
