/*
 * Shows an after-sale form for one ordered item and submits it through the presenter, which calls
 * back into the contract methods here. initData puts the item identifiers into parameterMap and
 * asks for the uncommitted return detail. onGetReturnDetail stores that detail in mDetailBean and
 * fills the form, so the count, money and commit methods depend on it having arrived first. The
 * user then picks a service type, goods status, reason, quantity and photos. Submitting runs a
 * status check, then a confirm dialog, then commit. The photos list shared with the grid adapter
 * ends in a null "add" slot whenever fewer than maxCount images are held.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.activity_new.orderreturn.adapter.ApplyReeturnImgsAdapter;
import com.welderex.yo.activity_new.orderreturn.contract.ApplyAfterSaleContract;
import com.welderex.yo.activity_new.orderreturn.dialog.ShowRefundReasonDialog;
import com.welderex.yo.activity_new.orderreturn.model.ApplyAfterSaleModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ApplyAfterSalePresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.model.person.SPConsigneeAddress;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.ImageUtils;
import com.welderex.yo.utils.NumberUtils;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPConfirmDialog;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ApplyAfterSaleActivity extends BaseActivity<ApplyAfterSalePresenter, ApplyAfterSaleModel>
        implements ApplyAfterSaleContract.View, ShowRefundReasonDialog.OnConfirmClickListener {

    /**
     * ButterKnife fills these views from the layout given by getLayoutResId, so they can be used
     * only after the base class has bound them and before the activity is gone.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_count_title)
    TextView tvGoodsCountTitle;
    @BindView(R.id.tv_return_total_money_title)
    TextView tvReturnTotalMoneyTitle;
    @BindView(R.id.rb_refund)
    RadioButton rbRefund;
    @BindView(R.id.rb_return)
    RadioButton rbReturn;
    @BindView(R.id.rg_return_type)
    RadioGroup rgReturnType;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.iv_thumb)
    RoundImageView ivThumb;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rc_imgs)
    RecyclerView rcImgs;
    @BindView(R.id.tv_return_imgs_title)
    TextView tvReturnImgsTitle;
    @BindView(R.id.et_reason_desc)
    EditText etReasonDesc;
    @BindView(R.id.tv_words_count)
    TextView tvWordsCount;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rb_received)
    RadioButton rbReceived;
    @BindView(R.id.rb_unreceived)
    RadioButton rbUnreceived;
    @BindView(R.id.rg_goods_stauts)
    RadioGroup rgGoodsStauts;
    @BindView(R.id.tv_return_score)
    TextView tvReturnScore;
    @BindView(R.id.et_goods_count)
    TextView etGoodsCount;
    @BindView(R.id.iv_sub)
    ImageView ivSub;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.tv_ship_tips)
    TextView tvShipTips;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.rl_consignee)
    RelativeLayout rlConsignee;
    @BindView(R.id.tv_ship_type)
    TextView tvShipType;
    @BindView(R.id.cl_ship_type)
    ConstraintLayout clShipType;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_goods_stauts_title)
    TextView tvGoodsStautsTitle;
    @BindView(R.id.tv_return_reason_title)
    TextView tvReturnReasonTitle;
    @BindView(R.id.tv_return_reason_desc_title)
    TextView tvReturnReasonDescTitle;
    @BindView(R.id.tv_return_score_title)
    TextView tvReturnScoreTitle;
    @BindView(R.id.tv_return_info_title)
    TextView tvReturnInfoTitle;
    @BindView(R.id.tv_refund_phone)
    TextView tvRefundPhone;
    @BindView(R.id.tv_refund_phone_title)
    TextView tvRefundPhoneTitle;
    @BindView(R.id.tv_refund_person)
    TextView tvRefundPerson;
    @BindView(R.id.tv_refund_person_title)
    TextView tvRefundPersonTitle;
    @BindView(R.id.rl_refund_phone)
    RelativeLayout rlRefundPhone;
    @BindView(R.id.rl_refund_person)
    RelativeLayout rlRefundPerson;
    @BindView(R.id.rl_goods_pic)
    RelativeLayout rlGoodsPic;
    @BindView(R.id.rl_goods_count)
    RelativeLayout rlGoodsCount;
    @BindView(R.id.rl_return_money)
    RelativeLayout rlReturnMoney;
    @BindView(R.id.rl_return_score)
    RelativeLayout rlReturnScore;
    @BindView(R.id.rl_change_goods_count)
    RelativeLayout rlChangeGoodsCount;
    @BindView(R.id.rl_return_type)
    RelativeLayout rlReturnType;
    @BindView(R.id.rl_goods_stauts)
    RelativeLayout rlGoodsStauts;
    @BindView(R.id.tv_return_type_title)
    TextView tvReturnTypeTitle;


    /**
     * Character budget for the reason text; the watcher shows this value minus the current length
     * as the remaining count.
     */
    final int reasonWordsCount = 200;
    /**
     * Upper bound on attached images; it limits the picker's selection and decides when the
     * trailing null slot is dropped.
     */
    private final int maxCount = 4;
    /**
     * Image paths or URLs shown in the grid, with a trailing null entry that the adapter shows as
     * the empty slot that opens the picker; the list holds at most maxCount real images.
     */
    private List<String> photos;
    private ApplyReeturnImgsAdapter adapter;
    /**
     * Reason options last loaded for the current service type; null or empty until
     * onGetRefundReasonSuccess runs, and the reason dialog is shown only when it has entries.
     */
    ArrayList<RefundReasonBean> mReasonList;
    /**
     * Chosen reason; null means none chosen, which blocks submission. Changing the service type
     * resets it to null.
     */
    private RefundReasonBean mReason;

    /**
     * Detail returned by the presenter; most methods below dereference it, so they must not run
     * before onGetReturnDetail has stored a non-null value.
     */
    ReturnOrderUnCommitBean mDetailBean;
    /**
     * Request map reused for every detail request; initData fills the identifiers once,
     * getReturnDetail overwrites goods_num on each call, and the submit check reads rec_id back
     * out of it.
     */
    Map<String, Object> parameterMap;
    /**
     * mReturnGoodsNum is the quantity the user is returning; 0 means not yet set, so the first
     * detail response initialises it to the ordered count.
     */
    int rec_id, mReturnGoodsNum;
    /**
     * True only when opened through the id-based jumpTo, which makes the first detail response
     * refill the form from the earlier record.
     */
    private boolean isReApply = false;

    /**
     * Address sent with a return request; taken from the detail when pickup is offered and
     * replaced by the address list result.
     */
    private SPConsigneeAddress mShipAddress;


    /**
     * Entry point for a first application; initData reads every identifier from the serialized
     * product and leaves isReApply false.
     */
    public static void jumpTo(Activity activity, SPOrder order, SPProduct product) {
        Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("product", product);
        activity.startActivity(intent);
    }

    /**
     * Entry point for re-applying; passes the identifiers one by one and sets isReApply so the
     * previous record is loaded into the form.
     */
    public static void jumpTo(Activity activity, int rec_id, String order_id, String goods_id, String spec_key, int goods_num) {
        Intent intent = new Intent(activity, ApplyAfterSaleActivity.class);
        intent.putExtra("rec_id", rec_id);
        intent.putExtra("order_id", order_id);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("spec_key", spec_key);
        intent.putExtra("goods_num", goods_num);
        intent.putExtra("isReApply", true);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .titleBar(R.id.title_bar)
                .init();
        titleBar.setTitle("申请售后");

        //init images
        photos = new ArrayList<>();
        // Seeds the list with only the null add slot, so the grid opens with one empty tile.
        photos.add(null);
        adapter = new ApplyReeturnImgsAdapter(photos);
        // Four columns match maxCount, so a full set of images fits on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rcImgs.setLayoutManager(layoutManager);
        rcImgs.setAdapter(adapter);


    }

    @Override
    protected void initListener() {
        super.initListener();
        etReasonDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain, e.g. 35 typed characters leave 200 - 35 = 165.
                tvWordsCount.setText(String.valueOf(reasonWordsCount - s.length()));
            }
        });
        // Refund and return use different reason lists, so any chosen reason is cleared and the
        // list reloaded whenever the type changes.
        rgReturnType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mReason = null;
                tvReturnReason.setText("");
                getReasonList();
                // A return forces the received state and hides the unreceived option, and shows
                // the shipping row; any other type brings the unreceived option back and hides the
                // shipping row.
                if (checkedId == R.id.rb_return) {
                    rbUnreceived.setVisibility(View.GONE);
                    rbReceived.setChecked(true);
                    clShipType.setVisibility(View.VISIBLE);
                } else {
                    clShipType.setVisibility(View.GONE);
                    rbUnreceived.setVisibility(View.VISIBLE);
                }


            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.photo:
                        // the empty slot at the end opens the picker
                        String url = (String) adapter.getItem(position);
                        // Only the null slot opens the picker; tapping an existing image does
                        // nothing.
                        if (null == url) {
                            // Starts the permission chain: storage is checked first, then
                            // openPhotos checks the camera, then useCamera opens the picker.
                            ApplyAfterSaleActivityPermissionsDispatcher.openPhotosWithPermissionCheck(ApplyAfterSaleActivity.this);
                        }
                        break;
                    case R.id.delete:
                        // Deletes the tapped image. When the list was full it had no null slot, so
                        // one is added back to let the user pick again; e.g. deleting b from
                        // [a,b,c,d] gives [a,c,d,null].
                        ApplyAfterSaleActivity.this.photos.remove(position);
                        if (photos.get(photos.size() - 1) != null) {
                            photos.add(null);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        isReApply = getIntent().getBooleanExtra("isReApply", false);
        SPProduct product = (SPProduct) getIntent().getSerializableExtra("product");
        String order_id, goods_id, spec_key;
        int goods_num;
        // Without a serialized product the ids come from separate extras, with rec_id defaulting
        // to 0 and goods_num to 1 when absent.
        if (product == null) {
            rec_id = getIntent().getIntExtra("rec_id", 0);
            order_id = getIntent().getStringExtra("order_id");
            goods_id = getIntent().getStringExtra("goods_id");
            spec_key = getIntent().getStringExtra("spec_key");
            goods_num = getIntent().getIntExtra("goods_num", 1);
        } else {
            rec_id = product.getRecId();
            order_id = product.getOrderID();
            goods_id = product.getGoodsID();
            spec_key = product.getSpecKey();
            goods_num = product.getGoodsNum();

        }
        parameterMap = new HashMap<>();
        parameterMap.put("rec_id", rec_id);
        parameterMap.put("order_id", order_id);
        parameterMap.put("goods_id", goods_id);
        // A missing spec key is sent as an empty string, never as null.
        parameterMap.put("spec_key", TextUtils.isEmpty(spec_key) ? "" : spec_key);
        // False asks for the full form fill rather than a totals-only refresh.
        getReturnDetail(goods_num, false);
    }

    /**
     * Stores the quantity in the shared map before the request; the flag is handed to the
     * presenter and comes back unchanged in onGetReturnDetail.
     */
    private void getReturnDetail(int goods_num, boolean isLessPrice) {
        parameterMap.put("goods_num", goods_num);
        mPresenter.getReturnDetailUnCommit(parameterMap, isLessPrice);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_after_sale;
    }


    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    protected ApplyAfterSalePresenter getPresenter() {
        return new ApplyAfterSalePresenter();
    }

    @Override
    protected ApplyAfterSaleModel getModel() {
        return new ApplyAfterSaleModel();
    }

    /**
     * Opens the Matisse picker for JPEG and PNG with camera capture. On Android 6 and later it
     * first checks all three permissions itself; if any is missing it requests them all and
     * returns without opening the picker, so the user has to tap the slot again after granting.
     */
    private void jumpToSelPic() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(permissions, 101);
                    return;
                }
            }
        }

        // Counts real images by ignoring a trailing null; e.g. [a,b,null] counts 2, so at most 4 -
        // 2 = 2 more may be picked.
        int selectedCount = photos.get(photos.size() - 1) == null ? photos.size() - 1 : photos.size();
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), true)
                .showSingleMediaType(true)//单一媒体模式
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.welderex.yo.fileprovider"))
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(maxCount - selectedCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.87f)
                .forResult(101);
    }

    @Override
    public void onGetReturnDetail(ReturnOrderUnCommitBean detailBean, boolean isLessPrice) {
        // Stored even when null; the null case then leaves the form untouched.
        this.mDetailBean = detailBean;
        if (detailBean != null) {
            // With isLessPrice true only the totals are recomputed. With false the whole form is
            // filled from the detail.
            if (isLessPrice) {
                refreshMoney();
            } else {
                tvGoodsName.setText(detailBean.getGoods_name());
                String specs = SPStringUtils.isEmpty(detailBean.getSpec_key_name()) ? "规格:默认规格" : detailBean.getSpec_key_name();
                tvGoodsSpec.setText(specs);
                CommonUtils.showCommonPriceStyleNew(tvGoodsPrice, detailBean.getGoods_price(), R.color.black3, 10, 16, 10);
                // Only the first response sets the quantity to the full ordered count; later
                // responses keep the user's chosen number.
                if (mReturnGoodsNum == 0) {
                    mReturnGoodsNum = detailBean.getGoods_num();
                }
                // Must run after mDetailBean is set, since it reads the ordered and minimum counts
                // to enable the +/- buttons.
                setReturnGoodsNum();
                tvGoodsCount.setText(getString(R.string.goods_num, detailBean.getGoods_num()));
                GlideHelper.loadImg(this,
                        SPCommonUtils.getThumbnail("https://shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s",
                                String.valueOf(detailBean.getGoods_id())), ivThumb);
                refreshMoney();
                if (detailBean.getSupport() != null) {
                    // Each option is shown only when its support flag is 0 and hidden otherwise.
                    rbReturn.setVisibility(detailBean.getSupport().getReturnGoods() == 0 ? View.VISIBLE : View.GONE);
                    rbRefund.setVisibility(detailBean.getSupport().getReturnMoney() == 0 ? View.VISIBLE : View.GONE);
                }
                // Runs after the ship-type row and counts are set up, and before the delivery
                // block, so that block decides the shipping row and tips last.
                if (isReApply && detailBean.getRecord() != null) {
                    setReApplyData(detailBean.getRecord());
                }

                // Delivery 0 means the customer sends the goods back, so no consignee row is
                // shown; any other value offers pickup and uses the detail's consignee address.
                if (detailBean.getDelivery() == 0) {
                    tvShipType.setText("自行寄回");
                    tvShipTips.setText("商家同意退款后需要您将商品寄回喔~");
                    rlConsignee.setVisibility(View.GONE);
                } else {
                    mShipAddress = detailBean.getConsignee();
                    // Joins province, city, district, town and street with no separators; a null
                    // part becomes an empty string instead of the text "null".
                    String txt_addr = (mShipAddress.getProvinceName() != null ? mShipAddress.getProvinceName() : "")
                            + (mShipAddress.getCityName() != null ? mShipAddress.getCityName() : "")
                            + (mShipAddress.getDistrictName() != null ? mShipAddress.getDistrictName() : "")
                            + (mShipAddress.getTwonName() != null ? mShipAddress.getTwonName() : "")
                            + (mShipAddress.getAddress() != null ? mShipAddress.getAddress() : "");
                    tvShipType.setText("上门取件");
                    tvShipTips.setText("商家同意退款后将有快递员为您上门取件~");
                    rlConsignee.setVisibility(View.VISIBLE);
                    tvConsignee.setText(mShipAddress.getConsignee() + "  " + mShipAddress.getMobile());
                    tvConsigneeAddress.setText(txt_addr);
                }


            }
        }
    }

    /**
     * 用之前提交的售后记录回填表单，已有图片放在列表前面
     */
    private void setReApplyData(ReturnOrderBean bean) {
        // Refills the description, images, quantity, type, status and reason from the earlier
        // record.
        etReasonDesc.setText(bean.getDescribe());
        List<String> imgs = bean.getImgs();
        if (imgs != null && !imgs.isEmpty()) {
            // Empty image entries become "" and the rest become full URLs, writing back into the
            // list the record returned.
            for (int i = 0; i < imgs.size(); i++) {
                if (TextUtils.isEmpty(imgs.get(i))) {
                    imgs.set(i, "");
                } else {
                    imgs.set(i, SPUtils.getTotalUrl(imgs.get(i)));
                }
            }
            // Earlier images go in front of the null slot; if that makes five entries, the slot is
            // removed, e.g. four old images give [w,x,y,z] with no add tile.
            photos.addAll(0, imgs);
            if (photos.size() > 4) {
                photos.remove(null);
            }
            adapter.notifyDataSetChanged();
        }
        setReturnGoodsNum();
        // Order status 0 forces a refund of unreceived goods and hides the type, status, photo and
        // count rows; it shows the consignee's name and phone instead. Any other status restores
        // the earlier type and receive state.
        if (bean.getOrder_status() == 0) {
            rbRefund.setChecked(true);
            rbUnreceived.setChecked(true);
            rlReturnType.setVisibility(View.GONE);
            rlGoodsStauts.setVisibility(View.GONE);
            rlGoodsPic.setVisibility(View.GONE);
            rlGoodsCount.setVisibility(View.GONE);
            rlRefundPerson.setVisibility(View.VISIBLE);
            rlRefundPhone.setVisibility(View.VISIBLE);
            clShipType.setVisibility(View.GONE);
            tvRefundPerson.setText(mDetailBean.getConsignee().getConsignee());
            tvRefundPhone.setText(mDetailBean.getConsignee().getMobile());
        } else {
            clShipType.setVisibility(View.VISIBLE);
            // check() fires the type listener, which clears mReason and reloads reasons, so the
            // reason below must be rebuilt after these calls or it would be lost.
            rgReturnType.check(bean.getType() == 1 ? R.id.rb_return : R.id.rb_refund);
            rgGoodsStauts.check(bean.getIs_receive() == 1 ? R.id.rb_received : R.id.rb_unreceived);
            rlRefundPerson.setVisibility(View.GONE);
            rlRefundPhone.setVisibility(View.GONE);
        }
        // Rebuilds the earlier reason from its text and code so the form counts as complete
        // without reopening the reason dialog.
        mReason = new RefundReasonBean();
        mReason.setMsg(bean.getReason());
        mReason.setCode(bean.getReason_code());
        mReason.setCheck(true);
        tvReturnReason.setText(mReason.getMsg());
    }


    /**
     * Recomputes both totals from the unit values and mReturnGoodsNum; e.g. 10 points per item and
     * 3 items show 30, and a missing price counts as "0.00".
     */
    private void refreshMoney() {

        tvReturnScore.setText(mDetailBean.getGoodsRefundIntegral() * mReturnGoodsNum + "");
        String goods_price = mDetailBean.getGoods_price();
        String goods_prices = SPStringUtils.isEmpty(goods_price) ? "0.00" : goods_price;
        // Multiplies as strings through NumberUtils, giving unit price times quantity as the
        // refund amount.
        String money = NumberUtils.mul(goods_prices, String.valueOf(mReturnGoodsNum));
        CommonUtils.showCommonPriceStyleNew(tvTotalMoney, money, R.color.c_d5251d, 8, 14, 8);

    }

    @Override
    public void onApplyReturnGoodsSuccess(String returnId) {
        // Broadcasts a commit message on the default EventBus before leaving, so any subscriber
        // that matches this tag can react.
        EventBus.getDefault().post(new BaseEventBusMsg<>("msg_refund_commit_success"));
        // Goes to the new record's detail when the server returned an id, otherwise to the return
        // list; either way this form closes.
        if (!TextUtils.isEmpty(returnId)) {
            ReturnDetailActivity.jumpTo(this, returnId);
        } else {
            ReturnListActivity.jumpTo(ApplyAfterSaleActivity.this);
        }
        finish();

    }

    @Override
    public void onGetRefundReasonSuccess(ArrayList<RefundReasonBean> beans) {
        this.mReasonList = beans;
    }

    /**
     * Second step of submitting: the confirm dialog appears only when the presenter reports the
     * item can be returned.
     */
    @Override
    public void onGetReturnGoodsStatus(boolean canReturn) {
        if (canReturn) {
            showRefundDialog();
        }
    }

    @OnClick({R.id.iv_add, R.id.iv_sub, R.id.tv_commit, R.id.tv_return_reason, R.id.rl_consignee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // A checked id of -1 means no button in the group is selected.
                if (rgReturnType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShort("请选择服务类型");
                    return;
                }
                if (rgGoodsStauts.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShort("请选择货物状态");
                    return;
                }
                if (mReason == null) {
                    ToastUtils.showShort("请选择退款原因");
                    return;
                }
                // Passes rec_id from the shared map; the answer arrives in onGetReturnGoodsStatus.
                mPresenter.getReturnGoodsStatus(String.valueOf(parameterMap.get("rec_id")));
                break;
            case R.id.iv_sub:
                changeGoodsCount(-1);
                break;
            case R.id.iv_add:
                changeGoodsCount(1);
                break;
            case R.id.tv_return_reason:
                // Reasons depend on the service type, so the dialog is refused until one is
                // chosen.
                if (rgReturnType.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showShort("请选择服务类型");
                    return;
                }
                showReasonDialog();
                break;
            case R.id.rl_consignee:
                // Only delivery value 1 lets the user change the pickup address; the result comes
                // back as request 102.
                if (mDetailBean.getDelivery() == 1) {
                    Intent address = new Intent(this, SPConsigneeAddressListActivity.class);
                    address.putExtra("getAddress", "1");
                    startActivityForResult(address, 102);
                }
                break;
        }
    }

    /**
     * Shows the quantity and enables + while below the ordered count and - while above the
     * minimum; e.g. ordered 3, minimum 1, chosen 3 leaves only - enabled.
     */
    private void setReturnGoodsNum() {
        etGoodsCount.setText(String.valueOf(mReturnGoodsNum));
        ivAdd.setEnabled(mDetailBean.getGoods_num() > mReturnGoodsNum);
        ivSub.setEnabled(mDetailBean.getMin_num() < mReturnGoodsNum);
    }

    /**
     * Moves the quantity one step from the number shown on screen. A step that would go below
     * min_num or above goods_num changes nothing, and landing on a bound disables that button.
     * E.g. min 1 and 2 shown: pressing - gives 1, which equals the minimum, so - is disabled and
     * the totals refresh.
     */
    private void changeGoodsCount(int num) {
        int count = Integer.parseInt(etGoodsCount.getText().toString());
        if (num == -1) {
            count -= 1;
            if (count > mDetailBean.getMin_num()) {
                mReturnGoodsNum = count;
                etGoodsCount.setText(String.valueOf(count));
                ivAdd.setEnabled(true);
                ivSub.setEnabled(true);
                refreshMoney();
            } else if (count == mDetailBean.getMin_num()) {
                mReturnGoodsNum = count;
                etGoodsCount.setText(String.valueOf(count));
                ivAdd.setEnabled(true);
                ivSub.setEnabled(false);
                refreshMoney();
            }

        } else if (num == 1) {
            count += 1;
            if (count < mDetailBean.getGoods_num()) {
                mReturnGoodsNum = count;
                etGoodsCount.setText(String.valueOf(count));
                ivSub.setEnabled(true);
                ivAdd.setEnabled(true);
                refreshMoney();
            } else if (count == mDetailBean.getGoods_num()) {
                mReturnGoodsNum = count;
                etGoodsCount.setText(String.valueOf(count));
                ivAdd.setEnabled(false);
                ivSub.setEnabled(true);
                refreshMoney();
            }
        }
    }


    /**
     * 提交前弹窗确认
     */
    private void showRefundDialog() {

        // The final -1 is the dialog type, which clickOk receives back; only that value leads to
        // commit.
        showConfirmDialog("确定要提交本次售后吗？", "提示", "取消", "确定", new
                SPConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void clickOk(int type) {
                        if (type == -1) {
                            commit();
                        }
                    }
                }, -1);

    }

    /**
     * Builds the string map for the apply request and sends it with the photo list.
     */
    private void commit() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("rec_id", String.valueOf(rec_id));
        parameter.put("order_id", String.valueOf(mDetailBean.getOrder_id()));
        parameter.put("goods_id", mDetailBean.getGoods_id());
        parameter.put("spec_key", mDetailBean.getSpec_key());
        parameter.put("goods_num", etGoodsCount.getText().toString());
        parameter.put("describe", etReasonDesc.getText().toString());
        // type is 0 for refund and 1 otherwise; is_receive is 0 when unreceived is checked and 1
        // otherwise.
        parameter.put("type", String.valueOf(rbRefund.isChecked() ? 0 : 1));
        parameter.put("is_receive", String.valueOf(rbUnreceived.isChecked() ? 0 : 1));
        parameter.put("reason", mReason.getMsg());
        parameter.put("reason_code", mReason.getCode());
        // Address fields are sent only for a return and only when an address is known, from the
        // detail or the address list.
        if (mShipAddress != null && rbReturn.isChecked()) {
            parameter.put("rec_consignee", mShipAddress.getConsignee());
            parameter.put("rec_province", mShipAddress.getProvince());
            parameter.put("rec_city", mShipAddress.getCity());
            parameter.put("rec_district", mShipAddress.getDistrict());
            parameter.put("rec_twon", mShipAddress.getTown());
            parameter.put("rec_mobile", mShipAddress.getMobile());
            parameter.put("rec_address", mShipAddress.getAddress());
        }
        mPresenter.applyReturnGoods(parameter, photos);
    }

    /**
     * When no reasons are loaded yet it only starts a fetch and shows nothing; the user taps again
     * once onGetRefundReasonSuccess has stored them.
     */
    private void showReasonDialog() {
        if (mReasonList != null && !mReasonList.isEmpty()) {
            // Passes the current reason's code, or null, so the dialog can mark the current
            // choice.
            ShowRefundReasonDialog dialog = ShowRefundReasonDialog.newInstance(mReasonList, mReason == null ? null :
                    mReason.getCode());
            dialog.show(getSupportFragmentManager(), "reason");
            dialog.setOnConfirmClickListener(this);
        } else {
            getReasonList();
        }
    }

    /**
     * Called by the reason dialog; replacing mReason here is what makes submission pass its reason
     * check.
     */
    @Override
    public void onConfirmClick(RefundReasonBean reasonBean) {
        this.mReason = reasonBean;
        tvReturnReason.setText(reasonBean.getMsg());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picker result: the chosen paths are compressed before being added to the grid.
            case 101:
                if (resultCode == RESULT_OK) {
                    List<String> photoPaths = Matisse.obtainPathResult(data);
                    compress(photoPaths);
                }
                break;
            case 102:
                // A null intent means the address list returned nothing, so the current address
                // stays.
                if (data != null) {
                    mShipAddress = (SPConsigneeAddress) data.getSerializableExtra("consignee");
                    tvConsignee.setText(mShipAddress.getConsignee() + "  " + mShipAddress.getMobile());
                    tvConsigneeAddress.setText(mShipAddress.getFullAddress());
                }
                break;
        }
    }

    /**
     * Compresses the picked images off the shown paths and inserts the compressed file paths
     * before the null slot.
     */
    private void compress(List<String> paths) {
        ImageUtils.compressImages(this, paths, new ImageUtils.CompressCallBack() {
            @Override
            public void onComPressSuccess(List<File> files) {
                List<String> newPaths = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    File compressedImageFile = files.get(i);
                    String imagePath = compressedImageFile.getPath();
                    newPaths.add(imagePath);
                }
                if (!newPaths.isEmpty()) {
                    // Adds only while the null slot is present, i.e. the grid is not already full.
                    if (photos.get(photos.size() - 1) == null) {
                        ApplyAfterSaleActivity.this.photos.addAll(photos.size() - 1, newPaths);
                    }
                    // Drops the slot once the list holds more than four entries; e.g. [a,b,null]
                    // plus two files gives five entries and ends as [a,b,c,d].
                    if (photos.size() > 4) {
                        photos.remove(null);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 仅仅退款和仅仅退货的原因不同
     */
    private void getReasonList() {
        // Code 2 is requested when the earlier record had order status 0, matching the forced
        // refund layout; otherwise 1 for return and 0 for refund.
        if (mDetailBean != null && mDetailBean.getRecord() != null && mDetailBean.getRecord().getOrder_status() == 0) {
            mPresenter.getReasonList(2);
        } else {
            mPresenter.getReasonList(rbReturn.isChecked() ? 1 : 0);
        }
    }

    /**
     * The presenter calls this when the item cannot be returned, and the form simply closes.
     */
    @Override
    public void onDisableReturn() {
        finish();
    }

    /**************************************************************************
     * 照片权限申请
     **************************************************************************/

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhotos() {
        // Storage is granted at this point; the camera check follows before the picker opens.
        ApplyAfterSaleActivityPermissionsDispatcher.useCameraWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    void useCamera() {
        // Camera and storage are granted here, and jumpToSelPic still checks them once more.
        jumpToSelPic();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes grant results to the PermissionsDispatcher helper, which runs the matching
        // annotated method for the outcome.
        ApplyAfterSaleActivityPermissionsDispatcher.onRequestPermissionsResult(ApplyAfterSaleActivity.this, requestCode,
                grantResults);
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationaleForStorage(final PermissionRequest request) {
        // Asks the base class to explain the storage need; the request object lets the dialog
        // continue or cancel the prompt.
        showRationaleForPermissionDialog(request, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    @OnShowRationale({Manifest.permission.CAMERA})
    void onShowRationaleForCamera(final PermissionRequest request) {
        showRationaleForPermissionDialog(request, Manifest.permission.CAMERA);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onDeniedForStorage() {
        // Denial only shows a toast; the photo list is left unchanged.
        ToastUtils.showShort("未获得存储权限，无法添加图片");
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void onDeniedForCamera() {
        ToastUtils.showShort("未获得相机权限，无法添加图片");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgainForStorage() {
        // Once the user has chosen never to be asked again, the base class shows a dialog for that
        // permission in place of a new system prompt.
        showNeverAskForPermissionDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void onNeverAskAgainForCamera() {
        showNeverAskForPermissionDialog(Manifest.permission.CAMERA);
    }
}
