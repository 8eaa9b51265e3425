/*
 * Wraps the user info reply inside the common envelope; data carries a single phone string, null
 * until set.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * User info reply; only the phone is read.
 */
public class SoldaVioUserInfoResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
