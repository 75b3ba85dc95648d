/*
 * Connects an order-detail screen's view fields to the widgets of its layout, and later releases
 * them. The constructor looks up each widget by resource id through the Finder and writes it
 * straight into the matching field of the target. So every field named here must be reachable from
 * this package, and its declared type must accept the class requested. The target is kept only so
 * that unbind can clear those same fields. Calls must go constructor first, then unbind at most
 * once, since a second unbind throws; any id missing from the layout stops binding with an
 * exception.
 */
package com.welderex.yo.activity.person.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.NoScrollListView;
import com.welderex.yo.widget.SPDrawableTextView;

/**
 * Generic over subclasses of the activity, so one binding class serves any subclass with the same
 * fields; the bound lets the field writes compile without casts.
 */
public class SPNormalOrderDetailActivity_ViewBinding<T extends SPNormalOrderDetailActivity> implements Unbinder {
  /**
   * Holds the bound screen between construction and unbind. Null afterwards marks the bindings as
   * cleared, which unbind checks.
   */
  protected T target;

  /**
   * The source is the object the Finder searches for each id, and the Finder decides how that
   * search is done, so target and source need not be the same object.
   */
  public SPNormalOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    // If a later lookup throws, the fields already assigned stay set on the target, and no binding
    // object is returned to clear them.
    this.target = target;

