/*
 * Mutable holder of the logged-in user. Connect.login sends uid, userName and token to the server;
 * age and realName are strings too, so ExtendTest reads them as "18" and "true".
 */
package com.welnerel.entity;

/**
 * 用户信息
 */
public class UserInfo {

    private String uid;
    private String userName;
    private String token;
    private String age;
    private String realName;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
