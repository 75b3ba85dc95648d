/*
 * Binds the views of a return-detail layout to fields of a ReturnDetailActivity and routes taps on
 * five text views to the activity's onViewClicked method. The constructor finds each view by
 * resource id through the given Finder and writes it straight into the target's fields. It also
 * keeps its own references to the five clickable views, so that unbind can later remove their
 * listeners. unbind reverses everything: it nulls the target's fields, detaches the listeners and
 * drops the target. It may run only once per instance; a second call throws.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class ReturnDetailActivity_ViewBinding<T extends ReturnDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null at its very end, and a null value
   * here is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener. The four View fields below serve
   * the same purpose for the other clickable views.
   */
  private View contactServiceView;

  private View reApplyView;

  private View shipCopyView;

  private View toShipView;

  private View shipSnCopyView;

  /**
   * Every lookup passes source to finder, so the caller decides what is searched. The quoted
   * description in each call names the field, and ButterKnife puts it into the exception it throws
   * when the lookup fails.
   */
  public ReturnDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts the view to the given class. A missing id or a
    // view of another class aborts binding with an exception, so the layout must contain every id
    // listed here with a matching widget type.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTips = finder.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
    target.tvStatusTime = finder.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", TextView.class);
    target.llProcess = finder.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvReturnType = finder.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tvReturnType'", TextView.class);
    target.tvReturnScoreTitle = finder.findRequiredViewAsType(source, R.id.tv_return_score_title, "field 'tvReturnScoreTitle'", TextView.class);
    target.tvReturnScore = finder.findRequiredViewAsType(source, R.id.tv_return_score, "field 'tvReturnScore'", TextView.class);
    target.tvReturnSourceTitle = finder.findRequiredViewAsType(source, R.id.tv_return_source_title, "field 'tvReturnSourceTitle'", TextView.class);
    target.tvReturnSourceMoney = finder.findRequiredViewAsType(source, R.id.tv_return_source_money, "field 'tvReturnSourceMoney'", TextView.class);
    target.tvReturnInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_return_info_title, "field 'tvReturnInfoTitle'", TextView.class);
    target.ivThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", RoundImageView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = finder.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvApplyTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_apply_time_title, "field 'tvApplyTimeTitle'", TextView.class);
    target.tvApplyTime = finder.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvReturnReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_title, "field 'tvReturnReasonTitle'", TextView.class);
    target.tvReturnReason = finder.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    target.tvReturnReasonDescTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_desc_title, "field 'tvReturnReasonDescTitle'", TextView.class);
    target.tvReturnReasonDesc = finder.findRequiredViewAsType(source, R.id.tv_return_reason_desc, "field 'tvReturnReasonDesc'", TextView.class);
    target.tvReturnIdTitle = finder.findRequiredViewAsType(source, R.id.tv_return_id_title, "field 'tvReturnIdTitle'", TextView.class);
    target.tvReturnId = finder.findRequiredViewAsType(source, R.id.tv_return_id, "field 'tvReturnId'", TextView.class);
    target.tvOrderIdTitle = finder.findRequiredViewAsType(source, R.id.tv_order_id_title, "field 'tvOrderIdTitle'", TextView.class);
    target.tvOrderId = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // Clickable views are found first and cast in a separate step because the same View object is
    // needed three times: for the typed field, for the listener, and for the kept reference that
    // unbind uses.
    view = finder.findRequiredView(source, R.id.tv_contact_service, "field 'tvContactService' and method 'onViewClicked'");
    target.tvContactService = finder.castView(view, R.id.tv_contact_service, "field 'tvContactService'", TextView.class);
    contactServiceView = view;
    // ButterKnife's DebouncingOnClickListener ignores a further tap that arrives before it
    // re-enables itself after the previous one. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked with the tapped view, so the activity
        // must tell the buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The re-apply button follows the same find, cast, keep and listen pattern as the
    // contact-service view above.
    view = finder.findRequiredView(source, R.id.tv_reapply, "field 'tvReApply' and method 'onViewClicked'");
    target.tvReApply = finder.castView(view, R.id.tv_reapply, "field 'tvReApply'", TextView.class);
    reApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlGoodsPic = finder.findRequiredViewAsType(source, R.id.rl_goods_pic, "field 'rlGoodsPic'", RelativeLayout.class);
    target.tvImgsTitle = finder.findRequiredViewAsType(source, R.id.tv_return_imgs_title, "field 'tvImgsTitle'", TextView.class);
    target.tvEmptyImgs = finder.findRequiredViewAsType(source, R.id.tv_empty_imgs, "field 'tvEmptyImgs'", TextView.class);
    target.rcImgs = finder.findRequiredViewAsType(source, R.id.rc_imgs, "field 'rcImgs'", RecyclerView.class);
    target.tvShipPerson = finder.findRequiredViewAsType(source, R.id.tv_ship_person, "field 'tvShipPerson'", TextView.class);
    // The copy button for the shipping details is bound in the same way and shares the single
    // onViewClicked handler.
    view = finder.findRequiredView(source, R.id.tv_ship_copy, "field 'tvShipCopy' and method 'onViewClicked'");
    target.tvShipCopy = finder.castView(view, R.id.tv_ship_copy, "field 'tvShipCopy'", TextView.class);
    shipCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShipAddress = finder.findRequiredViewAsType(source, R.id.tv_ship_address, "field 'tvShipAddress'", TextView.class);
    // The to-ship button is also wired to onViewClicked. Its reference is kept in toShipView for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_to_ship, "field 'tvToShip' and method 'onViewClicked'");
    target.tvToShip = finder.castView(view, R.id.tv_to_ship, "field 'tvToShip'", TextView.class);
    toShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clShip = finder.findRequiredViewAsType(source, R.id.cl_ship, "field 'clShip'", ConstraintLayout.class);
    target.tvShipType = finder.findRequiredViewAsType(source, R.id.tv_ship_type, "field 'tvShipType'", TextView.class);
    target.tvShipTips = finder.findRequiredViewAsType(source, R.id.tv_ship_tips, "field 'tvShipTips'", TextView.class);
    target.tvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneeAddress = finder.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    target.rlConsignee = finder.findRequiredViewAsType(source, R.id.rl_consignee, "field 'rlConsignee'", RelativeLayout.class);
    target.clShipType = finder.findRequiredViewAsType(source, R.id.cl_ship_type, "field 'clShipType'", ConstraintLayout.class);
    target.tvShipInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_ship_info_title, "field 'tvShipInfoTitle'", TextView.class);
    target.tvShipAddressTitle = finder.findRequiredViewAsType(source, R.id.tv_ship_address_title, "field 'tvShipAddressTitle'", TextView.class);
    target.tvReturnTypeTitle = finder.findRequiredViewAsType(source, R.id.tv_return_type_title, "field 'tvReturnTypeTitle'", TextView.class);
    target.tvShipTypeTitle = finder.findRequiredViewAsType(source, R.id.tv_ship_type_title, "field 'tvShipTypeTitle'", TextView.class);
    target.tvShipSn = finder.findRequiredViewAsType(source, R.id.tv_ship_sn, "field 'tvShipSn'", TextView.class);
    // The copy button for the shipment number is the fifth and last clickable view. Only these
    // five views get listeners; every other field is bound without one.
    view = finder.findRequiredView(source, R.id.tv_ship_sn_copy, "field 'tvShipSnCopy' and method 'onViewClicked'");
    target.tvShipSnCopy = finder.castView(view, R.id.tv_ship_sn_copy, "field 'tvShipSnCopy'", TextView.class);
    shipSnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShipSn = finder.findRequiredViewAsType(source, R.id.rl_ship_sn, "field 'rlShipSn'", RelativeLayout.class);
    target.ivConsigneeArrow = finder.findRequiredViewAsType(source, R.id.iv_consignee_arrow, "field 'ivConsigneeArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Working on a local copy means the field can be cleared last, after all other cleanup has
    // used the value.
    T target = this.target;
    // unbind may run once. Calling it again after this.target has been cleared fails fast here
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity stops holding view references. Any code that
    // reads these fields after unbind will see null.
    target.mTitleBar = null;
    target.tvStatus = null;
    target.tvStatusTips = null;
    target.tvStatusTime = null;
    target.llProcess = null;
    target.tvTotalMoney = null;
    target.tvReturnType = null;
    target.tvReturnScoreTitle = null;
    target.tvReturnScore = null;
    target.tvReturnSourceTitle = null;
    target.tvReturnSourceMoney = null;
    target.tvReturnInfoTitle = null;
    target.ivThumb = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvGoodsCount = null;
    target.tvApplyTimeTitle = null;
    target.tvApplyTime = null;
    target.tvReturnReasonTitle = null;
    target.tvReturnReason = null;
    target.tvReturnReasonDescTitle = null;
    target.tvReturnReasonDesc = null;
    target.tvReturnIdTitle = null;
    target.tvReturnId = null;
    target.tvOrderIdTitle = null;
    target.tvOrderId = null;
    target.tvContactService = null;
    target.tvReApply = null;
    target.rlBottom = null;
    target.rlGoodsPic = null;
    target.tvImgsTitle = null;
    target.tvEmptyImgs = null;
    target.rcImgs = null;
    target.tvShipPerson = null;
    target.tvShipCopy = null;
    target.tvShipAddress = null;
    target.tvToShip = null;
    target.clShip = null;
    target.tvShipType = null;
    target.tvShipTips = null;
    target.tvConsignee = null;
    target.tvConsigneeAddress = null;
    target.rlConsignee = null;
    target.clShipType = null;
    target.tvShipInfoTitle = null;
    target.tvShipAddressTitle = null;
    target.tvReturnTypeTitle = null;
    target.tvShipTypeTitle = null;
    target.tvShipSn = null;
    target.tvShipSnCopy = null;
    target.rlShipSn = null;
    target.ivConsigneeArrow = null;

    // Listeners are removed through the kept View references because the target's typed fields
    // were already nulled above. Reordering the steps would not help: clearing a listener needs
    // the View object, not the field.
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
    reApplyView.setOnClickListener(null);
    reApplyView = null;
    shipCopyView.setOnClickListener(null);
    shipCopyView = null;
    toShipView.setOnClickListener(null);
    toShipView = null;
    shipSnCopyView.setOnClickListener(null);
    shipSnCopyView = null;

    // Clearing target last is what the check at the start of unbind relies on to reject a repeated
    // call.
    this.target = null;
  }
}
