/*
 * Reply to the ad params request: the ad SDK's app id and key sit beside the placement list, which
 * arrives as text rather than as parsed objects.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Ad params reply; list is a string holding a JSON array of SoldaVioAdvPlacementModel.
 */
public class SoldaVioAdvParamsResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String app_id;
        public String app_key;
        public String list;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        /**
         * Returns the raw text; callers must parse it before reading placements, and it is null
         * until set.
         */
        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
