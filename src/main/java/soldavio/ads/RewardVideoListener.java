/*
 * Handles TopOn events for one reward-video play request. The first load result cancels the
 * timeout task on the handler and closes the loading dialog. A success shows the ad in the stored
 * activity unless manager.rewardTimedOut is set, and a failure is reported unless the timeout
 * already fired. Play, click, reward and close events go only to the per-request listener, each
 * wrapped in a reward-type SoldaVioAdInfoModel. A close on WIFI starts a new load of the same
 * placement under a RewardVideoPreloadListener.
 */
package soldavio.ads;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 视频激励广告回调
 */
public class RewardVideoListener
    implements ATRewardVideoListener
{
    /**
     * Must be non-null, because both load callbacks call removeCallbacks on it.
     */
    public final Handler handler;
    public final Runnable timeoutTask;
    /**
     * Must be non-null, because both load callbacks call isShowing on it.
     */
    public final LoadingProgressDialog loading;
    public final ATRewardVideoAd rewardAd;
    public final Activity activity;
    /**
     * Per-request client callback; when it is null, every event is only logged.
     */
    public final SoldaVioSdkRewardAdListener listener;
    /**
     * Placement config string, also used to rebuild the ad when it closes.
     */
    public final String placement;
    /** 记录调用该监听器的管理器 */
    public final AdManager manager;

    /**
     * There is no preload mode and no null-handler branch, so handler, timeoutTask and loading are
     * expected to be set.
     */
    public RewardVideoListener(
            AdManager manager,
            Handler handler,
            Runnable timeoutTask,
            LoadingProgressDialog loading,
            ATRewardVideoAd rewardAd,
            Activity activity,
            SoldaVioSdkRewardAdListener listener,
            String placement
    )
    {
        this.manager = manager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.loading = loading;
        this.rewardAd = rewardAd;
        this.activity = activity;
        this.listener = listener;
        this.placement = placement;
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdLoaded");

        // 广告加载成功就不再需要超时任务了
        handler.removeCallbacks(timeoutTask);

        // 关闭加载进度条
        if (loading.isShowing())
            loading.cancel();

        // 已超时则不再播放
        if (manager.rewardTimedOut)
            return;

        // The ad is shown only if the SDK reports it ready; otherwise the request ends silently
        // with the dialog closed.
        if(this.rewardAd.isAdReady())
        {
            this.rewardAd.show(this.activity);
        }
    }

    /**
     * Cancelling the timeout, and the timeout flag once it has run, keep the client from getting a
     * second failure for the same request.
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdFailed");

        // 移除超时任务
        handler.removeCallbacks(timeoutTask);

        // 关闭加载进度条
        if (loading.isShowing())
            loading.cancel();

        String errorMsg = "TopOn SDK 激励广告播放时加载失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logError(errorMsg);

        // 已超时则不再回调
        if (manager.rewardTimedOut)
            return;

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    "广告加载失败"
            );

            listener.onRewardedAdPlayFailed(jAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayStart");

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            this.listener.onRewardedAdPlayStart(jAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayEnd");

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            this.listener.onRewardedAdPlayEnd(jAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayFailed");

        // Unlike load failures, play failures are not checked against rewardTimedOut; show is only
        // reached while that flag was unset.
        String errorMsg = "TopOn SDK 激励广告播放失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logError(errorMsg);

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    "广告播放失败"
            );

            this.listener.onRewardedAdPlayFailed(jAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdClosed");

        // The reload uses manager.context and a separate RewardVideoPreloadListener, so the fresh
        // ad is not tied to this request's listener or activity.
        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI"))
        {
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(manager.context, this.placement);
            rewardVideoAd.load();
            rewardVideoAd.setAdListener(new RewardVideoPreloadListener(manager, this.placement, rewardVideoAd));
        }

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            this.listener.onRewardedAdClosed(jAdInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayClicked");

        if (null != this.listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            this.listener.onRewardedAdPlayClicked(jAdInfo);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK reload ad call onReward");

        // Reward events reach only the per-request listener; with none set, the reward is logged
        // and dropped.
        if (null != this.listener)
        {
            // 给予奖励
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            this.listener.onReward(jAdInfo);
        }
    }
}
