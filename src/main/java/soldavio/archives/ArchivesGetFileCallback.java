/*
 * Handles the HTTP response to the request for an archive file's details and turns it into a
 * ResultCallback outcome. The body is checked in order: HTTP status 200, then a non-empty body,
 * then JSON that parses, then a business code of 1. Each local failure has its own code: 100000
 * for transport errors and non-200 statuses, 100001 for an empty body and 100002 for unparseable
 * data. A business failure passes on the server's own code and message. On success the parsed
 * model itself is handed on, which ArchivesGetFileResultCallback casts and reads.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldavio.okjoysdk.entity.response.SoldaVioArchivesGetFileResponseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class ArchivesGetFileCallback implements Callback {

    public final ResultCallback callback;

    public ArchivesGetFileCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        String msg = "获取存档文件失败：" + e.getLocalizedMessage();
        SoldaVioUtils.logDebug(msg);
        if (callback != null) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into memory before the status is checked, so error responses are
        // consumed too.
        String result = new String(response.body().bytes());
        if (response.code() == 200) {
            if (!TextUtils.isEmpty(result)) {
                SoldaVioUtils.logDebug("返回数据：" + result);
                Gson gson = new Gson();
                SoldaVioArchivesGetFileResponseModel response_data;
                try {
                    response_data = gson.fromJson(result, SoldaVioArchivesGetFileResponseModel.class);
                } catch (JsonParseException e) {
                    response_data = null;
                }
                // A body that is not JSON, or the JSON null, fails like an unreadable response.
                if (response_data == null) {
                    if (callback != null) {
                        callback.onFail(100002, "获取存档文件失败：响应数据转换失败");
                    }
                } else if (response_data.getCode() == 1) { // 业务流程成功
                    if (callback != null) {
                        callback.onSuccess(response_data);
                    }
                } else {
                    if (callback != null) {
                        // A business code other than 1, for example 0 with its message, goes to
                        // onFail unchanged, so callers may see server codes alongside the local
                        // 1000xx ones.
                        callback.onFail(response_data.getCode(), response_data.getMsg());
                    }
                }
            } else {
                String msg = "获取存档文件失败：接口响应数据为空";
                SoldaVioUtils.logDebug(msg);
                if (callback != null) {
                    callback.onFail(100001, msg);
                }
            }
        } else {
            String msg = "获取存档文件失败：接口错误 code = " + response.code();
            SoldaVioUtils.logDebug(msg);
            if (callback != null) {
                callback.onFail(100000, msg);
            }
        }
    }

}
