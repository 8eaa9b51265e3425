/*
 * Passes the download result to the SDK's static archivesGetFileListener, the same listener the
 * file-details step reports to. A failure passes on only the message and drops the numeric code. A
 * success reports the address the file came from, together with the parent's save path, because
 * the download callback itself delivers no payload.
 */
package soldavio.archives;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public class ArchivesDownloadResultCallback implements ResultCallback {

    public final String fileUrl;
    public final ArchivesGetFileResultCallback parent;

    public ArchivesDownloadResultCallback(ArchivesGetFileResultCallback parent, String fileUrl) {
        this.parent = parent;
        this.fileUrl = fileUrl;
    }

    @Override
    public void onFail(int code, String msg) {
        SoldaVioUtils.logDebug(msg);
        if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
            SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel(msg);
            SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
            SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel("存档文件下载成功", fileUrl);
            // The saved location is read from the parent because onSuccess receives null from the
            // download callback.
            callBackModel.setFilePath(parent.savePath);
            SoldaVioSdkCallBackManager.archivesGetFileListener.onSuccess(callBackModel);
        }
    }

}
