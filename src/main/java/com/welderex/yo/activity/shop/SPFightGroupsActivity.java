package com.welderex.yo.activity.shop;

/**
 * 拼团列表 (from a prom_type 6 message): the same list of running group-buy activities.
 */
public class SPFightGroupsActivity extends SPGroupListActivity {
}
