/*
 * Holds a team listing: two counts kept as strings, the rows as a raw JSONArray, and a typed
 * SPTeamModel list. The raw and typed lists are filled by separate setters, and nothing here keeps
 * them the same length.
 */
package com.welderex.yo.model.distribute;

import java.util.List;

import org.json.JSONArray;

public class SPTeam {
    private String fcount;
    private String scount;
    private JSONArray lists;
    private List<SPTeamModel> teamModels;

    public String getFcount() {
        return fcount;
    }

    public void setFcount(String fcount) {
        this.fcount = fcount;
    }

    public String getScount() {
        return scount;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public JSONArray getLists() {
        return lists;
    }

    public void setLists(JSONArray lists) {
        this.lists = lists;
    }

    public List<SPTeamModel> getTeamModels() {
        return teamModels;
    }

    public void setTeamModels(List<SPTeamModel> teamModels) {
        this.teamModels = teamModels;
    }
}
