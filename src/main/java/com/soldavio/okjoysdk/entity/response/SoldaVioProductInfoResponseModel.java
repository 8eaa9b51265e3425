/*
 * Describes one product as the server knows it: id, name, price and a param string, all text.
 * Because SoldaVioDataModel is a non-static inner class, serializing it also writes its enclosing
 * reply; both extend Serializable bases, so the whole reply can travel as an extra.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Product info reply; travels to the pay screen as an intent extra.
 */
public class SoldaVioProductInfoResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String productid;
        public String productname;
        public String price;
        public String param;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
