/*
 * Checks OKJOYSDK.init: the success path with its effects on ads, tips, OAID storage and the
 * anti-addiction flag, the argument and configuration checks, and a reply that cannot be parsed.
 * listenInit registers before every test, so each init outcome lands in events.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.anythink.core.api.ATSDK;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import soldavio.ads.AdManager;
import soldavio.api.InitCallback;
import soldavio.storage.SdkConfig;
import soldavio.tips.TipsHolder;
import soldavio.util.SoldaVioUtils;
import standin.StandInServer;

public class InitTest extends SdkTestBase {

    @Before
    public void listen() {
        listenInit();
    }

    @Test
    public void initReachesServerSetsUpAdsTipsOaidAndAntiAddiction() {
        // One tip entry, so the test can confirm tips are fetched and parsed.
        StandInServer.set("tips", "[{\"site\":\"login_before_minor_policy\",\"content\":\"未成年人提示\"}]");
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        awaitEvent("success 初始化成功");
        // The game ID comes from the app's manifest metadata.
        assertEquals("1001", SdkConfig.gameId);
        assertTrue(SdkConfig.antiAddictionEnabled);
        // Ads and tips finish after the success callback, so wait for both.
        await(() -> AdManager.InstanceHolder.instance.initialized && !TipsHolder.tips.isEmpty());
        assertTrue(ATSDK.isInited());
        // The two ad placements come from the server's default list.
        assertEquals(2, AdManager.InstanceHolder.instance.placements.size());
        assertEquals("未成年人提示", TipsHolder.tips.get(0).getContent());
        // A non-empty stored OAID shows the identifier was fetched and saved.
        assertFalse(app.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", 0).getString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", "").isEmpty());
    }

    @Test
    public void antiAddictionFollowsTheServerSwitch() {
        StandInServer.set("isantiaddiction", "0");
        initSdk();
        assertFalse(SdkConfig.antiAddictionEnabled);
    }

    @Test
    public void initChecksItsArgumentsAndConfiguration() {
        OKJOYSDK.getInstance().init(null, new SoldaVioSdkInitModel());
        OKJOYSDK.getInstance().init(game, null);
        // Blanks the game ID in the package metadata so the third init fails its configuration
        // check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("SOLDAVIO_GAMEID", "");
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        // Each check reports its own failure, and none of the three inits succeeds.
        assertEquals(Arrays.asList("failure 初始化接口 activity 不能为空", "failure 初始化接口 initModel 不能为空", "failure 初始化参数 gameId 未配置"), events);
        assertFalse(SdkConfig.inited);
    }

    @Test
    public void aPageInsteadOfTheInitReplyFailsTheInit() {
        // Posts to an address whose reply is a web page; InitCallback cannot convert it and
        // reports code 100002.
        SoldaVioUtils.postAsync("https://sdk.gameservice.example/doc/protocol", "", new InitCallback(recordInto(events)));
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("100002 响应数据转换失败"), events);
    }
}
