/*
 * Handles the reply of the ad-parameter request. On failure it marks the manager uninitialized and
 * keeps the error text. On success it reads the app id, app key and placement list from the
 * response, initializes the TopOn SDK and stores the placements on the manager. On WIFI it then
 * preloads each placement according to its part code. Both callbacks cast the host to AdContext,
 * so any other AdHost throws ClassCastException; a null host makes them return early.
 */
package soldavio.ads;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAdvParamsResponseModel;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvParamsModel;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

/**
 * 获取广告参数的请求回调
 *
 */
public final class AdParamsCallback
    implements ResultCallback
{
    /**
     * 记录对象引用
     */
    public final AdHost host;

    public AdParamsCallback(AdHost host)
	{
    	this.host = host;
	}
	
	@Override
    public void onFail(int errCode, String errMsg)
    {
        SoldaVioUtils.logDebug(errMsg);

        // With no host the failure is only logged and no manager state changes.
        if (null == host)
        	return;
        
        AdContext ctx = (AdContext)host;
        // Clears the initialized flag and keeps the error text as the init state.
        ctx.manager.initialized = false;
        ctx.manager.initState = errMsg;
    }

    @Override
    public void onSuccess(Object response)
    {
        SoldaVioAdvParamsResponseModel advParamsModel = (SoldaVioAdvParamsResponseModel)response;

        // The placement list arrives as a JSON string inside data and is parsed on its own below.
        String strListInfo = advParamsModel.data.getList();
        SoldaVioAdvParamsModel model = new SoldaVioAdvParamsModel();
        model.setAppId(advParamsModel.data.getApp_id());
        model.setAppKey(advParamsModel.data.getApp_key());

        List<SoldaVioAdvPlacementModel> placementModelList = new ArrayList<>();
        Gson gson = new Gson();
        // The TypeToken subclass carries ArrayList<SoldaVioAdvPlacementModel>, so Gson builds
        // typed placement objects rather than generic maps.
        Type type = (new AdPlacementListType(this)).getType();
        placementModelList = gson.fromJson(strListInfo, type);

        model.setAdvPlacementModelList(placementModelList);

        // The response is parsed before this check, so with a null host the parsed model is
        // dropped and the SDK is not initialized.
        if (null == host)
        	return;

        AdContext ctx = (AdContext)host;
        // 拿到参数后初始化 TopOn SDK
        ATSDK.init(ctx.context, model.getAppId(), model.getAppKey());

        // 记录加载广告的状态
        ctx.manager.initialized = true;
        // 记录占位位置
        ctx.manager.placements = model.getAdvPlacementModelList();

        // 仅在 WIFI 下根据占位配置信息预加载广告
        if (SoldaVioUtils.getNetworkType(ctx.context).equals("WIFI"))
        {
            // Placements whose part is not "1", "2" or "3" are skipped. Reward and banner preloads
            // are built here with their own listeners, while interstitials go through the
            // manager's loadInterstitial.
            for (SoldaVioAdvPlacementModel placement : ctx.manager.placements)
            {
                // 激励广告
                if (placement.getPart().equals("1"))
                {
                    String config = placement.getConfig();
                    // Reward and banner ads are created with manager.context, while ATSDK.init
                    // above used the AdContext's context.
                    ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(ctx.manager.context, config);
                    rewardVideoAd.load();
                    rewardVideoAd.setAdListener(new RewardVideoPreloadListener(ctx.manager, config, rewardVideoAd));
                    continue;
                }

                // 插屏广告
                if (placement.getPart().equals("2"))
                {
                    ctx.manager.loadInterstitial(placement.getConfig());
                    continue;
                }

                // 横幅广告
                if (placement.getPart().equals("3"))
                {
                    String config = placement.getConfig();
                    ATBannerView bannerView = new ATBannerView(ctx.manager.context);
                    bannerView.setPlacementId(config);
                    bannerView.loadAd();
                    bannerView.setBannerAdListener(new BannerAdListener(ctx.manager, config, bannerView));
                }
            }
        }
    }
}
