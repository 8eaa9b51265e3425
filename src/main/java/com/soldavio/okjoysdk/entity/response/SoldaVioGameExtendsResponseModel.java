/*
 * Holds the game-extends response, whose data carries two string codes. SoldaVioRightAgeManager
 * shows the age badge only when iscopyright is "1" and agetype is not "0".
 */
package com.soldavio.okjoysdk.entity.response;

public class SoldaVioGameExtendsResponseModel extends SoldaVioBaseResponseModel{
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String iscopyright;//0:不是版权法 1:版权发
        public String agetype;//0:不是版权法 1:8周岁 2:12周岁 3:16周岁

        public String getIscopyright() {
            return iscopyright;
        }

        public void setIscopyright(String iscopyright) {
            this.iscopyright = iscopyright;
        }

        public String getAgetype() {
            return agetype;
        }

        public void setAgetype(String agetype) {
            this.agetype = agetype;
        }
    }
}
