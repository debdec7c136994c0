/*
 * Holds a login-type reply. getUser gives the user, and setUser lets a caller replace it.
 */
package com.selletec.driver.enity;

/**
 * The reply of sign-in, auto-login and login: info, state and the user that LoginUtil.saveUser
 * writes to the preferences.
 */
public class Register {

    private String info;
    private int state;
    private UserEntity user;

    public String getInfo() {
        return info;
    }

    public int getState() {
        return state;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * The logged-in user, as the preferences keep it (UserInfoEntity.UserEntity). A new one holds nulls and zeros,
     * which is what logging out saves.
     */
    public static class UserEntity extends UserInfoEntity.UserEntity {
    }

}
