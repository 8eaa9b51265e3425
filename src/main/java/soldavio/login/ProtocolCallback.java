/*
 * Receives the protocol request result started from the agreement link in PhoneCodeLoginFragment.
 * It cancels the waiting dialog, then on success opens ProtocolFragment with the returned title
 * and link. A failure is only logged, so the user stays on the login screen.
 */
package soldavio.login;

import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

import soldavio.api.ResultCallback;
import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 协议回调
 */
public class ProtocolCallback implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;
    // 等待对话框
    public final LoadingProgressDialog dialog;

    public ProtocolCallback(PhoneCodeLoginFragment fragment, LoadingProgressDialog dialog) {

        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onFail(int code, String msg) {

        // 取消等待对话框
        if (dialog.isShowing()) {

            // No toast is shown on failure; the message appears only in the debug log.
            dialog.cancel();
        }

        SoldaVioUtils.logDebug("获取协议失败：" + msg);
    }

    @Override
    public void onSuccess(Object obj) {

        // 数据模型
        SoldaVioProtocolResponseModel model = (SoldaVioProtocolResponseModel) obj;
        // 取消等待对话框
        if (dialog.isShowing()) {

            dialog.cancel();
        }

       // Title and link are passed under the keys "title" and "url", the same keys
       // ProtocolFragment.onCreate reads.
       String title = model.data.getTitle();
       String url = model.data.getUrl();

        SoldaVioUtils.logDebug("标题：" + title);
        SoldaVioUtils.logDebug("链接：" + url);

        // 显示协议界面
        ProtocolFragment fragment = new ProtocolFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);

        // The local ProtocolFragment variable shadows the field of the same name, so this.fragment
        // is needed to reach the login fragment that shows it.
        this.fragment.showFragment(fragment, true);
    }
}
