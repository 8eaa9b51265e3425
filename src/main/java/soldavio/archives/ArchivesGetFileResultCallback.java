/*
 * Acts on the parsed archive file details and either reports the file's address or starts
 * downloading the file. Every outcome goes to the static archivesGetFileListener and is dropped
 * silently when that listener is null. With shouldDownload set, a successful lookup chains a
 * second request: an ArchivesDownloadCallback writes to savePath and reports through an
 * ArchivesDownloadResultCallback that reads savePath back from this object. In that case the final
 * success arrives asynchronously from the download, not from this method.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioArchivesGetFileResponseModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class ArchivesGetFileResultCallback implements ResultCallback {

    /**
     * Chooses between returning only the address and fetching the file; it is fixed for the
     * lifetime of the object.
     */
    public final boolean shouldDownload;
    /**
     * Target file for the download; it is not read when shouldDownload is false.
     */
    public final String savePath;

    public ArchivesGetFileResultCallback(
            boolean shouldDownload,
            String savePath
    ) {
        this.shouldDownload = shouldDownload;
        this.savePath = savePath;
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
        // object must be the SoldaVioArchivesGetFileResponseModel passed by ArchivesGetFileCallback,
        // and any other type throws ClassCastException.
        SoldaVioArchivesGetFileResponseModel responseModel = (SoldaVioArchivesGetFileResponseModel) object;
        String fileUrl = responseModel.data.getAddress();
        // An address that is null or empty counts as missing and is reported as a failure rather
        // than downloaded.
        if (!TextUtils.isEmpty(fileUrl)) { // 下载地址已经下发
            SoldaVioUtils.logDebug("存档文件下载地址：" + fileUrl);
            if (shouldDownload) { // 需要下载
                SoldaVioUtils.logDebug("前往下载存档文件");
                ArchivesDownloadResultCallback downloadResultCallback = new ArchivesDownloadResultCallback(this, fileUrl);
                ArchivesDownloadCallback downloadCallback = new ArchivesDownloadCallback(downloadResultCallback, savePath);
                Request downloadRequest = new Request.Builder().url(fileUrl).build();
                // A new OkHttpClient is built for each download and the call is queued, so this
                // method returns before any byte is written.
                new OkHttpClient().newCall(downloadRequest).enqueue(downloadCallback);
            } else { // 不需要下载
                if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                    SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel("获取存档地址成功", fileUrl);
                    SoldaVioSdkCallBackManager.archivesGetFileListener.onSuccess(callBackModel);
                }
            }
        } else {
            String msg = "获取存档文件失败：下载地址为空";
            SoldaVioUtils.logDebug(msg);
            if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel(msg);
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
            }
        }
    }

}
