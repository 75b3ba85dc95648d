/*
 * Describes one user-centre menu entry with six string fields, each paired with a snake_case
 * response key by replaceKeyFromPropertyName. The show and tab flags stay as "0"/"1" text, so a
 * check must compare strings. An unset flag is null rather than "0".
 */
package com.welderex.yo.model.person;

import com.welderex.yo.model.SPModel;

import java.io.Serializable;

/**
 * 用户中心菜单实体类
 * <p>
 * packageName：com.welderex.yo.model.person
 */
public class SPUserMenu implements SPModel,Serializable{
    private String menuId; //ID
    private String menuName; //显示名称
    private String menuClass; //标识名称
    private String defaultName; //备用名称
    private String isShow; //显示0否  1是
    private String isTab; //跳Tab0否 1是

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuClass() {
        return menuClass;
    }

    public void setMenuClass(String menuClass) {
        this.menuClass = menuClass;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsTab() {
        return isTab;
    }

    public void setIsTab(String isTab) {
        this.isTab = isTab;
    }

    @Override
    public String[] replaceKeyFromPropertyName() {
        // Six pairs, field name then key, e.g. "menuClass" with "menu_class". They follow the same
        // order as the field declarations.
        return new String[] {
                "menuId","menu_id",
                "menuName","menu_name",
                "menuClass","menu_class",
                "defaultName","default_name",
                "isShow","is_show",
                "isTab","is_tab"
        };
    }
}
