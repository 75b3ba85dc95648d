/*
 * Holds the founder record of a group-buy team: the found id, team id and a status code, each
 * mapped from its snake_case key.
 */
package com.welderex.yo.model.shop;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 拼团团长（开团）信息
 * <p>
 * packageName：com.welderex.yo.model.shop
 */
public class SPTeamFounder implements SPModel,Serializable {
    private String foundId;
    private String teamId;
    private int status; //1 拼团中

    /**
     * Maps foundId and teamId to "found_id" and "team_id". status keeps the same name.
     */
    @Override
    public String[] replaceKeyFromPropertyName() {
        return new String[]{
                "foundId", "found_id",
                "teamId", "team_id",
                "status", "status"
        };
    }

    public String getFoundId() {
        return foundId;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getStatus() {
        return status;
    }
}
