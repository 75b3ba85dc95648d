/*
 * Holds the display name and avatar of the user who sent an invitation. Both are read from the
 * response and exposed through getters only.
 */
package com.welderex.yo.model.person;

import com.welderex.yo.model.SPModel;

/**
 * 邀请人信息
 * <p>
 * packageName：com.welderex.yo.model.person
 */
public class SPInvitation implements SPModel {
    private String nickName;
    private String headPic;

    /**
     * Maps nickName to "nickname" and headPic to "head_pic". Each pair gives the field name, then
     * the response key.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "nickName", "nickname",
                "headPic", "head_pic"
        };
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }
}
