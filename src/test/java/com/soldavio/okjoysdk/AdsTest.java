/*
 * Drives the SDK's reward, interstitial and banner ad paths under Robolectric and checks the
 * callbacks the game receives. Each listener method appends a line to the shared events list
 * through record, so a test can compare the whole call sequence at once. initAds must register the
 * listeners before initSdk and then wait for AdManager to report initialized, because shows made
 * before init fail. On Wi-Fi the SDK preloads ads into AdManager's caches keyed by the placement's
 * config name, and the preload tests watch a cache fill, empty on show and fill again.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.ConnectivityManager;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.example.ExampleGameLauncher;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import soldavio.ads.AdManager;
import soldavio.ads.BannerAdListener;
import soldavio.progress.LoadingProgressDialog;
import standin.StandInServer;

public class AdsTest extends SdkTestBase {

    /**
     * Shared singleton, so its caches and initialized flag are the same objects the SDK itself
     * uses.
     */
    private final AdManager ads = AdManager.InstanceHolder.instance;

    private void record(String event, SoldaVioAdInfoModel info) {
        // Builds "event placement" and appends the error text only when there is one; with an
        // empty placement and an error the result has two spaces, as in "failed  <msg>".
        events.add(event + " " + info.getPlacementID() + (info.getErrorMsg() == null ? "" : " " + info.getErrorMsg()));
    }

    private void listen() {
        OKJOYSDK.getInstance().setRewardAdListener(new SoldaVioSdkRewardAdListener() {
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel info) { record("start", info); }
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel info) { record("end", info); }
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel info) { record("failed", info); }
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel info) { record("clicked", info); }
            public void onReward(SoldaVioAdInfoModel info) { record("reward", info); }
            public void onRewardedAdClosed(SoldaVioAdInfoModel info) { record("closed", info); }
        });
        OKJOYSDK.getInstance().setInterstitialAdListener(new SoldaVioSdkInterstitialAdListener() {
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel info) { record("start", info); }
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel info) { record("end", info); }
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel info) { record("failed", info); }
            public void onInterstitialAdShow(SoldaVioAdInfoModel info) { record("show", info); }
            public void onInterstitialAdClicked(SoldaVioAdInfoModel info) { record("clicked", info); }
            public void onInterstitialAdClose(SoldaVioAdInfoModel info) { record("close", info); }
        });
    }

    private void initAds() {
        listen();
        initSdk();
        await(() -> ads.initialized);
    }

    /**
     * The order every successful play of placement "reward" must produce: start, end, reward,
     * closed.
     */
    private static final String[] REWARD_PLAY = {"start reward", "end reward", "reward reward", "closed reward"};

    @Test
    public void freshRewardAdLoadsThenPlays() {
        initAds();
        OKJOYSDK.getInstance().showRewardAd(game, "reward");
        // Without Wi-Fi nothing is cached, so the show first puts up a LoadingProgressDialog while
        // the ad loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingProgressDialog && loading.isShowing());
        await(() -> events.size() == 4);
        assertEquals(Arrays.asList(REWARD_PLAY), events);
        // The loading dialog is dismissed once playback has run.
        assertFalse(loading.isShowing());
    }

    @Test
    public void rewardAdPreloadedOnWifiPlaysFromCache() {
        ExampleGameLauncher.network(app, "WIFI", ConnectivityManager.TYPE_WIFI);
        initAds();
        // Wi-Fi at init triggers a preload; the cache key is the placement's config name, not the
        // code passed to showRewardAd.
        await(() -> ads.rewardVideoAds.containsKey("reward_cfg"));
        OKJOYSDK.getInstance().showRewardAd(game, "reward");
        // Served from the cache, so no loading dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
        // Showing takes the ad out of the cache at once.
        assertFalse(ads.rewardVideoAds.containsKey("reward_cfg"));
        await(() -> events.size() == 4);
        assertEquals(Arrays.asList(REWARD_PLAY), events);
        // After the play finishes, the placement is preloaded again.
        await(() -> ads.rewardVideoAds.containsKey("reward_cfg"));
    }

    @Test
    public void bannerPreloadedOnWifiReloadsWhenClosed() {
        ExampleGameLauncher.network(app, "WIFI", ConnectivityManager.TYPE_WIFI);
        // Replaces the server's placement list with a single banner placement.
        StandInServer.set("placements", "[{\"code\":\"banner\",\"config\":\"banner_cfg\",\"part\":\"3\"}]");
        initAds();
        await(() -> ads.bannerAds.containsKey("banner_cfg"));
        // Takes the cached banner out so the later containsKey can only turn true through a
        // reload.
        ATBannerView banner = ads.bannerAds.remove("banner_cfg");
        // Fires the close callback directly on a listener bound to that config.
        new BannerAdListener(ads, "banner_cfg", banner).onBannerClose(new ATAdInfo());
        await(() -> ads.bannerAds.containsKey("banner_cfg"));
    }

    @Test
    public void interstitialAdPlays() {
        initAds();
        OKJOYSDK.getInstance().showInterstitialAd(game, "interstitial");
        // Unlike the reward sequence, a show event comes first and there is no reward event.
        await(() -> events.size() == 4);
        assertEquals(Arrays.asList("show interstitial", "start interstitial", "end interstitial", "close interstitial"), events);
    }

    @Test
    public void showFailures() {
        // Listeners go in first, since the failures below are reported only through them.
        listen();
        // Called before any init, so both shows fail with the not-initialized message under
        // placements reward and interstitial.
        OKJOYSDK.getInstance().showRewardAd(game, "reward");
        OKJOYSDK.getInstance().showInterstitialAd(game, "interstitial");
        initAds();
        // After init, an empty ID and an ID that matches no placement each fail for both ad types,
        // in call order.
        for (String placement : new String[]{"", "banner9"}) {
            OKJOYSDK.getInstance().showRewardAd(game, placement);
            OKJOYSDK.getInstance().showInterstitialAd(game, placement);
        }
        assertEquals(Arrays.asList("failed reward 未调用广告初始化", "failed interstitial 未调用广告初始化",
                "failed  播放广告 placementID 不能为空", "failed  播放广告 placementID 不能为空",
                "failed banner9 播放广告 placementID 不合法", "failed banner9 播放广告 placementID 不合法"), events);
    }
}
