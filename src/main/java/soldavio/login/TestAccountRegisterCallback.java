/*
 * Logs the outcome of a test account registration, either as a prefixed failure message or as a
 * success line. It shows nothing to the user, and the fragment passed to the constructor is not
 * stored.
 */
package soldavio.login;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public class TestAccountRegisterCallback implements ResultCallback {

    public TestAccountRegisterCallback(MainLoginFragment fragment) {

    }

    @Override
    public void onFail(int code, String message) {
        message = "测试账号注册失败：" + message;
        SoldaVioUtils.logDebug(message);
    }

    @Override
    public void onSuccess(Object o) {
        final SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) o;
        SoldaVioUtils.logDebug("测试账号注册成功");
    }
}
