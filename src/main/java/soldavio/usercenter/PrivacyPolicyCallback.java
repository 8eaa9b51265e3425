/*
 * Handles the privacy-policy request from the help center. Both outcomes close the loading dialog.
 * A failure is only logged, with no message to the user. A success reads the title and link from
 * the response data and logs them, then passes them as the "title" and "url" arguments of a new
 * protocol fragment and pushes it from the help-center fragment.
 */
package soldavio.usercenter;

import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

import soldavio.api.ResultCallback;
import soldavio.login.ProtocolFragment;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

public class PrivacyPolicyCallback implements ResultCallback {

    public final LoadingProgressDialog loadingDialog;
    public final HelpCenterFragment helpCenter;

    public PrivacyPolicyCallback(HelpCenterFragment helpCenter, LoadingProgressDialog loadingDialog) {
        this.helpCenter = helpCenter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail(int code, String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        SoldaVioUtils.logDebug("获取协议失败：" + message);
    }

    @Override
    public void onSuccess(Object result) {
        SoldaVioProtocolResponseModel response = (SoldaVioProtocolResponseModel) result;
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        String title = response.data.getTitle();
        String url = response.data.getUrl();
        SoldaVioUtils.logDebug("标题：" + title);
        SoldaVioUtils.logDebug("链接：" + url);
        ProtocolFragment fragment = new ProtocolFragment();
        // "title" and "url" are the keys under which the protocol fragment receives these two
        // values.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        helpCenter.showFragment(fragment, true);
    }

}
