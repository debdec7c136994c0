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
     * The logged-in user. A new one holds nulls and zeros, which is what logging out saves.
     */
    public static class UserEntity {
        private int channel;
        private String createTime;
        private String faceUrl;
        private int gender;
        private String loginTime;
        private String mobile;
        private String nickname;
        private String password;
        private float star;
        private int type;
        private int userId;
        private String username;

        public int getChannel() {
            return channel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public int getGender() {
            return gender;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public float getStar() {
            return star;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }
    }

}
