/*
 * Keeps ad state and maps between placement codes and config strings through the placements list,
 * which must be set before any lookup because iterating a null list throws. toConfig and
 * resolvePlacementCode translate in opposite directions, and each returns its input unchanged when
 * nothing matches. loadInterstitial creates and loads an interstitial, then attaches an
 * InterstitialListener that holds this manager.
 */
package soldavio.ads;

import android.app.Activity;
import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkBannerAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;

import java.util.HashMap;
import java.util.List;

public class AdManager {


    public Activity activity;
    public Context context;

    public boolean interstitialTimedOut;
    public boolean initialized = false;
    public List<SoldaVioAdvPlacementModel> placements;
    public String initState = "未调用广告初始化";

    public HashMap<String, ATRewardVideoAd> rewardVideoAds = null;
    public HashMap<String, ATInterstitial> interstitialAds = null;
    public HashMap<String, ATBannerView> bannerAds = null;


    public boolean useActivityContext = false;
    public boolean rewardTimedOut = false;

    public SoldaVioSdkRewardAdListener rewardAdListener;
    public SoldaVioSdkInterstitialAdListener interstitialAdListener;
    public SoldaVioSdkBannerAdListener bannerAdListener;

    /**
     * The holder's static field is created when the holder class is first used, which gives one
     * shared AdManager; the public constructor still allows other instances.
     */
    public static class InstanceHolder {
        public static final AdManager instance = new AdManager();
    }

    public AdManager() {
        rewardVideoAds = new HashMap<String, ATRewardVideoAd>();
        interstitialAds = new HashMap<String, ATInterstitial>();
        bannerAds = new HashMap<String, ATBannerView>();
    }

    /**
     * Returns the config of the first placement whose code matches, so an unknown code such as "x"
     * comes back as "x".
     */
    public final String toConfig(String code) {
        for (SoldaVioAdvPlacementModel placement : placements) {
            if (placement.getCode().equals(code)) {
                return placement.getConfig();
            }
        }
        return code;
    }

    /**
     * Inverse of toConfig: matches on config and returns the first matching code, or the input
     * itself.
     */
    public String resolvePlacementCode(String config) {
        for (SoldaVioAdvPlacementModel placement : placements) {
            if (placement.getConfig().equals(config)) {
                return placement.getCode();
            }
        }
        return config;
    }

    /**
     * Scans the whole list without stopping early, so duplicate codes still give true.
     */
    public final boolean hasPlacement(String code) {
        boolean found = false;
        for (SoldaVioAdvPlacementModel placement : placements) {
            if (placement.getCode().equals(code)) {
                found = true;
            }
        }
        return found;
    }

    public final void loadInterstitial(String placementId) {
        Context context;
        if (useActivityContext) {
            // One-shot flag: clearing it here means only this load uses the activity, and later
            // loads fall back to the stored context.
            useActivityContext = false;
            context = activity;
        } else {
            context = this.context;
        }
        ATInterstitial interstitialAd = new ATInterstitial(context, placementId);
        interstitialAd.load();
        interstitialAd.setAdListener(new InterstitialListener(this, placementId, interstitialAd));
    }

}
