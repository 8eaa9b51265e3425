/*
 * Holds what any login-style endpoint returns inside the common envelope; every data field is a
 * string, including time, age and the isnew flag. The keys use the reply's lower-case names, such
 * as isnew and rid, while SoldaVioUserModel spells its fields in camel case, so code moving values
 * between them has to map each name.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Login reply (user/login, openLogin, register, tokenLogin, freeLogin); rid is the user id.
 */
public class SoldaVioLoginResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    /**
     * A non-static inner class, so each data instance is tied to an enclosing reply object.
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String rid;
        public String username;
        public String time;
        public String vsign;
        public String phone;
        public String token;
        public String age;
        /**
         * isnew stays text; compare it as a string, not as a number.
         */
        public String isnew;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVsign() {
            return vsign;
        }

        public void setVsign(String vsign) {
            this.vsign = vsign;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }
    }
}
