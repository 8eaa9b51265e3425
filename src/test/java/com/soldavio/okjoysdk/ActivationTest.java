package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import soldavio.storage.StoragePaths;
import soldavio.util.SoldaVioUtils;

public class ActivationTest extends SdkTestBase {

    private void init() {
        events.clear();
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        awaitEvent("success 初始化成功");
    }

    private static long activateRequests() {
        return ShadowLog.getLogsForTag("game_sdk_log").stream()
                .filter(item -> item.msg.equals("请求接口：https://sdk.gameservice.example/common/?ct=system&ac=activate")).count();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void deviceActivatesOncePerInstallAndMarkerIsRestoredFromExternalCopy() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OKJOYSDK.getInstance().setLogOpen(true);
        listenInit();
        File internal = app.getFileStreamPath(StoragePaths.getActivateFileName(app));
        File external = new File(Environment.getExternalStorageDirectory(), StoragePaths.getActivateFilePath(app));

        init();
        await(() -> internal.exists() && external.exists());
        assertEquals("2001", SoldaVioUtils.decryptAes(read(internal)));
        assertEquals(read(internal), read(external));

        init();
        assertTrue(internal.delete());
        init();
        assertEquals(read(external), read(internal));
        assertEquals(1, activateRequests());
    }
}
