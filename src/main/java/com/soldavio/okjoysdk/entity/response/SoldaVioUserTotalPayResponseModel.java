/*
 * Holds a user's total pay response. The data object's totalpay amount is kept as a string, so
 * callers must parse it themselves.
 */
package com.soldavio.okjoysdk.entity.response;

public class SoldaVioUserTotalPayResponseModel extends SoldaVioBaseResponseModel{
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String totalpay;

        public String getTotalpay() {
            return totalpay;
        }

        public void setTotalpay(String totalpay) {
            this.totalpay = totalpay;
        }
    }
}
