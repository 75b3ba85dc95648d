/*
 * Holds the logged-in user's profile, balances, payout states and order counts, filled from the
 * response through the pair table. RetrofitManager reads userID and token from the login user and
 * appends them to every request. Changing how those two fields are filled therefore affects every
 * authenticated call. The class is Serializable, so a user object can be passed around or stored
 * as a whole.
 */
package com.welderex.yo.model.person;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 用户实体类
 * <p>
 * packageName：com.welderex.yo.model.person
 */
public class SPUser implements SPModel,Serializable {
    /**
     * RetrofitManager's interceptor sends this as the user_id query parameter on every request
     * while a user is logged in.
     */
    private String userID;
    /**
     * RetrofitManager's interceptor sends this as the token query parameter alongside user_id.
     */
    private String token;
    private String nickName;
    private String headPic;
    private String mobile;
    private String realName;
    private String sex; //0 保密 1 男 2 女
    private String birthday;
    private String userMoney;
    /**
     * Filled from the "distribut_money" key, not from a key named withdraw.
     */
    private String withdraw;
    private String payPoints;
    private String wx;
    private String levelName;
    /**
     * Kept as a string, while the other counts below are ints.
     */
    private String couponCount;
    private int cashWxState;
    private int cashAlipayState;
    private int xinfu_is_auth;
    private int isDistribut;
    private int inviteStatus;
    private int cartCount;
    private int commentCount;
    private int unCommentCount;
    private int serviceCount;
    private int returnCount;
    private int waitPay;
    private int waitSend;
    private int waitReceive;

    /**
     * Most keys are snake_case versions of the field names. Exceptions include withdraw, which
     * reads "distribut_money", and unCommentCount, which reads "uncomment_count".
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "userID", "user_id",
                "token", "token",
                "nickName", "nickname",
                "headPic", "head_pic",
                "mobile", "mobile",
                "realName", "realname",
                "sex", "sex",
                "birthday", "birthday",
                "userMoney", "user_money",
                "withdraw", "distribut_money",
                "payPoints", "pay_points",
                "wx", "wx",
                "levelName", "level_name",
                "couponCount", "coupon_count",
                "cashWxState", "cash_wx_state",
                "cashAlipayState", "cash_alipay_state",
                "xinfu_is_auth", "xinfu_is_auth",
                "isDistribut", "is_distribut",
                "inviteStatus", "invite_status",
                "cartCount", "cart_count",
                "commentCount", "comment_count",
                "unCommentCount", "uncomment_count",
                "serviceCount", "service_count",
                "returnCount", "return_count",
                "waitPay", "wait_pay",
                "waitSend", "wait_send",
                "waitReceive", "wait_receive"
        };
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Only nickName, sex, birthday and inviteStatus have setters, so these are the only fields
     * that can change after parsing.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getPayPoints() {
        return payPoints;
    }

    public String getWx() {
        return wx;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public int getCashWxState() {
        return cashWxState;
    }

    public int getCashAlipayState() {
        return cashAlipayState;
    }

    public int getXinfu_is_auth() {
        return xinfu_is_auth;
    }

    public int getIsDistribut() {
        return isDistribut;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public int getCartCount() {
        return cartCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getUnCommentCount() {
        return unCommentCount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getReturnCount() {
        return returnCount;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public int getWaitReceive() {
        return waitReceive;
    }
}
