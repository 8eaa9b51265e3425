/*
 * Reward-video load timeout. If it runs before RewardVideoListener removes it from the handler, it
 * sets manager.rewardTimedOut and closes the loading dialog. It then sends a play failure with the
 * timeout message to the listener, if one was given.
 */
package soldavio.ads;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.progress.LoadingProgressDialog;
import soldavio.util.SoldaVioUtils;

/**
 * 激励广告加载超时的任务
 *
 */
public class RewardTimeoutTask
    implements Runnable
{
    /** 加载进度条 */
    public final LoadingProgressDialog loading;
    /** 回调接口 */
    public final SoldaVioSdkRewardAdListener listener;
    /** 广告占位编号 */
    public final String placement;
    /** 记录调用该监听器的管理器 */
    public final AdManager manager;

    public RewardTimeoutTask(
            AdManager manager,
            LoadingProgressDialog loading,
            SoldaVioSdkRewardAdListener listener,
            String placement
    )
    {
        this.loading = loading;
        this.listener = listener;
        this.placement = placement;
        this.manager = manager;
    }

    @Override
    public void run()
    {
        // The flag is set first, so a load completing after this point is neither shown nor
        // reported as a second failure.
        manager.rewardTimedOut = true;

        // 关闭广告加载进度条
        if (loading.isShowing())
            loading.cancel();

        SoldaVioUtils.logDebug("TopOn SDK 激励广告 播放时加载广告超时");

        if (null != listener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    manager.resolvePlacementCode(placement),
                    "广告加载超时"
            );

            listener.onRewardedAdPlayFailed(jAdInfo);
        }
    }
}
