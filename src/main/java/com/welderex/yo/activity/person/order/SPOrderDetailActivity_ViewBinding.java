/*
 * Wires the order-detail screen's views into an SPOrderDetailActivity and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each listed view by resource
 * id through the supplied Finder, stores it in a field of the target, and attaches debounced click
 * listeners to three views that all forward to the target's onViewClick. unbind reverses this: it
 * clears the target fields, detaches the three listeners and drops the target, so it can succeed
 * only once per binding.
 */
package com.welderex.yo.activity.person.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.NoScrollListView;

public class SPOrderDetailActivity_ViewBinding<T extends SPOrderDetailActivity> implements Unbinder {
  /**
   * Held so unbind can reach the same activity later; unbind sets it to null, and that null is how
   * a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the contact-customer and
   * copy views below are kept for the same reason and have no matching field on the target.
   */
  private View storeNameView;

  private View contactCustomerView;

  private View ordersnCopyView;

  /**
   * source is whatever the Finder searches for the ids. Every lookup is required, so if the layout
   * lacks any listed id or holds a view of another type, construction stops with an exception
   * whose message uses the quoted description.
   */
  public SPOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description serves only to name the field in that error message.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.ivPlaceholder = finder.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", ImageView.class);
    target.orderDetailRl = finder.findRequiredViewAsType(source, R.id.order_detail_rl, "field 'orderDetailRl'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.addressRl = finder.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    target.tvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneePhone = finder.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.addressTxtv = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTxtv'", TextView.class);
    target.tvAmountTitle = finder.findRequiredViewAsType(source, R.id.title_amount_txtv, "field 'tvAmountTitle'", TextView.class);
    target.ivStoreLogo = finder.findRequiredViewAsType(source, R.id.store_logo_imgv, "field 'ivStoreLogo'", RoundImageView.class);
    target.mProductListVeiw = finder.findRequiredViewAsType(source, R.id.product_list_layout, "field 'mProductListVeiw'", NoScrollListView.class);
    target.mButtonGallery = finder.findRequiredViewAsType(source, R.id.order_button_gallery_lyaout, "field 'mButtonGallery'", LinearLayout.class);
    target.feeGoodsFeeTxtv = finder.findRequiredViewAsType(source, R.id.fee_goodsfee_txtv, "field 'feeGoodsFeeTxtv'", TextView.class);
    target.titleShoppingTxtv = finder.findRequiredViewAsType(source, R.id.title_shopping_txtv, "field 'titleShoppingTxtv'", TextView.class);
    target.feeShoppingTxtv = finder.findRequiredViewAsType(source, R.id.fee_shopping_txtv, "field 'feeShoppingTxtv'", TextView.class);
    // This view is both a field and a click source, so it is fetched untyped first, kept for
    // unbind, and only then cast for the target field.
    storeNameView = finder.findRequiredView(source, R.id.store_name_txtv, "field 'storeNameTxtv' and method 'onViewClick'");
    target.storeNameTxtv = finder.castView(storeNameView, R.id.store_name_txtv, "field 'storeNameTxtv'", TextView.class);
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener; the debouncing base class drops rapid repeat taps before
    // doClick runs.
    storeNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three clickable views call the same onViewClick, so that method must tell them apart
        // by the view passed in.
        target.onViewClick(view);
      }
    });
    target.titleCouponTxtv = finder.findRequiredViewAsType(source, R.id.title_coupon_txtv, "field 'titleCouponTxtv'", TextView.class);
    target.feeCouponTxtv = finder.findRequiredViewAsType(source, R.id.fee_coupon_txtv, "field 'feeCouponTxtv'", TextView.class);
    target.titlePointTxtv = finder.findRequiredViewAsType(source, R.id.title_point_txtv, "field 'titlePointTxtv'", TextView.class);
    target.feePromTxtv = finder.findRequiredViewAsType(source, R.id.fee_prom_txtv, "field 'feePromTxtv'", TextView.class);
    target.feePointTxtv = finder.findRequiredViewAsType(source, R.id.fee_point_txtv, "field 'feePointTxtv'", TextView.class);
    target.titleGetphoneTxtv = finder.findRequiredViewAsType(source, R.id.title_getphone_txtv, "field 'titleGetphoneTxtv'", TextView.class);
    target.phoneNumberTxtv = finder.findRequiredViewAsType(source, R.id.phone_number_txtv, "field 'phoneNumberTxtv'", TextView.class);
    target.codeLl = finder.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.feeAmountTxtv = finder.findRequiredViewAsType(source, R.id.fee_amount_txtv, "field 'feeAmountTxtv'", TextView.class);
    target.orderSnTxtv = finder.findRequiredViewAsType(source, R.id.fee_ordersn_txtv, "field 'orderSnTxtv'", TextView.class);
    target.orderStatusTxtv = finder.findRequiredViewAsType(source, R.id.order_status_txtv, "field 'orderStatusTxtv'", TextView.class);
    target.orderAddressArrowImgv = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'orderAddressArrowImgv'", ImageView.class);
    target.buyTimeTxtv = finder.findRequiredViewAsType(source, R.id.fee_addtime_txtv, "field 'buyTimeTxtv'", TextView.class);
    target.giveIntegralTxtv = finder.findRequiredViewAsType(source, R.id.fee_getpoint_txtv, "field 'giveIntegralTxtv'", TextView.class);
    target.payTypeTxtv = finder.findRequiredViewAsType(source, R.id.fee_paytype_txtv, "field 'payTypeTxtv'", TextView.class);
    target.orderInvoceTitle = finder.findRequiredViewAsType(source, R.id.order_invoce_tv, "field 'orderInvoceTitle'", TextView.class);
    target.orderInvoceTv = finder.findRequiredViewAsType(source, R.id.fee_invoce_txtv, "field 'orderInvoceTv'", TextView.class);
    target.titleCodeTv = finder.findRequiredViewAsType(source, R.id.title_code_txtv, "field 'titleCodeTv'", TextView.class);
    target.invoceCodeTv = finder.findRequiredViewAsType(source, R.id.fee_code_txtv, "field 'invoceCodeTv'", TextView.class);
    // Looked up only to attach a listener, so its description names the method alone.
    contactCustomerView = finder.findRequiredView(source, R.id.ll_contact_customer, "method 'onViewClick'");
    contactCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Same pattern as the contact view: no target field, and the handler again forwards to
    // onViewClick.
    ordersnCopyView = finder.findRequiredView(source, R.id.tv_ordersn_copy, "method 'onViewClick'");
    ordersnCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared at the end of the first and fails here, before
    // any listener or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the view tree after unbinding; any code
    // that reads these fields afterward sees null.
    target.mTitleBar = null;
    target.ivPlaceholder = null;
    target.orderDetailRl = null;
    target.scrollView = null;
    target.addressRl = null;
    target.tvConsignee = null;
    target.tvConsigneePhone = null;
    target.addressTxtv = null;
    target.tvAmountTitle = null;
    target.ivStoreLogo = null;
    target.mProductListVeiw = null;
    target.mButtonGallery = null;
    target.feeGoodsFeeTxtv = null;
    target.titleShoppingTxtv = null;
    target.feeShoppingTxtv = null;
    target.storeNameTxtv = null;
    target.titleCouponTxtv = null;
    target.feeCouponTxtv = null;
    target.titlePointTxtv = null;
    target.feePromTxtv = null;
    target.feePointTxtv = null;
    target.titleGetphoneTxtv = null;
    target.phoneNumberTxtv = null;
    target.codeLl = null;
    target.feeAmountTxtv = null;
    target.orderSnTxtv = null;
    target.orderStatusTxtv = null;
    target.orderAddressArrowImgv = null;
    target.buyTimeTxtv = null;
    target.giveIntegralTxtv = null;
    target.payTypeTxtv = null;
    target.orderInvoceTitle = null;
    target.orderInvoceTv = null;
    target.titleCodeTv = null;
    target.invoceCodeTv = null;

    // Removing each listener breaks the reference from the view back to the target. These view
    // fields are not null-checked, which relies on the target check above to stop a repeat call.
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    ordersnCopyView.setOnClickListener(null);
    ordersnCopyView = null;

    // Cleared last, so if anything above throws, the binding still counts as bound.
    this.target = null;
  }
}
