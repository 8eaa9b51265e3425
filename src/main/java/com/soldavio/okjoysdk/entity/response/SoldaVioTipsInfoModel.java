package com.soldavio.okjoysdk.entity.response;

/**
 * One tip from the content of SoldaVioTipsInfoResponseModel: where it shows (site) and its text.
 */
public class SoldaVioTipsInfoModel {
    public String site;

    public String content;

    public String getSite() {
        return site;
    }

    public String getContent() {
        return content;
    }
}