    // Each lookup passes the id, a description naming the field, and the class to cast to. The
    // description appears in the exception raised when the id is absent or the view is of another
    // class. For example, if normal_order_detail_rl were a LinearLayout in the layout, binding
    // would fail here rather than at first use.
    target.normalOrderDetailRl = finder.findRequiredViewAsType(source, R.id.normal_order_detail_rl, "field 'normalOrderDetailRl'", RelativeLayout.class);
    target.addressRl = finder.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.consigneeTv = finder.findRequiredViewAsType(source, R.id.order_consignee_tv, "field 'consigneeTv'", TextView.class);
    target.addressTv = finder.findRequiredViewAsType(source, R.id.order_address_txtv, "field 'addressTv'", TextView.class);
    target.liftingLl = finder.findRequiredViewAsType(source, R.id.lifting_ll, "field 'liftingLl'", LinearLayout.class);
    target.orderStatusView = finder.findRequiredViewAsType(source, R.id.order_status_view, "field 'orderStatusView'", SPDrawableTextView.class);
    target.connectLiftingView = finder.findRequiredViewAsType(source, R.id.connect_lifting_view, "field 'connectLiftingView'", SPDrawableTextView.class);
    target.liftingScanLl = finder.findRequiredViewAsType(source, R.id.lifting_scan_ll, "field 'liftingScanLl'", LinearLayout.class);
    target.stepImg2 = finder.findRequiredViewAsType(source, R.id.step_img2, "field 'stepImg2'", ImageView.class);
    target.stepImg3 = finder.findRequiredViewAsType(source, R.id.step_img3, "field 'stepImg3'", ImageView.class);
    target.stepImg4 = finder.findRequiredViewAsType(source, R.id.step_img4, "field 'stepImg4'", ImageView.class);
    target.liftingTimeTv = finder.findRequiredViewAsType(source, R.id.lifting_time_tv, "field 'liftingTimeTv'", TextView.class);
    target.liftingAddressTv = finder.findRequiredViewAsType(source, R.id.lifting_address_tv, "field 'liftingAddressTv'", TextView.class);
    target.liftingUserTv = finder.findRequiredViewAsType(source, R.id.lifting_user_tv, "field 'liftingUserTv'", TextView.class);
    target.orderStatusTv = finder.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    // The layout must declare this exact widget class, or a subclass of it, for the cast to pass.
    target.mProductList = finder.findRequiredViewAsType(source, R.id.product_list_layout, "field 'mProductList'", NoScrollListView.class);
    target.callPhoneTv = finder.findRequiredViewAsType(source, R.id.call_phone_tv, "field 'callPhoneTv'", SPDrawableTextView.class);
    target.orderAddressArrowImg = finder.findRequiredViewAsType(source, R.id.order_address_arrow_img, "field 'orderAddressArrowImg'", ImageView.class);
    target.orderSnTv = finder.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", TextView.class);
    target.addTimeTv = finder.findRequiredViewAsType(source, R.id.add_time_tv, "field 'addTimeTv'", TextView.class);
    target.receiveAddressTv = finder.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.receiveUserTv = finder.findRequiredViewAsType(source, R.id.receive_user_tv, "field 'receiveUserTv'", TextView.class);
    target.payTypeTv = finder.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.sendTypeTv = finder.findRequiredViewAsType(source, R.id.send_type_tv, "field 'sendTypeTv'", TextView.class);
    target.giveIntegralTv = finder.findRequiredViewAsType(source, R.id.give_integral_tv, "field 'giveIntegralTv'", TextView.class);
    target.userNoteTv = finder.findRequiredViewAsType(source, R.id.user_note_tv, "field 'userNoteTv'", TextView.class);
    target.orderCloseRl = finder.findRequiredViewAsType(source, R.id.order_close_rl, "field 'orderCloseRl'", RelativeLayout.class);
    target.orderCloseTv = finder.findRequiredViewAsType(source, R.id.order_close_tv, "field 'orderCloseTv'", TextView.class);
    // From here each fee row's container is bound alongside its value text, paired by id prefix,
    // so the activity gets both the row and its text for every fee.
    target.goodsFeeRl = finder.findRequiredViewAsType(source, R.id.goods_fee_rl, "field 'goodsFeeRl'", RelativeLayout.class);
    target.goodsFeeTv = finder.findRequiredViewAsType(source, R.id.goods_fee_tv, "field 'goodsFeeTv'", TextView.class);
    target.shippingFeeRl = finder.findRequiredViewAsType(source, R.id.shipping_fee_rl, "field 'shippingFeeRl'", RelativeLayout.class);
    target.shippingFeeTv = finder.findRequiredViewAsType(source, R.id.shipping_fee_tv, "field 'shippingFeeTv'", TextView.class);
    target.couponFeeRl = finder.findRequiredViewAsType(source, R.id.coupon_fee_rl, "field 'couponFeeRl'", RelativeLayout.class);
    target.couponFeeTv = finder.findRequiredViewAsType(source, R.id.coupon_fee_tv, "field 'couponFeeTv'", TextView.class);
    target.pointFeeRl = finder.findRequiredViewAsType(source, R.id.point_fee_rl, "field 'pointFeeRl'", RelativeLayout.class);
    target.pointFeeTv = finder.findRequiredViewAsType(source, R.id.point_fee_tv, "field 'pointFeeTv'", TextView.class);
    target.promFeeRl = finder.findRequiredViewAsType(source, R.id.prom_fee_rl, "field 'promFeeRl'", RelativeLayout.class);
    target.promFeeTv = finder.findRequiredViewAsType(source, R.id.prom_fee_tv, "field 'promFeeTv'", TextView.class);
    target.balanceFeeRl = finder.findRequiredViewAsType(source, R.id.balance_fee_rl, "field 'balanceFeeRl'", RelativeLayout.class);
    target.balanceFeeTv = finder.findRequiredViewAsType(source, R.id.balance_fee_tv, "field 'balanceFeeTv'", TextView.class);
    target.amountFeeRl = finder.findRequiredViewAsType(source, R.id.amount_fee_rl, "field 'amountFeeRl'", RelativeLayout.class);
    target.amountFeeTv = finder.findRequiredViewAsType(source, R.id.amount_fee_tv, "field 'amountFeeTv'", TextView.class);
    target.depositFeeRl = finder.findRequiredViewAsType(source, R.id.deposit_fee_rl, "field 'depositFeeRl'", RelativeLayout.class);
    target.depositFeeTv = finder.findRequiredViewAsType(source, R.id.deposit_fee_tv, "field 'depositFeeTv'", TextView.class);
    target.tailFeeRl = finder.findRequiredViewAsType(source, R.id.tail_fee_rl, "field 'tailFeeRl'", RelativeLayout.class);
    target.tailFeeTv = finder.findRequiredViewAsType(source, R.id.tail_fee_tv, "field 'tailFeeTv'", TextView.class);
    target.paidDepositFeeRl = finder.findRequiredViewAsType(source, R.id.paid_deposit_fee_rl, "field 'paidDepositFeeRl'", RelativeLayout.class);
    target.paidDepositFeeTv = finder.findRequiredViewAsType(source, R.id.paid_deposit_fee_tv, "field 'paidDepositFeeTv'", TextView.class);
    target.paidTailFeeRl = finder.findRequiredViewAsType(source, R.id.paid_tail_fee_rl, "field 'paidTailFeeRl'", RelativeLayout.class);
    target.paidTailFeeTv = finder.findRequiredViewAsType(source, R.id.paid_tail_fee_tv, "field 'paidTailFeeTv'", TextView.class);
    target.deliveryTimeDescRl = finder.findRequiredViewAsType(source, R.id.delivery_time_desc_rl, "field 'deliveryTimeDescRl'", RelativeLayout.class);
    target.deliveryTimeDescTv = finder.findRequiredViewAsType(source, R.id.delivery_time_desc_tv, "field 'deliveryTimeDescTv'", TextView.class);
    target.totalFeeRl = finder.findRequiredViewAsType(source, R.id.total_fee_rl, "field 'totalFeeRl'", RelativeLayout.class);
    target.totalFeeTv = finder.findRequiredViewAsType(source, R.id.total_fee_tv, "field 'totalFeeTv'", TextView.class);
    target.invoiceTitleTv = finder.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'invoiceTitleTv'", TextView.class);
    target.taxpayerRl = finder.findRequiredViewAsType(source, R.id.taxpayer_rl, "field 'taxpayerRl'", RelativeLayout.class);
    target.taxpayerTv = finder.findRequiredViewAsType(source, R.id.taxpayer_tv, "field 'taxpayerTv'", TextView.class);
    target.mButtonGallery = finder.findRequiredViewAsType(source, R.id.order_button_gallery_layout, "field 'mButtonGallery'", LinearLayout.class);
    // These six use the untyped lookup, so no class check is made and each field receives the view
    // as found. Each id must match the layout exactly as written.
    target.lineOne = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.linThree = finder.findRequiredView(source, R.id.lin_three, "field 'linThree'");
    target.lineFour = finder.findRequiredView(source, R.id.line_four, "field 'lineFour'");
    target.lineFive = finder.findRequiredView(source, R.id.line_five, "field 'lineFive'");
    target.lineSix = finder.findRequiredView(source, R.id.line_six, "field 'lineSix'");
    target.liftingTimeTxt = finder.findRequiredViewAsType(source, R.id.lifting_time_txt, "field 'liftingTimeTxt'", TextView.class);
    target.contactCustomerBtn = finder.findRequiredViewAsType(source, R.id.contact_customer_btn, "field 'contactCustomerBtn'", SPDrawableTextView.class);
    target.storeNameTxtv = finder.findRequiredViewAsType(source, R.id.store_name_txtv, "field 'storeNameTxtv'", TextView.class);
    target.orderStatusTxtv = finder.findRequiredViewAsType(source, R.id.order_status_txtv, "field 'orderStatusTxtv'", TextView.class);
  }

  /**
   * Implements the Unbinder method: it drops every reference the constructor set, so the target
   * stops holding these views.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and all the field writes use one reference.
    T target = this.target;
    // A second call fails fast here instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is set back to null here. A field added to one list
    // must be added to the other, or the target would keep holding that view after unbinding.
    target.normalOrderDetailRl = null;
    target.addressRl = null;
    target.consigneeTv = null;
    target.addressTv = null;
    target.liftingLl = null;
    target.orderStatusView = null;
    target.connectLiftingView = null;
    target.liftingScanLl = null;
    target.stepImg2 = null;
    target.stepImg3 = null;
    target.stepImg4 = null;
    target.liftingTimeTv = null;
    target.liftingAddressTv = null;
    target.liftingUserTv = null;
    target.orderStatusTv = null;
    target.mProductList = null;
    target.callPhoneTv = null;
    target.orderAddressArrowImg = null;
    target.orderSnTv = null;
    target.addTimeTv = null;
    target.receiveAddressTv = null;
    target.receiveUserTv = null;
    target.payTypeTv = null;
    target.sendTypeTv = null;
    target.giveIntegralTv = null;
    target.userNoteTv = null;
    target.orderCloseRl = null;
    target.orderCloseTv = null;
    target.goodsFeeRl = null;
    target.goodsFeeTv = null;
    target.shippingFeeRl = null;
    target.shippingFeeTv = null;
    target.couponFeeRl = null;
    target.couponFeeTv = null;
    target.pointFeeRl = null;
    target.pointFeeTv = null;
    target.promFeeRl = null;
    target.promFeeTv = null;
    target.balanceFeeRl = null;
    target.balanceFeeTv = null;
    target.amountFeeRl = null;
    target.amountFeeTv = null;
    target.depositFeeRl = null;
    target.depositFeeTv = null;
    target.tailFeeRl = null;
    target.tailFeeTv = null;
    target.paidDepositFeeRl = null;
    target.paidDepositFeeTv = null;
    target.paidTailFeeRl = null;
    target.paidTailFeeTv = null;
    target.deliveryTimeDescRl = null;
    target.deliveryTimeDescTv = null;
    target.totalFeeRl = null;
    target.totalFeeTv = null;
    target.invoiceTitleTv = null;
    target.taxpayerRl = null;
    target.taxpayerTv = null;
    target.mButtonGallery = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.linThree = null;
    target.lineFour = null;
    target.lineFive = null;
    target.lineSix = null;
    target.liftingTimeTxt = null;
    target.contactCustomerBtn = null;
    target.storeNameTxtv = null;
    target.orderStatusTxtv = null;

    // Cleared last, so the check above trips on any further call and this binding no longer holds
    // the activity.
    this.target = null;
  }
}
