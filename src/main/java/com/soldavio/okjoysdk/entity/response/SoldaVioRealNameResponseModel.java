/*
 * Reply to a real-name submission. state and age are strings but adult is an int, so state is
 * compared as text and adult as a number; an adult field never set reads as 0.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * Real-name reply; state "1" means verified, adult is 1 for an adult.
 */
public class SoldaVioRealNameResponseModel extends SoldaVioBaseResponseModel {
    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel{
        public String state;
        public String age;
        public int adult;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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
