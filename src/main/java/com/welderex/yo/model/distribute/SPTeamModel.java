/*
 * Holds one distribution team member as four strings (nickname, head_pic, mobile and reg_time),
 * each under a key of the same name and read through getters only.
 */
package com.welderex.yo.model.distribute;

import com.welderex.yo.model.SPModel;

/**
 * 分销团队成员
 * <p>
 * packageName：com.welderex.yo.model.distribute
 */
public class SPTeamModel implements SPModel {
    private String nickname;
    private String head_pic;
    private String mobile;
    /**
     * reg_time is a string, so any date handling needs parsing first.
     */
    private String reg_time;

    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "nickname", "nickname",
                "head_pic", "head_pic",
                "mobile", "mobile",
                "reg_time", "reg_time"
        };
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReg_time() {
        return reg_time;
    }
}
