/*
 * Interprets the HTTP response to an archive upload and reports it to a ResultCallback. It runs
 * the same checks with the same codes as the file-details callback: status 200, then a non-empty
 * body, then JSON parsed into the base response model. The local codes are 100000 for transport
 * errors and bad statuses, 100001 for an empty body and 100002 for unparseable data.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class ArchivesUploadCallback implements Callback {

    /**
     * Receiver of the outcome; when it is null, transport, status and empty-body failures are only
     * logged, and parse failures and business errors are not even logged.
     */
    public final ResultCallback callback;

    public ArchivesUploadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        String msg = "上传存档文件失败：" + e.getLocalizedMessage();
        SoldaVioUtils.logDebug(msg);
        if (callback != null) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The full body is decoded as text with the platform default charset before the status is
        // checked.
        String result = new String(response.body().bytes());
        if (response.code() == 200) {
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                SoldaVioBaseResponseModel response_data;
                try {
                    response_data = gson.fromJson(result, SoldaVioBaseResponseModel.class);
                } catch (JsonParseException e) {
                    response_data = null;
                }
                // A body that is not JSON, or the JSON null, fails like an unreadable response.
                // Only a business code of 1 counts as success, and success carries no payload. Any
                // other code and its message are passed through unchanged.
                if (response_data == null) {
                    if (callback != null) {
                        callback.onFail(100002, "上传存档文件失败：响应数据转换失败");
                    }
                } else if (response_data.getCode() == 1) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(response_data.getCode(), response_data.getMsg());
                    }
                }
            } else {
                String msg = "上传存档文件失败：接口响应数据为空";
                SoldaVioUtils.logDebug(msg);
                if (callback != null) {
                    callback.onFail(100001, msg);
                }
            }
        } else {
            // For example, a 500 response yields code 100000 and a message ending in "code = 500",
            // whatever the body held.
            String msg = "上传存档文件失败：接口错误 code = " + response.code();
            SoldaVioUtils.logDebug(msg);
            if (callback != null) {
                callback.onFail(100000, msg);
            }
        }
    }

}
