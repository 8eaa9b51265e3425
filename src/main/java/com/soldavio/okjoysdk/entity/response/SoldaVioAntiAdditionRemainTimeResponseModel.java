package com.soldavio.okjoysdk.entity.response;

/**
 * Remaining-time reply; same shape as the heartbeat reply.
 */
public class SoldaVioAntiAdditionRemainTimeResponseModel extends SoldaVioAntiAdditionHeartResponseModel {
}
