/*
 * Holds the result of logging in: the token, profile fields, a nested account block and
 * first-login markers. Most fields are read-only. The header URL, nickname, web first-login marker
 * and newUserGuide have setters, so they can be changed on this object after it is built. The
 * nested AccountVoBean likewise lets fbCount and isCheckNotice be overwritten.
 */
package com.telvito.qyyz.entity.response;

/**
 * 登录 实体
 */
public class LoginEntity {

    private AccountVoBean accountVo;
    private String headerUrl;
    /**
     * "1" 为网页新用户首次登录
     */
    private String isWebUserFirstLogin;
    /**
     * A primitive, so it reads false unless set.
     */
    private boolean newUserGuide;
    private String nickName;
    private String phone;
    private String promotionChannel;
    /**
     * Only a getter exists, so this object never changes the token it holds.
     */
    private String token;
    private String userName;

    public AccountVoBean getAccountVo() {
        return accountVo;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getIsWebUserFirstLogin() {
        return isWebUserFirstLogin;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPromotionChannel() {
        return promotionChannel;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNewUserGuide() {
        return newUserGuide;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setIsWebUserFirstLogin(String isWebUserFirstLogin) {
        this.isWebUserFirstLogin = isWebUserFirstLogin;
    }

    public void setNewUserGuide(boolean newUserGuide) {
        this.newUserGuide = newUserGuide;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 账户信息
     */
    public static class AccountVoBean {

        private int fbCount;
        /**
         * 1 已勾选公告协议
         */
        private int isCheckNotice;
        /**
         * Reads 0 when not set, since it is a primitive.
         */
        private int userId;

        public int getIsCheckNotice() {
            return isCheckNotice;
        }

        public int getUserId() {
            return userId;
        }

        public void setFbCount(int fbCount) {
            this.fbCount = fbCount;
        }

        public void setIsCheckNotice(int isCheckNotice) {
            this.isCheckNotice = isCheckNotice;
        }
    }
}
