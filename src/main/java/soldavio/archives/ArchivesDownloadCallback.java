/*
 * Streams the body of an archive download to a file path and reports the outcome to a
 * ResultCallback. A transport failure, a non-200 status or an error while writing each reach
 * onFail with code 100000 and a logged message, and a complete copy reaches onSuccess with null.
 * When writing fails, the partly written file is deleted so that no truncated archive stays at
 * filePath.
 */
package soldavio.archives;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class ArchivesDownloadCallback implements Callback {

    /**
     * Receiver of the result; may be null, in which case outcomes are only logged.
     */
    public final ResultCallback callback;
    /**
     * Destination path; a file already there is overwritten once the output stream is opened.
     */
    public final String filePath;

    public ArchivesDownloadCallback(ResultCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        String msg = "下载存档文件失败：" + e.getLocalizedMessage();
        SoldaVioUtils.logDebug(msg);
        if (callback != null) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            InputStream is = response.body().byteStream();
            FileOutputStream fos = null;
            // Copies the body in 1024-byte chunks, so a 3000-byte body takes three reads of 1024,
            // 1024 and 952 bytes, then a fourth read returning -1.
            byte[] buf = new byte[1024];
            int len;
            try {
                fos = new FileOutputStream(filePath);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                // Success is reported after the last chunk is written but before the streams are
                // closed in the finally block.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                String msg = "保存存档文件失败：" + e.getLocalizedMessage();
                SoldaVioUtils.logDebug(msg);
                // 删除写入失败的残留文件
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                if (callback != null) {
                    callback.onFail(100000, msg);
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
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
