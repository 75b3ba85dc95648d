/*
 * Hosts the cart fragment declared in the activity_spshop_cart layout and calls showBack on it
 * during view setup. onCreate calls the base init, not newInit as SPShareActivity does.
 */
package com.welderex.yo.activity.shop;

import android.os.Bundle;

import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.fragment.SPShopCartFragment;

public class SPShopCartActivity extends SPBaseActivity {

    private SPShopCartFragment mShopCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_spshop_cart;
    }

    @Override
    public void initSubViews() {
        // The fragment is looked up by id in the inflated layout, so a layout without
        // cart_fragment would make the next line throw a NullPointerException.
        mShopCartFragment = (SPShopCartFragment) getSupportFragmentManager().findFragmentById(R.id.cart_fragment);
        mShopCartFragment.showBack();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

}
