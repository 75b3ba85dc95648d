/*
 * Screen for adding a consignee address, or for editing or deleting one. The address arrives as a
 * serializable intent extra, or a blank one is created. On submit the form text is copied into it.
 * Region codes and names come back from the city-picker screen through onActivityResult. Validated
 * data goes to the presenter, which calls back onDelAddressSuccess or oCommitAddressSuccess; both
 * set RESULT_OK and close the screen.
 */
package com.welderex.yo.activity_new.person.address;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.person.address.SPCitySelectActivity;
import com.welderex.yo.activity_new.person.address.contract.ConsigneeAddressEditContract;
import com.welderex.yo.activity_new.person.address.model.ConsigneeAddressEditModel;
import com.welderex.yo.activity_new.person.address.presenter.ConsigneeAddressEditPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

/**
 * 新增、编辑或删除收货地址
 */
public class SPConsigneeAddressEditActivity extends BaseActivity<ConsigneeAddressEditPresenter, ConsigneeAddressEditModel>
        implements ConsigneeAddressEditContract.View {

    /**
     * Request code checked in onActivityResult to pick out the region picker's reply.
     */
    private static final int REQUEST_REGION = 120;

    @BindView(R.id.consignee_name_edtv)
    EditText consigneeEdtv;
    @BindView(R.id.consignee_mobile_edtv)
    EditText mobileEdtv;
    @BindView(R.id.consignee_region_txtv)
    TextView regionTxtv;
    @BindView(R.id.consignee_address_edtv)
    EditText addressEdtv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;

    /**
     * Working copy of the address. It is never null after initView, and it is the single object
     * that is either submitted or deleted by its ID.
     */
    private SPConsigneeAddress mAddress;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_consignee_address_edit;
    }

    @Override
    protected ConsigneeAddressEditPresenter getPresenter() {
        return new ConsigneeAddressEditPresenter();
    }

    @Override
    protected ConsigneeAddressEditModel getModel() {
        return new ConsigneeAddressEditModel();
    }

    @Override
    protected void initView() {
        super.initView();
        mAddress = (SPConsigneeAddress) getIntent().getSerializableExtra("consignee");
        // No extra means add mode: a blank address is used, and the delete text is never set
        // because setRightText runs only in the edit branch.
        if (mAddress == null) {
            mAddress = new SPConsigneeAddress();
            mTitleBar.setTitle("新增收货地址");
        } else {
            mTitleBar.setTitle("编辑收货地址");
            mTitleBar.setRightText("删除");
            consigneeEdtv.setText(mAddress.getConsignee());
            mobileEdtv.setText(mAddress.getMobile());
            // When editing, the region shows only the province, city and district names, while a
            // fresh pick also appends the town name.
            regionTxtv.setText(mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getDistrictName());
            addressEdtv.setText(mAddress.getAddress());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setOnTitleRightTextClickListener(new TitleBarLayout.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                // The delete text is shown only in edit mode, so the ID sent is the one from the
                // address that was passed in; the presenter answers through onDelAddressSuccess.
                mPresenter.delAddress(mAddress.getAddressID());
            }
        });
    }

    /**
     * Handles clicks for the region row and the submit button; any other view ID falls through the
     * switch and does nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.consignee_region_txtv:
                startActivityForResult(new Intent(this, SPCitySelectActivity.class), REQUEST_REGION);
                break;
            case R.id.submit_btn:
                commit();
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first failure with a toast. For example, an empty
     * name is reported even if the phone number is also wrong. Only when every check passes are
     * the trimmed values copied into mAddress and sent.
     */
    private void commit() {
        String consignee = consigneeEdtv.getText().toString().trim();
        String mobile = mobileEdtv.getText().toString().trim();
        String address = addressEdtv.getText().toString().trim();
        if (SPStringUtils.isEmpty(consignee)) {
            showToast("请输入收货人");
            return;
        }
        if (!SPUtils.isPhoneLegal(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The region is judged only by the district code, which is set either by a region-picker
        // result or by the address passed in.
        if (SPStringUtils.isEmpty(mAddress.getDistrict())) {
            showToast("请选择所在地区");
            return;
        }
        if (SPStringUtils.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        mAddress.setConsignee(consignee);
        mAddress.setMobile(mobile);
        mAddress.setAddress(address);
        // The province, city, district and town codes are already on mAddress, from
        // onActivityResult or from the edit extra.
        mPresenter.commitAddress(mAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing data intent leaves the previous region unchanged.
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK && data != null) {
            mAddress.setProvince(data.getStringExtra("province"));
            mAddress.setCity(data.getStringExtra("city"));
            mAddress.setDistrict(data.getStringExtra("district"));
            mAddress.setTown(data.getStringExtra("town"));
            mAddress.setProvinceName(data.getStringExtra("provinceName"));
            mAddress.setCityName(data.getStringExtra("cityName"));
            mAddress.setDistrictName(data.getStringExtra("districtName"));
            // The display text includes townName, but no town name is stored on mAddress; only the
            // town code is stored, through setTown.
            regionTxtv.setText(data.getStringExtra("provinceName") + data.getStringExtra("cityName")
                    + data.getStringExtra("districtName") + data.getStringExtra("townName"));
        }
    }

    @Override
    public void onDelAddressSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void oCommitAddressSuccess(String id) {
        // The returned ID is written to the address before the screen closes. No result intent is
        // attached, so the caller sees only RESULT_OK.
        mAddress.setAddressID(id);
        setResult(RESULT_OK);
        finish();
    }
}
