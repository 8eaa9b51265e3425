/*
 * Describes the signed-in user in one flat object: how they logged in, the ids and signature from
 * login, phone and age, real-name results, id card and password. Strings stay as text exactly as
 * received, while isReal and isAdult are booleans that read false until set. idCard and passWord
 * have setters but no getters, so only the public fields expose them.
 */
package com.soldavio.okjoysdk.user;

/**
 * The logged-in user. SoldaVioCurrentUserManager stores it with Gson, so the field names are the
 * stored keys.
 */
public class SoldaVioUserModel {

    /**
     * Gson's default enum handling stores a constant by its name, so renaming a constant leaves
     * saved users with a value that no longer matches.
     */
    public enum SOLDAVIO_SDK_LOGIN_TYPE {
        LOGIN_TYPE_ACCOUNT,
        LOGIN_TYPE_PHONE_CODE,
        LOGIN_TYPE_VISITOR
    }

    // 登录方式
    public SOLDAVIO_SDK_LOGIN_TYPE loginType;

    // 用户ID
    public String userId;

    // 用户名
    public String userName;

    // 登录时间
    public String time;

    // 登录签名
    public String vsign;

    // 登录令牌
    public String token;

    // 手机号
    public String phone;

    // 年龄
    public String age;

    // 是否新用户 1:是
    public String isNew;

    // 是否实名
    public boolean isReal;

    // 是否成年
    public boolean isAdult;

    // 真实姓名
    public String realName;

    // 身份证号
    public String idCard;

    // 密码
    public String passWord;

    public SOLDAVIO_SDK_LOGIN_TYPE getLoginType() {
        return loginType;
    }

    public void setLoginType(SOLDAVIO_SDK_LOGIN_TYPE loginType) {
        this.loginType = loginType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * The setters drop the is prefix: setReal and setAdult write isReal and isAdult.
     */
    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean isReal) {
        this.isReal = isReal;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * setIdCard and setPassWord store each value exactly as given.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
