/*
 * Wraps the pay status query reply: the envelope's code and msg from the base class, plus one
 * status string in data.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Pay status reply; status "2" means paid.
 */
public class SoldaVioPayStatusResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
