/*
 * Holds the init response: the base response fields plus a data object with one string field,
 * isantiaddiction, kept as text rather than parsed into a number or boolean.
 */
package com.soldavio.okjoysdk.entity.response;

public class SoldaVioInitResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String isantiaddiction;

        public String getIsantiaddiction() {
            return isantiaddiction;
        }

        public void setIsantiaddiction(String isantiaddiction) {
            this.isantiaddiction = isantiaddiction;
        }
    }
}
