/*
 * Handles TopOn interstitial events in two modes, chosen by whether a handler was given. Preload
 * mode only caches a loaded ad in manager.interstitialAds. On a load failure whose platform
 * message contains "must be activity", it sets manager.useActivityContext and posts a RetryTask.
 * Playback mode cancels the pending timeout task, closes the loading dialog and shows the ad
 * unless manager.interstitialTimedOut is set. Show, click, close and video events go to target().
 * A close on WIFI asks the manager to load the placement again.
 */
package soldavio.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 插屏广告回调。播放时带 handler；预加载（handler 为 null）时只缓存广告，事件交给 AdManager 上的开发者回调
 */
public class InterstitialListener
    implements ATInterstitialListener
{
    /**
     * Handler that holds timeoutTask; on the first load result the task is removed from it.
     */
    public final Handler handler;
    public final Runnable timeoutTask;
    /**
     * Loading dialog. In playback mode it must be non-null, because both load callbacks call
     * isShowing on it.
     */
    public final LoadingProgressDialog loading;
    public final ATInterstitial interstitial;
    /**
     * Activity the ad is shown in; null in preload mode, where show is never reached.
     */
    public final Activity activity;
    /**
     * Per-request client callback. Playback load failures are reported only here, and target()
     * prefers it for all other events.
     */
    public final SoldaVioSdkInterstitialAdListener listener;
    /**
     * Placement config string, used as the interstitialAds key and passed to loadInterstitial on
     * close.
     */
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
     * Preload constructor: every playback-only field is null, so the handler == null checks in the
     * load callbacks select preload mode.
     */
    public InterstitialListener(AdManager manager, String placement, ATInterstitial ad) {
        this(manager, null, null, null, ad, null, null, placement);
    }

    /**
     * Returns the per-request listener when there is one, otherwise whatever
     * manager.interstitialAdListener holds at call time. The result may be null, so every caller
     * checks it first.
     */
    private SoldaVioSdkInterstitialAdListener target() {
        return listener != null ? listener : manager.interstitialAdListener;
    }

    /**
     * A load arriving after the timeout is not shown.
     */
    @Override
    public void onInterstitialAdLoaded()
    {
        if (handler == null) {
            SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdLoaded");
            manager.interstitialAds.put(placement, interstitial);
            return;
        }
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdLoaded");

        // 广告加载成功就取消后续超时任务的启动
        handler.removeCallbacks(timeoutTask);

        // 广告加载完毕，重置进度条状态
        if (loading.isShowing())
            loading.cancel();

        // 已超时则不再播放
        if (manager.interstitialTimedOut)
            return;

        // The ad is shown only when the SDK reports it ready; otherwise nothing is shown and no
        // client callback fires.
        if(this.interstitial.isAdReady())
        {
            this.interstitial.show(this.activity);
        }
    }

    /**
     * Removing the timeout, and the timeout flag once it has run, keep the client from getting a
     * second failure for the same request.
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError)
    {
        if (handler == null) {
            SoldaVioUtils.logDebug("TopOn SDK preload ad call onInterstitialAdLoadFail");
            String logStr = adError.getFullErrorInfo();
            String errSubMsg = adError.getPlatformMSG();
            SoldaVioUtils.logError("TopOn SDK 插屏广告预加载失败：" + logStr);
            if (!TextUtils.isEmpty(errSubMsg)) {
                // Only this platform message triggers a retry. Any other preload failure is logged
                // and dropped without telling any client callback.
                if (errSubMsg.indexOf("must be activity") != -1) {
                    manager.useActivityContext = true;
                    // The retry runs on the main looper after 10 * 1000 ms, which is 10 seconds,
                    // and RetryTask receives this listener.
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryTask(this), 10 * 1000);
                }
            }
            return;
        }
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdLoadFail");

        // 移除超时任务
        handler.removeCallbacks(timeoutTask);

        // 广告加载结束，重置进度条状态
        if (loading.isShowing())
            loading.cancel();

        String errorMsg = "TopOn SDK 插屏广告播放时加载失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logDebug(errorMsg);

        // 已超时则不再回调
        if (manager.interstitialTimedOut)
            return;

        // In playback mode, load failure goes only to the per-request listener, not to the
        // manager-level fallback that target() would use.
        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    "广告加载失败"
            );

            listener.onInterstitialAdPlayFailed(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdClicked");

        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            target().onInterstitialAdClicked(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdShow");

        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            target().onInterstitialAdShow(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdClose");

        // On WIFI, a reload of the same placement is requested before the client hears about the
        // close; off WIFI no reload starts here.
        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI"))
            manager.loadInterstitial(this.placement);

        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            target().onInterstitialAdClose(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoStart");

        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            // The SDK's video start and end events map to the client's play start and play end
            // callbacks.
            target().onInterstitialAdPlayStart(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoEnd");

        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            target().onInterstitialAdPlayEnd(jAdInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onInterstitialAdVideoError");

        String errorMsg = "TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logError(errorMsg);

        // Video errors use the same onInterstitialAdPlayFailed callback as load failures and
        // timeouts; they differ only in the message text.
        if (null != target())
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    "广告播放失败"
            );

            target().onInterstitialAdPlayFailed(jAdInfo);
        }
    }
}
