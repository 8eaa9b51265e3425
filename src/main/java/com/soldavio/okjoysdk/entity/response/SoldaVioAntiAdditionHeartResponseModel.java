package com.soldavio.okjoysdk.entity.response;

/**
 * Anti-addiction heartbeat reply; show and offline are "1" for true, msg is the text for the player.
 */
public class SoldaVioAntiAdditionHeartResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String show;
        public String offline;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }
    }
}
