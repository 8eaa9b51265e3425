package soldavio.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioUtils;

/**
 * Bridges TopOn interstitial events to the developer listener on AdManager, for one ad and the
 * placement value it was created with.
 */
public class InterstitialListener implements ATInterstitialListener {

    public final String placement;
    public final ATInterstitial interstitialAd;
    public final AdManager manager;

    public InterstitialListener(AdManager manager, String placement, ATInterstitial ad) {
        this.manager = manager;
        this.placement = placement;
        interstitialAd = ad;
    }

    @Override
    public void onInterstitialAdLoaded() {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdLoaded");

        // Cached only once loaded. Replaces any earlier ad for the same placement.
        manager.interstitialAds.put(placement, interstitialAd);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdLoadFail");

        String logStr = adError.getFullErrorInfo();
        // The platform message decides whether to retry; the full info is only logged.
        String errSubMsg = adError.getPlatformMSG();
        SoldaVioUtils.logError("TopOn SDK 插屏广告预加载失败：" + logStr);

        // Retries only when the platform message contains "must be activity". The flag makes the
        // next load use the Activity, and the reload runs on the main thread after 10 * 1000 ms =
        // 10 s. Any other failure gets no retry.
        if (!TextUtils.isEmpty(errSubMsg)) {
            if (errSubMsg.indexOf("must be activity") != -1) {
                manager.useActivityContext = true;
                new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(this), 10 * 1000);
            }
        }
    }


    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdClicked");

        // 成功回调
        if (manager.interstitialAdListener != null) {
            // With no developer listener set, the event is dropped. A null message marks success.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), null);
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdClicked(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdShow");

        // 成功回调
        if (manager.interstitialAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), null);
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdShow(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdClose");

        // Reloads only on WIFI. loadInterstitial picks the context and attaches a new listener.
        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI")) {
            // 循环加载广告
            manager.loadInterstitial(placement);
        }

        // 成功回调
        if (manager.interstitialAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), null);
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdClose(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdVideoStart");

        // 成功回调
        if (manager.interstitialAdListener != null) {
            // TopOn video start and end are reported as play start and end.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), null);
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdPlayStart(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdVideoEnd");

        // 成功回调
        if (manager.interstitialAdListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), null);
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdPlayEnd(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {

        SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdVideoError");

        String logStr = adError.getFullErrorInfo();
        SoldaVioUtils.logError("TopOn SDK 插屏广告播放失败：" + logStr);

        // 失败回调
        if (manager.interstitialAdListener != null) {
            // Failure events carry a fixed message instead of null.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, manager.resolvePlacementCode(placement), "广告播放失败");
            // 回调开发者调起这个广告的回调方法
            manager.interstitialAdListener.onInterstitialAdPlayFailed(adInfoModel);
        }
    }
}
