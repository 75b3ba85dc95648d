/*
 * After-sale application form for one order line, identified by the rec_id intent extra. initData
 * fetches the line's details, and the form shows the name, price, quantity and return address only
 * once they arrive; service type 0 and "no report" are set at once. Changing the service type
 * clears the reason and reloads the reason list for that type through the base class. Picked
 * images are copied into the cache directory. commit sends all fields and images as a multipart
 * form, and on success the base class broadcasts "apply_change" and closes the screen.
 */
package com.welderex.yo.activity.person.order;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.adapter.ApplyCommentServiceAdapter;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.SPServerUtils;
import com.welderex.yo.widget.NoScrollGridView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申请售后：服务类型、数量、检测报告、原因、问题描述、图片
 */
public class SPApplySeriverActivity extends SPApplyReasonActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick handled in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 301;
    /**
     * Upper limit of images; the add button is hidden once this many are picked.
     */
    private static final int MAX_PIC = 5;

    @BindView(R.id.apply_rl)
    RelativeLayout applyRl;
    @BindView(R.id.goodImg)
    ImageView goodImg;
    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id.goodPrice)
    TextView goodPrice;
    @BindView(R.id.goodNum)
    TextView goodNum;
    @BindView(R.id.connect_btn)
    TextView connectBtn;
    @BindView(R.id.servicebtn1)
    TextView servicebtn1;
    @BindView(R.id.servicebtn2)
    TextView servicebtn2;
    @BindView(R.id.servicebtn3)
    TextView servicebtn3;
    @BindView(R.id.servicebtn4)
    TextView servicebtn4;
    @BindView(R.id.cart_minus_btn)
    Button minusBtn;
    @BindView(R.id.cart_count_dtxtv)
    EditText countEtxtv;
    @BindView(R.id.cart_plus_btn)
    Button plusBtn;
    @BindView(R.id.reportImg)
    ImageView reportImg;
    @BindView(R.id.noreportImg)
    ImageView noreportImg;
    @BindView(R.id.reasonView)
    TextView reasonView;
    @BindView(R.id.reasonTv)
    TextView reasonTv;
    @BindView(R.id.problemEt)
    EditText problemEt;
    @BindView(R.id.tvt_sum)
    TextView tvtSum;
    @BindView(R.id.picGrid)
    NoScrollGridView picGrid;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.store_address)
    TextView storeAddress;
    @BindView(R.id.service_phone)
    TextView servicePhone;
    @BindView(R.id.hasgoodLL)
    LinearLayout hasgoodLL;
    @BindView(R.id.nogoodLL)
    LinearLayout nogoodLL;
    @BindView(R.id.apply_price_tv)
    TextView applyPriceTv;
    @BindView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Order line id from the intent; sent with both the detail request and the application.
     */
    private String mRecId;
    /**
     * Order line details; null until the detail request succeeds, and setCount and commit check
     * for that.
     */
    private ReturnOrderUnCommitBean mDetail;
    /**
     * 0 仅退款 1 退货退款 2 换货 3 维修
     */
    private int mServiceType = 0;
    /**
     * Quantity to apply for, kept between 1 and the ordered quantity by the enabled state of the
     * minus and plus buttons.
     */
    private int mCount = 1;
    private boolean hasReport;
    private List<String> mPics = new ArrayList<>();
    private ApplyCommentServiceAdapter mPicAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apply_seriver;
    }

    @Override
    public void initSubViews() {
        ((TitleBarLayout) findViewById(R.id.title_bar)).setTitle("申请售后");
        mRecId = getIntent().getStringExtra("rec_id");
        // Hidden until refreshView runs with the loaded details.
        applyRl.setVisibility(View.GONE);
        servicePhone.setText(SPServerUtils.getServicePhone());
        mPicAdapter = new ApplyCommentServiceAdapter(this, mPics, new ApplyCommentServiceAdapter.AddPicOnclick() {
            @Override
            public void addPic(int position) {
                // The adapter's callback makes the add button visible again.
                addImg.setVisibility(View.VISIBLE);
            }
        });
        picGrid.setAdapter(mPicAdapter);
    }

    @Override
    public void initEvent() {
        // One click handler serves all these views, and onClick tells them apart by id.
        for (View v : new View[]{connectBtn, servicebtn1, servicebtn2, servicebtn3, servicebtn4, minusBtn, plusBtn,
                reportImg, noreportImg, reasonView, addImg, commitBtn}) {
            v.setOnClickListener(this);
        }
        problemEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows typed characters out of 500, e.g. "12/500".
                tvtSum.setText(s.length() + "/500");
            }
        });
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("rec_id", mRecId);
        showLoadingSmallToast();
        addRequest(RetrofitManager.getInstance().getApiService().getReturnDetailUnCommit(params),
                new Consumer<BaseResponseBean<ReturnOrderUnCommitBean>>() {
                    @Override
                    public void accept(BaseResponseBean<ReturnOrderUnCommitBean> response) {
                        hideLoadingSmallToast();
                        if (response.getStatus() == 1 && response.getResult() != null) {
                            mDetail = response.getResult();
                            refreshView();
                        } else {
                            showFailedToast(response.getMsg());
                        }
                    }
                });
        // These run right after the request starts, without waiting for it, so the reason list and
        // the report choice are set up while the details load.
        setServiceType(0);
        setReport(false);
    }

    private void refreshView() {
        applyRl.setVisibility(View.VISIBLE);
        goodName.setText(mDetail.getGoods_name());
        goodPrice.setText("¥" + mDetail.getGoods_price());
        goodNum.setText("x" + mDetail.getGoods_num());
        if (mDetail.getConsignee() != null) {
            storeAddress.setText(mDetail.getConsignee().getAddress());
        }
        // Starts the quantity at the full ordered amount, so only the minus button is enabled;
        // with one item ordered, both buttons are disabled.
        setCount(mDetail.getGoods_num());
    }

    private void setCount(int count) {
        mCount = count;
        countEtxtv.setText(String.valueOf(count));
        minusBtn.setEnabled(count > 1);
        // Without details the plus button stays disabled, since there is no upper bound yet.
        plusBtn.setEnabled(mDetail != null && count < mDetail.getGoods_num());
        if (mDetail != null) {
            // The amount is unit price times quantity, rounded half up to two places; e.g. 12.5
            // and 3 give "37.50".
            BigDecimal price = new BigDecimal(mDetail.getGoods_price()).multiply(new BigDecimal(count));
            applyPriceTv.setText("¥" + price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }

    private void setServiceType(int type) {
        mServiceType = type;
        servicebtn1.setSelected(type == 0);
        servicebtn2.setSelected(type == 1);
        servicebtn3.setSelected(type == 2);
        servicebtn4.setSelected(type == 3);
        // Type 0 shows the no-goods section and hides the goods section; types 1 to 3 show the
        // opposite.
        hasgoodLL.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        nogoodLL.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // A reason from the old type's list does not apply to the new type, so the pick is cleared
        // before the reload.
        mReason = null;
        reasonTv.setText("请选择");
        loadReasons(type);
    }

    private void setReport(boolean report) {
        hasReport = report;
        reportImg.setSelected(report);
        noreportImg.setSelected(!report);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_btn:
                connectCustomer();
                break;
            case R.id.servicebtn1:
                setServiceType(0);
                break;
            case R.id.servicebtn2:
                setServiceType(1);
                break;
            case R.id.servicebtn3:
                setServiceType(2);
                break;
            case R.id.servicebtn4:
                setServiceType(3);
                break;
            case R.id.cart_minus_btn:
                setCount(mCount - 1);
                break;
            case R.id.cart_plus_btn:
                setCount(mCount + 1);
                break;
            case R.id.reportImg:
                setReport(true);
                break;
            case R.id.noreportImg:
                setReport(false);
                break;
            case R.id.reasonView:
                chooseReason("申请原因", reasonTv);
                break;
            case R.id.addImg:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a content uri.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The time in the file name gives each copy its own file, so earlier picks are not
        // overwritten.
        File file = new File(getCacheDir(), "service_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes both streams even when copying fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // The path is added only after a full copy, so a failed read leaves the list
            // unchanged.
            mPics.add(file.getAbsolutePath());
            mPicAdapter.notifyDataSetChanged();
            // With MAX_PIC at 5, adding the fifth image hides the add button.
            addImg.setVisibility(mPics.size() < MAX_PIC ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            showFailedToast("图片读取失败");
        }
    }

    private void commit() {
        // Nothing is submitted before the details load.
        if (mDetail == null) {
            return;
        }
        if (mReason == null) {
            showToast("请选择申请原因");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("rec_id", mRecId);
        builder.addFormDataPart("order_id", String.valueOf(mDetail.getOrder_id()));
        builder.addFormDataPart("goods_id", mDetail.getGoods_id());
        // A null spec key is sent as an empty string.
        builder.addFormDataPart("spec_key", mDetail.getSpec_key() == null ? "" : mDetail.getSpec_key());
        // Sends the adjusted quantity, not the ordered amount.
        builder.addFormDataPart("goods_num", String.valueOf(mCount));
        // The type is sent as the number 0 to 3 chosen by the service buttons.
        builder.addFormDataPart("type", String.valueOf(mServiceType));
        builder.addFormDataPart("is_report", hasReport ? "1" : "0");
        builder.addFormDataPart("reason", mReason.getMsg());
        builder.addFormDataPart("reason_code", mReason.getCode());
        builder.addFormDataPart("describe", problemEt.getText().toString());
        for (int i = 0; i < mPics.size(); i++) {
            File file = new File(mPics.get(i));
            // Each image goes under an indexed field name such as return_imgs[0], with its cached
            // file name and a JPEG content type.
            builder.addFormDataPart("return_imgs[" + i + "]", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        // Passes only the parts of the built body; the base class shows loading, and on status 1
        // it broadcasts "apply_change" and closes the screen.
        submit(RetrofitManager.getInstance().getApiService().applyReturnGoods(builder.build().parts()), "apply_change");
    }
}
