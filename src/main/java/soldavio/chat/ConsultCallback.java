/*
 * Callback for the customer-service setup request. On success it opens the service activity with a
 * fixed title and a consult source built from empty strings, then notifies the optional
 * ConsultListener. Failures and exceptions become a logged message that is passed to onFailure.
 */
package soldavio.chat;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import soldavio.util.SoldaVioUtils;

/**
 * 请求回调
 *
 */
public final class ConsultCallback implements RequestCallback<Void> {

    public final Context context;
    public final ConsultListener callback;

    public ConsultCallback(
        Context context,
        ConsultListener callback
    ) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void param) {
        ConsultSource source = new ConsultSource(
            "",
            "",
            ""
        );

        // 打开会话
        Unicorn.openServiceActivity(
            context,
            "客服",
            source
        );

        if (null != callback)
            callback.onSuccess();
    }

    @Override
    public void onFailed(int code) {
        // The failure text carries only the numeric code returned by the request.
        String msg = "客服设置信息失败：" + code;
        SoldaVioUtils.logDebug(msg);

        if (null != callback)
            callback.onFailure(msg);
    }

    @Override
    public void onException(Throwable exception) {
        // getMessage() may return null, which string concatenation turns into the text "null".
        String msg = "客服设置信息异常：" + exception.getMessage();
        SoldaVioUtils.logDebug(msg);

        if (null != callback)
            callback.onFailure(msg);
    }
}
