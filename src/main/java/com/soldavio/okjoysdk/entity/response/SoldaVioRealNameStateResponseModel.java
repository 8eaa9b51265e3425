/*
 * Reply to the real-name state query, which also returns the stored name and id card number. Its
 * state codes differ from SoldaVioRealNameResponseModel, where "1" means verified, so the two
 * state fields must not be read with the same check. adult is an int here too, 0 when never set.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Real-name state reply; state "0" is verified, "2" must verify, adult is 1 for an adult.
 */
public class SoldaVioRealNameStateResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String state;
        public String cname;
        public String idcard;
        public String age;
        public int adult;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getAdult() {
            return adult;
        }

        public void setAdult(int adult) {
            this.adult = adult;
        }
    }
}
