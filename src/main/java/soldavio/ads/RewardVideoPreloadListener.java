package soldavio.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioUtils;

/**
 * Bridges TopOn reward video events to the developer listener on AdManager. Each instance is bound
 * to one ad object and the placement value that ad was created with.
 */
public class RewardVideoPreloadListener implements ATRewardVideoListener {

    public final ATRewardVideoAd rewardedVideoAd;
    /**
     * Holds the value handed to the ATRewardVideoAd constructor; resolvePlacementCode maps it back
     * to the code the developer sees.
     */
    public final String placementCode;
    public final AdManager manager;

    public RewardVideoPreloadListener(AdManager manager, String placementCode, ATRewardVideoAd ad) {
        this.manager = manager;
        this.placementCode = placementCode;
        rewardedVideoAd = ad;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdLoaded");

        // Only a loaded ad enters the cache. A later load for the same key replaces the earlier
        // ad.
        manager.rewardVideoAds.put(placementCode, rewardedVideoAd);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdFailed");

        // A failed preload stores nothing and schedules no reload.
        SoldaVioUtils.logError("TopOn SDK 激励广告预加载失败：" + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayStart");

        // 成功回调
        if (manager.rewardAdListener != null) {
            // The developer listener is optional, and the event is dropped when none is set. A
            // null message marks success.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), null);
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onRewardedAdPlayStart(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayEnd");

        // 成功回调
        if (manager.rewardAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), null);
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onRewardedAdPlayEnd(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayFailed");

        SoldaVioUtils.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());

        // 失败回调
        if (manager.rewardAdListener != null) {
            // Failure events carry a fixed message instead of null.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), "广告播放失败");
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onRewardedAdPlayFailed(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdClosed");

        // Reloads only on WIFI; on any other network type the closed ad is not replaced here. The
        // new ad gets its own listener, so it caches itself under the same key once loaded.
        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI")) {
            // 循环加载广告
            ATRewardVideoAd rewardedVideoAd = new ATRewardVideoAd(manager.context, placementCode);
            rewardedVideoAd.load();
            rewardedVideoAd.setAdListener(new RewardVideoPreloadListener(manager, placementCode, rewardedVideoAd));
        }

        // 成功回调
        if (manager.rewardAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), null);
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onRewardedAdClosed(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayClicked");

        // 成功回调
        if (manager.rewardAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), null);
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onRewardedAdPlayClicked(adInfoModel);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onReward");

        // 成功回调
        if (manager.rewardAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, manager.resolvePlacementCode(placementCode), null);
            // 回调开发者调起这个广告的回调方法
            manager.rewardAdListener.onReward(adInfoModel);
        }
    }
}
