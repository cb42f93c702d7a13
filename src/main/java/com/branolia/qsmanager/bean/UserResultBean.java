/*
 * Holds the account's token, names, position and login flag, with one getter and setter per field
 * and no logic. isLogin starts false and updateTime starts at 0 until they are set.
 */
package com.branolia.qsmanager.bean;

/**
 * The account returned by login, also the stored row of AppDatabase (loginName is the key).
 */
public class UserResultBean {

    private String token;
    private String userName;
    private String position;
    private String loginName;
    private boolean isLogin;
    private long updateTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The setter is named setLogin, not setIsLogin, so tools that derive bean property names see a
     * property called login.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
