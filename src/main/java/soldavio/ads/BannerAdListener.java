/*
 * Receives TopOn banner events for one placement config string and one banner view. A successful
 * load stores the view in manager.bannerAds under that config. Click, show, close and auto-refresh
 * events go to manager.bannerAdListener when one is set; each is wrapped in a banner-type
 * SoldaVioAdInfoModel that carries the code manager.resolvePlacementCode returns for the config.
 * Load failures are only logged. Closing a banner on WIFI starts a new view for the same
 * placement, with a fresh listener of this class.
 */
package soldavio.ads;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioUtils;

/**
 * 横幅广告回调
 */
public class BannerAdListener
    implements ATBannerListener
{
    /** 广告放置信息 */
    public final String placement;
    /** 广告横幅对象 */
    public final ATBannerView bannerView;
    /** 记录调用该监听器的管理器 */
    public final AdManager manager;

    /**
     * 不同的横幅位置，分别创建一个监听器
     *
     * @param manager 广告管理器
     * @param placement 广告放置位置
     * @param banner 横幅对象
     */
    public BannerAdListener(
            AdManager manager,
            String placement,
            ATBannerView banner)
    {
        this.manager = manager;
        this.placement = placement;
        this.bannerView = banner;
    }

    @Override
    public void onBannerLoaded()
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerLoaded");

        // 将该占位位置的广告准备就绪了
        manager.bannerAds.put(placement, bannerView);
    }

    @Override
    public void onBannerFailed(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerFailed");

        // The failure is not passed to bannerAdListener and the failed view is not put into
        // bannerAds.
        String errorMsg = "TopOn SDK 横幅广告预加载失败：" + adError.getFullErrorInfo();
        SoldaVioUtils.logError(errorMsg);
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerClicked");

        // bannerAdListener is read from the manager when each event fires, so a listener set after
        // the preload started still receives this event.
        if (null != manager.bannerAdListener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.BANNER_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            manager.bannerAdListener.onBannerAdClicked(jAdInfo);
        }
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerShow");

        if (null != manager.bannerAdListener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.BANNER_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            manager.bannerAdListener.onBannerAdShow(jAdInfo);
        }
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerClose");

        // WIFI 下重新预加载该位置的横幅
        if (SoldaVioUtils.getNetworkType(manager.activity).equals("WIFI"))
        {
            // The new view gets its own BannerAdListener, so when its load succeeds it lands in
            // bannerAds under the same placement key.
            ATBannerView reloadBanner = new ATBannerView(manager.context);
            reloadBanner.setPlacementId(this.placement);
            reloadBanner.loadAd();
            reloadBanner.setBannerAdListener(new BannerAdListener(manager, this.placement, reloadBanner));
        }

        if (null != manager.bannerAdListener)
        {
            // The client hears about the close only after the reload has been started.
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.BANNER_AD,
                    manager.resolvePlacementCode(this.placement),
                    null
            );

            manager.bannerAdListener.onBannerAdClose(jAdInfo);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerAutoRefreshed");

        if (null != manager.bannerAdListener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.BANNER_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            manager.bannerAdListener.onBannerAdAutoRefreshed(jAdInfo);
        }
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError)
    {
        SoldaVioUtils.logDebug("TopOn SDK preload ad call onBannerAutoRefreshFail");

        // Auto-refresh failures reach the client with a null message, unlike initial load
        // failures, which are only logged.
        if (null != manager.bannerAdListener)
        {
            SoldaVioAdInfoModel jAdInfo = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.BANNER_AD,
                    manager.resolvePlacementCode(placement),
                    null
            );

            manager.bannerAdListener.onBannerAdAutoRefreshFail(jAdInfo);
        }
    }
}
