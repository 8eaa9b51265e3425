package com.soldavio.okjoysdk.api.model.response;

/**
 * Archive result handed to the game; a get-file success also carries the file url and the saved
 * path.
 */
public class SoldaVioSdkArchivesCallBackModel extends SoldaVioSdkBaseCallBackModel{

    // 存档文件地址
    public String fileUrl;

    // 存档文件本地保存路径
    public String filePath;

    public SoldaVioSdkArchivesCallBackModel(String msg) {
        super(msg);
    }

    public SoldaVioSdkArchivesCallBackModel(String msg, String fileUrl) {
        super(msg);
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
