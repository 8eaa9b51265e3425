package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;

import org.junit.Test;

import soldavio.ads.AdManager;
import soldavio.storage.SdkConfig;

public class InitTest extends SdkTestBase {

    private void listen() {
        OKJOYSDK.getInstance().setInitListener(new SoldaVioSdkInitListener() {
            @Override
            public void onSuccess(SoldaVioSdkInitCallBackModel model) {
                events.add("success " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkInitCallBackModel model) {
                events.add("failure " + model.getMsg());
            }
        });
    }

    @Test
    public void initReachesServerSetsUpAdsAndAntiAddiction() {
        listen();
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        awaitEvent("success 初始化成功");
        assertEquals("1001", SdkConfig.gameId);
        assertTrue(SdkConfig.antiAddictionEnabled);
        await(() -> AdManager.InstanceHolder.instance.loading);
        assertTrue(ATSDK.isInited());
        assertEquals(2, AdManager.InstanceHolder.instance.placements.size());
    }
}
