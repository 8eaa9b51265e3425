/*
 * Callbacks for the stages of an interstitial ad: play start, play end or play failure, then show,
 * click and close. Each callback receives a SoldaVioAdInfoModel describing the ad concerned.
 */
package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

public interface SoldaVioSdkInterstitialAdListener {

    // 插屏广告开始播放事件
    void onInterstitialAdPlayStart(SoldaVioAdInfoModel model);

    // 插屏广告播放完毕事件
    void onInterstitialAdPlayEnd(SoldaVioAdInfoModel model);

    // 插屏广告播放失败事件
    void onInterstitialAdPlayFailed(SoldaVioAdInfoModel model);

    // 插屏广告展示事件
    void onInterstitialAdShow(SoldaVioAdInfoModel model);

    // 插屏广告点击事件
    void onInterstitialAdClicked(SoldaVioAdInfoModel model);

    // 插屏广告关闭事件
    void onInterstitialAdClose(SoldaVioAdInfoModel model);
}
