/*
 * Holds an online verification response whose data object carries a single string, verify, left as
 * text for callers to compare.
 */
package com.soldavio.okjoysdk.entity.response;

public class SoldaVioOnlineVerifyResponseModel extends SoldaVioBaseResponseModel{
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String verify;

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }
    }
}
