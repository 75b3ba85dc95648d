/*
 * Shows the progress of one return request. The request id travels in the "id" intent extra:
 * jumpTo sets it, initData and onNewIntent read it, and onResume and onNewIntent ask the presenter
 * to load the detail. The presenter answers through onGetReturnDetail, which keeps the detail bean
 * and its approval info in fields and fills the views; when order_status is 1 it calls setShipInfo
 * to build the shipping section. onViewClicked reads those same fields to copy text, start a new
 * application, or open the shipping screen, handing over the courier list through a sticky
 * EventBus message.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPImagePreviewActivity;
import com.welderex.yo.activity_new.entity.ApproveBean;
import com.welderex.yo.activity_new.entity.DeliveryBean;
import com.welderex.yo.activity_new.entity.GoodsBean;
import com.welderex.yo.activity_new.entity.ReturnOrderBean;
import com.welderex.yo.activity_new.entity.ReturnOrderDetailBean;
import com.welderex.yo.activity_new.orderreturn.adapter.ApplyReeturnImgsAdapter;
import com.welderex.yo.activity_new.orderreturn.contract.ReturnDetailContract;
import com.welderex.yo.activity_new.orderreturn.model.ReturnDetailModel;
import com.welderex.yo.activity_new.orderreturn.presenter.ReturnDetailPresenter;
import com.welderex.yo.base.BaseActivity;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.DateUtils;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPCommonUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnDetailActivity extends BaseActivity<ReturnDetailPresenter, ReturnDetailModel> implements ReturnDetailContract.View {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_return_type_title)
    TextView tvReturnTypeTitle;
    @BindView(R.id.tv_return_type)
    TextView tvReturnType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_return_score_title)
    TextView tvReturnScoreTitle;
    @BindView(R.id.tv_return_score)
    TextView tvReturnScore;
    @BindView(R.id.tv_return_source_title)
    TextView tvReturnSourceTitle;
    @BindView(R.id.tv_return_source_money)
    TextView tvReturnSourceMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpec;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.iv_thumb)
    RoundImageView ivThumb;
    @BindView(R.id.rl_goods_pic)
    RelativeLayout rlGoodsPic;
    @BindView(R.id.tv_apply_time_title)
    TextView tvApplyTimeTitle;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_return_reason_title)
    TextView tvReturnReasonTitle;
    @BindView(R.id.tv_return_reason)
    TextView tvReturnReason;
    @BindView(R.id.tv_return_reason_desc_title)
    TextView tvReturnReasonDescTitle;
    @BindView(R.id.tv_return_reason_desc)
    TextView tvReturnReasonDesc;
    @BindView(R.id.tv_return_id_title)
    TextView tvReturnIdTitle;
    @BindView(R.id.tv_return_id)
    TextView tvReturnId;
    @BindView(R.id.tv_order_id_title)
    TextView tvOrderIdTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_contact_service)
    TextView tvContactService;
    @BindView(R.id.tv_reapply)
    TextView tvReApply;
    @BindView(R.id.rc_imgs)
    RecyclerView rcImgs;
    @BindView(R.id.tv_ship_type_title)
    TextView tvShipTypeTitle;
    @BindView(R.id.tv_ship_type)
    TextView tvShipType;
    @BindView(R.id.iv_consignee_arrow)
    ImageView ivConsigneeArrow;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.tv_return_info_title)
    TextView tvReturnInfoTitle;
    @BindView(R.id.tv_status_time)
    TextView tvStatusTime;
    @BindView(R.id.tv_return_imgs_title)
    TextView tvImgsTitle;
    @BindView(R.id.tv_empty_imgs)
    TextView tvEmptyImgs;
    @BindView(R.id.tv_ship_info_title)
    TextView tvShipInfoTitle;
    @BindView(R.id.tv_ship_person)
    TextView tvShipPerson;
    @BindView(R.id.tv_ship_address)
    TextView tvShipAddress;
    @BindView(R.id.tv_ship_copy)
    TextView tvShipCopy;
    @BindView(R.id.tv_ship_sn)
    TextView tvShipSn;
    @BindView(R.id.tv_ship_sn_copy)
    TextView tvShipSnCopy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.cl_ship_type)
    ConstraintLayout clShipType;
    @BindView(R.id.rl_consignee)
    RelativeLayout rlConsignee;
    @BindView(R.id.rl_ship_sn)
    RelativeLayout rlShipSn;
    @BindView(R.id.cl_ship)
    ConstraintLayout clShip;
    @BindView(R.id.tv_ship_tips)
    TextView tvShipTips;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.tv_ship_address_title)
    TextView tvShipAddressTitle;
    @BindView(R.id.tv_to_ship)
    TextView tvToShip;
    /**
     * Set from the "id" extra in initData and replaced in onNewIntent; used for every detail
     * request and passed on to ShipReturnActivity.
     */
    private String returnId;
    /**
     * Created in initView, then used by initListener for image taps and by onGetReturnDetail for
     * the uploaded image list.
     */
    private ApplyReeturnImgsAdapter imgsAdapter;
    /**
     * Last non-null detail from the presenter; null until the first callback, which is why the
     * reapply tap checks it before use.
     */
    ReturnOrderDetailBean detailBean;
    /**
     * Approval info of the last detail; may be null, and setShipInfo and the tv_to_ship tap choose
     * their branch from its type.
     */
    private ApproveBean mApproveBean;

    /**
     * The extra key "id" must match the key read in initData and onNewIntent, or returnId stays
     * null.
     */
    public static void jumpTo(Context context, String id) {
        Intent intent = new Intent(context, ReturnDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle("退款进度");

        imgsAdapter = new ApplyReeturnImgsAdapter(false);
        // Uploaded images are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rcImgs.setLayoutManager(manager);
        rcImgs.setAdapter(imgsAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        imgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are read as String; a null or empty entry is ignored, and any other value
                // goes through SPUtils.getTotalUrl before it opens in the preview screen.
                String url = (String) adapter.getItem(position);
                if (!TextUtils.isEmpty(url)) {
                    SPImagePreviewActivity.jumpTo(ReturnDetailActivity.this, SPUtils.getTotalUrl(url));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Only stored here; loading waits for onResume, which also runs on first start.
        returnId = getIntent().getStringExtra("id");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the screen is rebuilt from fresh data after
        // leaving it, for example after ShipReturnActivity closes.
        mPresenter.getReturnDetail(returnId);

    }

    @Override
    protected ReturnDetailPresenter getPresenter() {
        return new ReturnDetailPresenter();
    }

    @Override
    protected ReturnDetailModel getModel() {
        return new ReturnDetailModel();
    }

    @Override
    public void onGetReturnDetail(ReturnOrderDetailBean detailBean) {
        if (detailBean!=null) {
            this.detailBean = detailBean;
            mApproveBean = detailBean.getApproveInfo();

            ReturnOrderBean returnGoods = detailBean.getReturnGoods();
            GoodsBean goodsBean = detailBean.getGoods();

            if (returnGoods != null) {
                // Type 1 gets the return-and-refund label; every other value gets the refund-only
                // label.
                tvReturnType.setText(returnGoods.getType() == 1 ? "退货退款" : "仅退款");
                tvStatus.setText(returnGoods.getOperateNote());

                // Status -1 shows the remark, status 5 the refund time; other statuses hide the
                // remark and leave the time as it was.
                tvStatusTips.setVisibility(View.GONE);
                if (returnGoods.getStatus() == -1) {
                    tvStatusTips.setVisibility(View.VISIBLE);
                    tvStatusTips.setText(returnGoods.getRemark());
                } else if (returnGoods.getStatus() == 5) {
                    tvStatusTime.setVisibility(View.VISIBLE);
                    tvStatusTime.setText(DateUtils.long2Str(returnGoods.getRefundTime(), "yyyy.MM.dd HH:mm:ss"));
                }

                CommonUtils.showCommonPriceStyleNew(tvTotalMoney, returnGoods.getTotalMoney(), R.color.c_d5251d, 12, 18, 12);

                // An empty refund integral shows "0" rather than an empty field.
                tvReturnScore.setText(SPStringUtils.isEmpty(returnGoods.getRefundIntegral()) ? "0" : returnGoods.getRefundIntegral());

                String vouMoney = returnGoods.getPayMoney();
                // An empty pay money becomes "0.00" before it reaches the price formatter.
                vouMoney = SPStringUtils.isEmpty(vouMoney) ? "0.00" : vouMoney;
                CommonUtils.showCommonPriceStyleNew(tvReturnSourceMoney, vouMoney, R.color.c_d5251d, 8, 14, 8);

                tvGoodsName.setText(goodsBean.getGoods_name());
                // A missing spec falls back to the default-spec label.
                String spec_key_name = SPStringUtils.isEmpty(goodsBean.getSpec_key_name()) ? "规格:默认规格" : goodsBean.getSpec_key_name();
                tvGoodsSpec.setText(spec_key_name);
                CommonUtils.showCommonPriceStyleNew(tvGoodsPrice, goodsBean.getFinal_price(), R.color.black3, 10, 16, 10);
                // The goods count is shown through the goods_num string resource.
                tvGoodsCount.setText(getString(R.string.goods_num, goodsBean.getGoods_num()));
                // The template has two integer placeholders and one string placeholder; the goods
                // id is turned into a String before SPCommonUtils.getThumbnail receives it.
                String imgUrl1 = "https://mall.shop.example/index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s";
                GlideHelper.loadImage(this, SPCommonUtils.getThumbnail(imgUrl1, String.valueOf(goodsBean.getGoods_id())), ivThumb);


                tvApplyTime.setText(returnGoods.getAddtime());
                tvReturnReason.setText(returnGoods.getReason());
                tvReturnReasonDesc.setText(returnGoods.getDescribe());
                tvReturnId.setText(returnGoods.getReturn_order_sn());
                tvOrderId.setText(returnGoods.getOrder_sn());
                // The reapply button appears only for status -1, the same status that shows the
                // remark above.
                if (returnGoods.getStatus() == -1) {
                    tvReApply.setVisibility(View.VISIBLE);
                } else {
                    tvReApply.setVisibility(View.GONE);
                }

                // setShipInfo relies on detailBean being set and return goods being non-null, and
                // both hold at this point. In the other branch the ship card and ship-type block
                // are hidden, so nothing that setShipInfo showed on an earlier load stays on
                // screen.
                if (returnGoods.getOrder_status() == 1) {
                    //已收货
                    setShipInfo();
                    rlGoodsPic.setVisibility(View.VISIBLE);
                    // A null or empty image list shows the empty-text placeholder in place of the
                    // grid.
                    if (returnGoods.getImgs() != null && !returnGoods.getImgs().isEmpty()) {
                        tvEmptyImgs.setVisibility(View.GONE);
                        rcImgs.setVisibility(View.VISIBLE);
                        imgsAdapter.setNewData(returnGoods.getImgs());
                    } else {
                        tvEmptyImgs.setVisibility(View.VISIBLE);
                        rcImgs.setVisibility(View.GONE);
                    }

                } else {
                    clShip.setVisibility(View.GONE);
                    clShipType.setVisibility(View.GONE);
                    //未收货
                    rlGoodsPic.setVisibility(View.GONE);
                }
            }


        }
    }


    /**
     * Chooses the shipping layout from return type, return status and approval type. Type 0 hides
     * both shipping blocks. Any other type goes by status: 0 or -1 shows only the ship-type block,
     * 1 adds the address card with the ship button, and 2 to 5 show the card with the tracking
     * number. Any other status leaves the views as they were. Example: type 1, status 3, approval
     * type 2 shows clShipType, clShip and rlShipSn, and hides rlConsignee, tvToShip and
     * tvShipCopy.
     */
    private void setShipInfo() {
        ReturnOrderBean returnGoods = detailBean.getReturnGoods();
        if (returnGoods.getType() == 0) {
            //仅退款
            clShipType.setVisibility(View.GONE);
            clShip.setVisibility(View.GONE);
        } else {
            //退货退款
            if (returnGoods.getStatus() == 0 || returnGoods.getStatus()==-1) {
                // The tips line shows for status 0 and hides for -1; its text depends on the
                // approval type below.
                if (returnGoods.getStatus() == 0) {
                    tvShipTips.setVisibility(View.VISIBLE);
                } else {
                    tvShipTips.setVisibility(View.GONE);
                }
                clShipType.setVisibility(View.VISIBLE);
                // Approval type 1 shows the consignee row with the contact and address from the
                // return goods; type 2 hides that row. A null approval or any other type leaves
                // the row and the texts unchanged.
                if (mApproveBean != null && mApproveBean.getType()==1) {
                    //商家上门取件
                    rlConsignee.setVisibility(View.VISIBLE);
                    tvShipType.setText(R.string.ship_type_pickup);
                    tvShipTips.setText(R.string.ship_type_pickup_tips);
                    tvConsignee.setText(detailBean.getReturnGoods().getRec_consignee() + "  " + detailBean.getReturnGoods().getRec_mobile());
                    tvConsigneeAddress.setText(detailBean.getReturnGoods().getAddress());

                } else if (mApproveBean != null && mApproveBean.getType()==2) {
                    //用户自己邮寄
                    rlConsignee.setVisibility(View.GONE);
                    tvShipType.setText(R.string.ship_type_yourself);
                    tvShipTips.setText(R.string.ship_type_yourself_tips);
                }
            } else if (returnGoods.getStatus()==1) {
                //待买家退货
                tvShipTips.setVisibility(View.GONE);
                clShipType.setVisibility(View.VISIBLE);

                // At this status, approval type 2 fills the address card from the approval info
                // and shows the ship button, while the tracking-number row stays hidden.
                if (mApproveBean.getType()==1) {
                    //商家上门取件
                    rlConsignee.setVisibility(View.VISIBLE);
                    tvShipType.setText(R.string.ship_type_pickup);
                    tvConsignee.setText(returnGoods.getRec_consignee() + "  " + returnGoods.getRec_mobile());
                    tvConsigneeAddress.setText(returnGoods.getAddress());

                } else if (mApproveBean.getType()==2) {
                    //用户自己邮寄
                    rlConsignee.setVisibility(View.GONE);
                    tvShipType.setText(R.string.ship_type_yourself);
                    tvShipPerson.setText(detailBean.getApproveInfo().getConsignee() + "  " + detailBean.getApproveInfo().getMobile());
                    tvShipAddress.setText(detailBean.getApproveInfo().getAddress());
                    tvToShip.setVisibility(View.VISIBLE);


                    clShip.setVisibility(View.VISIBLE);
                    rlShipSn.setVisibility(View.GONE);
                }
            } else if (returnGoods.getStatus()==2 || returnGoods.getStatus()==3 || returnGoods.getStatus()==4 || returnGoods.getStatus()==5) {
                tvShipTips.setVisibility(View.GONE);
                clShipType.setVisibility(View.VISIBLE);
                if (mApproveBean.getType()==1) {
                    //商家上门取件
                    rlConsignee.setVisibility(View.VISIBLE);
                    tvShipType.setText(R.string.ship_type_pickup);
                    tvConsignee.setText(returnGoods.getRec_consignee() + "  " + returnGoods.getRec_mobile());
                    tvConsigneeAddress.setText(returnGoods.getAddress());

                } else if (mApproveBean.getType()==2) {
                    //用户自己邮寄
                    rlConsignee.setVisibility(View.GONE);
                    tvShipType.setText(R.string.ship_type_yourself);
                    tvShipPerson.setText(mApproveBean.getConsignee() + "  " + mApproveBean.getMobile());
                    tvShipAddress.setText(detailBean.getApproveInfo().getAddress());
                    tvToShip.setVisibility(View.GONE);
                    tvShipCopy.setVisibility(View.GONE);

                    clShip.setVisibility(View.VISIBLE);
                    rlShipSn.setVisibility(View.VISIBLE);

                    DeliveryBean deliveryBean = returnGoods.getDelivery();
                    // With no delivery object the tracking-number text keeps whatever it held
                    // before.
                    if (deliveryBean!=null) {
                        tvShipSn.setText(deliveryBean.getExpress_sn());
                    }

                }
            }
        }
    }

    @OnClick({R.id.tv_contact_service, R.id.tv_reapply, R.id.tv_ship_copy, R.id.tv_ship_sn_copy, R.id.tv_to_ship})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_service:
                SPUtils.ContactCustomerService(this);
                break;
            case R.id.tv_reapply:
                // Taps that arrive before the first detail has loaded are ignored.
                if (detailBean == null) {
                    return;
                }
                // Order status 0 opens ReApplyRefundActivity and any other status opens
                // ApplyAfterSaleActivity. Both get the same rec id, order id as a String, goods
                // id, spec key and goods count.
                if (detailBean.getReturnGoods().getOrder_status() == 0) {
                    ReturnOrderBean returnGoods = detailBean.getReturnGoods();
                    ReApplyRefundActivity.jumpTo(this, returnGoods.getRec_id(),
                            String.valueOf(returnGoods.getOrder_id()),
                            returnGoods.getGoods_id(),
                            returnGoods.getSpec_key(),
                            returnGoods.getGoods_num());
                } else {
                    ReturnOrderBean returnGoods = detailBean.getReturnGoods();
                    ApplyAfterSaleActivity.jumpTo(this, returnGoods.getRec_id(),
                            String.valueOf(returnGoods.getOrder_id()),
                            returnGoods.getGoods_id(),
                            returnGoods.getSpec_key(),
                            returnGoods.getGoods_num());

                }


                break;
            case R.id.tv_ship_copy:
                // Copies the text the views show now, person and address joined by a space, so the
                // copied text matches what setShipInfo last wrote.
                ClipboardUtils.copyText(tvShipPerson.getText().toString() + " " + tvShipAddress.getText().toString());
                ToastUtils.showShort("复制成功");
                break;
            case R.id.tv_ship_sn_copy:
                // Copies the tracking number as shown, which may be empty if no delivery came with
                // the detail.
                ClipboardUtils.copyText(tvShipSn.getText().toString());
                ToastUtils.showShort("快递单号复制成功");
                break;
            case R.id.tv_to_ship:
                if (mApproveBean!=null && mApproveBean.getExpressList()!=null && !mApproveBean.getExpressList().isEmpty()) {
                    // The list is posted as a sticky event before the shipping screen starts, so a
                    // subscriber that registers later still receives it under the
                    // "msg_ship_company_list" key.
                    EventBus.getDefault().postSticky(new BaseEventBusMsg<>("msg_ship_company_list", mApproveBean.getExpressList()));
                    ShipReturnActivity.jumpTo(this, returnId);
                } else {
                    // A null approval or a missing or empty courier list shows a toast and does
                    // not open the shipping screen.
                    ToastUtils.showShort("无可用物流公司");
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, the id is replaced and the detail is
        // requested at once, without waiting for onResume.
        returnId = intent.getStringExtra("id");
        mPresenter.getReturnDetail(returnId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_detail;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(BaseEventBusMsg msg) {

    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }
}
