/*
 * Covers cloud save archives: uploading a file, fetching its address, downloading it to a path,
 * and the failures before login or with missing data. Listener results arrive on OkHttp threads,
 * so each is pushed onto a blocking queue and next takes them one at a time in call order. Because
 * each reply is awaited before the next call, the upload has finished before the get calls run.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import soldavio.archives.ArchivesUploadCallback;
import soldavio.storage.SdkConfig;

public class ArchivesTest extends SdkTestBase {

    /** The archive callbacks arrive on OkHttp threads. */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    private void listen() {
        OKJOYSDK.getInstance().setArchivesUploadFileListener(new SoldaVioSdkArchivesUploadFileListener() {
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                results.add("upload " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                results.add("upload failure " + model.getMsg());
            }
        });
        OKJOYSDK.getInstance().setArchivesGetFileListener(new SoldaVioSdkArchivesGetFileListener() {
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                results.add("get " + model.getMsg() + " " + model.getFileUrl() + " " + model.getFilePath());
            }

            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                results.add("get failure " + model.getMsg());
            }
        });
    }

    private String next() throws InterruptedException {
        // Waits up to 20 seconds and returns null on timeout, so a missing callback fails the
        // assertion instead of hanging the test.
        return results.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void uploadThenGetAddressAndDownload() throws Exception {
        // The archive address is built from this user ID.
        String userId = loginAdult().getUserId();
        listen();
        byte[] save = "存档：第3关 HP=87".getBytes(StandardCharsets.UTF_8);
        File file = new File(app.getFilesDir(), "save.dat");
        // Mixed Chinese and ASCII content, written as raw UTF-8 bytes, checks the file survives
        // the round trip byte for byte.
        Files.write(file.toPath(), save);
        OKJOYSDK.getInstance().archivesUpLoadFile(game, file.getPath(), null);
        assertEquals("upload 存档文件上传文件成功", next());

        // Expected address: the archive host path followed by the game ID and the user ID.
        String address = "https://file.gameservice.example/files/" + SdkConfig.gameId + "/" + userId;
        // With false only the address is fetched, so the reported file path is null.
        OKJOYSDK.getInstance().archivesGetFile(game, false, null);
        assertEquals("get 获取存档地址成功 " + address + " null", next());

        File copy = new File(app.getFilesDir(), "copy.dat");
        // With true the file is downloaded to the given path, and that path is reported back.
        OKJOYSDK.getInstance().archivesGetFile(game, true, copy.getPath());
        assertEquals("get 存档文件下载成功 " + address + " " + copy.getPath(), next());
        assertArrayEquals(save, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void failures() throws Exception {
        listen();
        // Nobody is logged in yet, so upload and get both fail with the login message.
        OKJOYSDK.getInstance().archivesUpLoadFile(game, new File(app.getFilesDir(), "save.dat").getPath(), null);
        assertEquals("upload failure 存档上传文件失败：必须先登录", next());
        OKJOYSDK.getInstance().archivesGetFile(game, false, null);
        assertEquals("get failure 获取存档文件失败：必须先登录", next());
        loginAdult();
        // Logged in now, but this file was never written.
        OKJOYSDK.getInstance().archivesUpLoadFile(game, new File(app.getFilesDir(), "missing.dat").getPath(), null);
        assertEquals("upload failure 存档上传文件失败：文件不存在", next());
        // Nothing has been uploaded for this user, so there is no archive to return.
        OKJOYSDK.getInstance().archivesGetFile(game, false, null);
        assertEquals("get failure 存档不存在", next());

        // Feeds ArchivesUploadCallback a page instead of an archive reply; the reply cannot be
        // converted, and the callback reports code 100002.
        new OkHttpClient().newCall(new Request.Builder().url("https://sdk.gameservice.example/doc/protocol").build())
                .enqueue(new ArchivesUploadCallback(recordInto(results)));
        assertEquals("100002 上传存档文件失败：响应数据转换失败", next());
    }
}
