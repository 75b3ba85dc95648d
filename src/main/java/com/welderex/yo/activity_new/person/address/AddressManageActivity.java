/*
 * A screen that only inflates the person_address_list layout and hands its base class null for
 * both the presenter and the model.
 */
package com.welderex.yo.activity_new.person.address;

import com.welderex.yo.R;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;

/**
 * 收货地址管理
 */

public class AddressManageActivity extends BaseActivity {

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected BaseModel getModel() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.person_address_list;
    }
}
