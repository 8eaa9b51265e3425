/*
 * Turns a tips reply into a list of SoldaVioTipsInfoModel for a ResultCallback. The list is itself
 * a JSON string held in the response's data content, so it is parsed in two passes: first the
 * outer response, then that string. An empty or null content yields an empty list rather than
 * null.
 */
package soldavio.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoResponseModel;

import java.util.ArrayList;

public final class TipsInfoResultHandler implements HttpCallback {

    public final ResultCallback callback;

    public TipsInfoResultHandler(ResultCallback call) {
        callback = call;
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        SoldaVioTipsInfoResponseModel responseModel = gson.fromJson(result,
                SoldaVioTipsInfoResponseModel.class);
        if (responseModel.getCode() == 0) {
            // 解析content（json字符串）
            ArrayList<SoldaVioTipsInfoModel> tips = new ArrayList<>();
            // TextUtils.isEmpty covers both null and "" here, so in either case the empty list
            // made above is passed on.
            if (!TextUtils.isEmpty(responseModel.data.getContent())) {
                // The TypeToken keeps the element type, so entries become SoldaVioTipsInfoModel
                // objects rather than generic maps.
                tips = gson.fromJson(responseModel.data.getContent(),
                        new TypeToken<ArrayList<SoldaVioTipsInfoModel>>() {
                        }.getType());
            }
            // The caller always gets a list on success. For example, content holding a JSON array
            // with two objects yields a list of size two, and empty content yields size zero.
            if (callback != null) {
                callback.onSuccess(tips);
            }
        } else {
            if (callback != null) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
