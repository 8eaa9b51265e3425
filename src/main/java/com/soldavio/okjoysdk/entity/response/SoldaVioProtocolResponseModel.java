/*
 * Reply for an agreement or policy page: data pairs the title to show with the url to load, both
 * kept as plain strings.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Protocol / policy reply: page title and url.
 */
public class SoldaVioProtocolResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String title;
        public String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
