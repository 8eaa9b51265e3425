/*
 * Callbacks for a rewarded ad: play start, end or failure, click, the reward grant and close. Each
 * callback receives a SoldaVioAdInfoModel for the ad concerned.
 */
package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

public interface SoldaVioSdkRewardAdListener {

    // 激励广告开始播放事件
    void onRewardedAdPlayStart(SoldaVioAdInfoModel model);

    // 激励广告播放结束事件
    void onRewardedAdPlayEnd(SoldaVioAdInfoModel model);

    // 激励广告播放失败事件
    void onRewardedAdPlayFailed(SoldaVioAdInfoModel model);

    // 激励广告点击事件
    void onRewardedAdPlayClicked(SoldaVioAdInfoModel model);

    // 奖励通知事件
    void onReward(SoldaVioAdInfoModel model);

    // 激励广告关闭事件
    void onRewardedAdClosed(SoldaVioAdInfoModel model);
}
