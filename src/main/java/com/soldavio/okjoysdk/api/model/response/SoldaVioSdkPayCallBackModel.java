package com.soldavio.okjoysdk.api.model.response;

/**
 * Pay result handed to the game: the game's order id and product id with the result text.
 */
public class SoldaVioSdkPayCallBackModel extends SoldaVioSdkBaseCallBackModel{

    // 游戏订单号
    public String orderId;

    // 商品ID
    public String productId;

    public SoldaVioSdkPayCallBackModel(String orderId, String productId, String msg) {
        super(msg);
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
