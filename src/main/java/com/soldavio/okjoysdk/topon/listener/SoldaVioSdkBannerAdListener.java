package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * Banner ad event callbacks; each receives an SoldaVioAdInfoModel carrying the ad type, placement ID
 * and error message.
 */
public interface SoldaVioSdkBannerAdListener {

    // Banner 广告展示事件
    void onBannerAdShow(SoldaVioAdInfoModel model);

    // Banner 广告展示失败事件
    void onBannerAdShowFailed(SoldaVioAdInfoModel model);

    // Banner 广告关闭事件
    void onBannerAdClose(SoldaVioAdInfoModel model);

    // Banner 广告点击事件
    void onBannerAdClicked(SoldaVioAdInfoModel model);

    // Banner 广告自动刷新事件
    void onBannerAdAutoRefreshed(SoldaVioAdInfoModel model);

    // Banner 广告自动刷新失败事件
    void onBannerAdAutoRefreshFail(SoldaVioAdInfoModel model);
}
