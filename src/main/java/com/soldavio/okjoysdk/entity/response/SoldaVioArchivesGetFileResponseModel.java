package com.soldavio.okjoysdk.entity.response;

/**
 * Archive get-file reply; the archive server answers code 1 on success.
 */
public class SoldaVioArchivesGetFileResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
