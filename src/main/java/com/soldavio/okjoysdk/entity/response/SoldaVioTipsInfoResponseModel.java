package com.soldavio.okjoysdk.entity.response;

/**
 * Tips reply; content is a string holding a JSON array of SoldaVioTipsInfoModel.
 */
public class SoldaVioTipsInfoResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
