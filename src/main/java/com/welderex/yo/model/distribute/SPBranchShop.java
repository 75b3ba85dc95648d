/*
 * Holds a branch-shop listing: two int counts, the rows as a raw JSONArray, and a typed list of
 * SPBranchShopModel. It has no key table, and its field names are already snake_case. list and
 * branchShopModels are set separately and are not kept in step here.
 */
package com.welderex.yo.model.distribute;

import java.util.List;

import org.json.JSONArray;

public class SPBranchShop {
    /**
     * A primitive int, so it reads 0 both when unset and when the count really is zero.
     */
    private int all_num;
    private int leader_num;
    private JSONArray list;
    private List<SPBranchShopModel> branchShopModels;

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getLeader_num() {
        return leader_num;
    }

    public void setLeader_num(int leader_num) {
        this.leader_num = leader_num;
    }

    public JSONArray getList() {
        return list;
    }

    public void setList(JSONArray list) {
        this.list = list;
    }

    public List<SPBranchShopModel> getBranchShopModels() {
        return branchShopModels;
    }

    public void setBranchShopModels(List<SPBranchShopModel> branchShopModels) {
        this.branchShopModels = branchShopModels;
    }
}
