/*
 * Forwards the upload outcome to the SDK's static archivesUploadFileListener and logs the message
 * first in both cases. A failure passes on only the message and drops the numeric code. A success
 * ignores its argument and sends a fixed confirmation text. Nothing is delivered when no listener
 * is registered.
 */
package soldavio.archives;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class ArchivesUploadResultCallback implements ResultCallback {

    @Override
    public void onFail(int code, String msg) {
        SoldaVioUtils.logDebug(msg);
        if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
            SoldaVioSdkArchivesCallBackModel data = new SoldaVioSdkArchivesCallBackModel(msg);
            SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(data);
        }
    }

    @Override
    public void onSuccess(Object object) {
        String success_msg = "存档文件上传文件成功";
        SoldaVioUtils.logDebug(success_msg);
        if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
            SoldaVioSdkArchivesCallBackModel data = new SoldaVioSdkArchivesCallBackModel(success_msg);
            SoldaVioSdkCallBackManager.archivesUploadFileListener.onSuccess(data);
        }
    }

}
