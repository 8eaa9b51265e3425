/*
 * Result model for a real-name query, with verification, adult status and age fixed at
 * construction.
 */
package com.soldavio.okjoysdk.api.model.response;

public class SoldaVioSdkRealNameCallBackModel extends SoldaVioSdkBaseCallBackModel{

    // 用户是否实名
    public boolean isReal;

    // 用户是否成年
    public boolean isAdult;

    // 用户年龄
    public int age;

    public SoldaVioSdkRealNameCallBackModel(boolean isReal, boolean isAdult, int age) {
        // The base constructor gets null here, so only the three real-name fields carry data in
        // this model.
        super(null);
        this.isReal = isReal;
        this.isAdult = isAdult;
        this.age = age;
    }

    public boolean isReal() {
        return isReal;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public int getAge() {
        return age;
    }
}
