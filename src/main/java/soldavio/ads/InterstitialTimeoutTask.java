/*
 * A playback request posts this Runnable on a Handler so that an interstitial which loads too
 * slowly is abandoned. When it runs, it sets manager.interstitialTimedOut, closes the loading
 * dialog and reports a play failure. InterstitialListener removes it from the handler if a load
 * result arrives first.
 */
package soldavio.ads;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 插屏广告加载超时的任务
 *
 */
public class InterstitialTimeoutTask
    implements Runnable
{
    /** 加载进度条 */
    public final LoadingProgressDialog loading;
    /** 回调接口 */
    public final SoldaVioSdkInterstitialAdListener listener;
    /** 广告占位编号 */
    public final String placement;
    /** 记录调用该监听器的管理器 */
    public final AdManager manager;

    /**
     * loading must be non-null, since run calls isShowing on it.
     */
    public InterstitialTimeoutTask(
            AdManager manager,
            LoadingProgressDialog loading,
            SoldaVioSdkInterstitialAdListener listener,
            String placement
    )
    {
        this.loading = loading;
        this.listener = listener;
        this.placement = placement;
        this.manager = manager;
    }

    /**
     * Sets the manager interstitialTimedOut flag before closing the dialog and reporting the
     * timeout, so a load finishing after the timeout is not shown.
     */
    @Override
    public void run()
    {
        this.manager.interstitialTimedOut = true;

        // 关闭广告加载进度条
        if (loading.isShowing())
            loading.cancel();

        SoldaVioUtils.logDebug("TopOn SDK 插屏广告 播放时加载广告超时");

        // With no listener the timeout still sets the flag and closes the dialog, but nothing is
        // reported.
        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    manager.resolvePlacementCode(placement),
                    "广告加载超时"
            );

            listener.onInterstitialAdPlayFailed(jAdInfo);
        }
    }
}
