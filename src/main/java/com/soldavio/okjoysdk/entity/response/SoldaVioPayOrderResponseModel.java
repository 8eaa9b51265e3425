/*
 * Reply that opens a payment: data gives the page to load, the SDK's own order number, the price
 * and the pay channel. cno is the SDK's order id, separate from the orderId the game puts in
 * SoldaVioSdkPayModel.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Pay order reply: pay page url, SDK order id (cno), price and pay type (wxpay/alipay).
 */
public class SoldaVioPayOrderResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String url;
        public String cno;
        /**
         * price is text, so any sum over it needs parsing first.
         */
        public String price;
        public String paytype;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCno() {
            return cno;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }
    }
}
