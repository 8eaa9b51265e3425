package soldavio.helper;

import android.text.TextUtils;

import com.bun.miitmdid.core.IdentifierListener;

/**
 * 把 OAID SDK 返回的标识交给 OaidCallback
 */
public final class OaidListener implements IdentifierListener {
    public final OaidCallback callback;

    public OaidListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid) && callback != null) {
            callback.onSuccess(oaid);
        }
    }
}
