package soldavio.ads;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 插屏广告回调
 */
public class InterstitialListener
    implements ATInterstitialListener
{
    public final Handler handler;
    public final Runnable timeoutTask;
    public final LoadingProgressDialog loading;
    public final ATInterstitial interstitial;
    public final Activity activity;
    public final SoldaVioSdkInterstitialAdListener listener;
    public final String placement;
    /** 记录调用该监听器的管理器 */
    public final AdManager manager;

    public InterstitialListener(
            AdManager manager,
            Handler handler,
            Runnable timeoutTask,
            LoadingProgressDialog loading,
            ATInterstitial interstitial,
            Activity activity,
            SoldaVioSdkInterstitialAdListener listener,
            String placement
    )
    {
        this.manager = manager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.loading = loading;
        this.interstitial = interstitial;
        this.activity = activity;
        this.listener = listener;
        this.placement = placement;
    }

    /**
     * No timeout flag is checked here, so a load arriving after the timeout is still shown.
     */
    @Override
    public void onInterstitialAdLoaded()
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdLoaded");

        // 广告加载成功就取消后续超时任务的启动
        handler.removeCallbacks(timeoutTask);

        // 广告加载完毕，重置进度条状态
        if (loading.isShowing())
            loading.cancel();

        // If the ad is not ready, nothing is shown and no callback is sent.
        if(this.interstitial.isAdReady())
        {
            this.interstitial.show(this.activity);
        }
    }

    /**
     * Removing the timeout keeps the client from getting a second failure for the same request.
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdLoadFail");

        // 移除超时任务
        handler.removeCallbacks(timeoutTask);

        // 广告加载结束，重置进度条状态
        if (loading.isShowing())
            loading.cancel();

        // Logged at debug level, while playback errors below go to the error log.
        String errorMsg = "TopOn SDK 插屏广告播放时加载失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logDebug(errorMsg);

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    "广告加载失败"
            );

            listener.onInterstitialAdPlayFailed(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdClicked");

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    null
            );

            listener.onInterstitialAdClicked(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdShow");

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    null
            );

            listener.onInterstitialAdShow(jAdInfo);
        }
    }

    /**
     * On WIFI the manager reloads this placement before the client is told of the close.
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdClose");

        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI"))
            manager.loadInterstitial(this.placement);

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    null
            );

            listener.onInterstitialAdClose(jAdInfo);
        }
    }

    /**
     * Video start and end map to the client's play start and play end callbacks.
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoStart");

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    null
            );

            listener.onInterstitialAdPlayStart(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoEnd");

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    null
            );

            listener.onInterstitialAdPlayEnd(jAdInfo);
        }
    }

    /**
     * A playback error, not a load error; the timeout task and dialog are not touched.
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoError");

        String errorMsg = "TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logError(errorMsg);

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.resolvePlacementCode(manager, placement),
                    "广告播放失败"
            );

            listener.onInterstitialAdPlayFailed(jAdInfo);
        }
    }
}
