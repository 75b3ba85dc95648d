/*
 * Looks up every view of the after-sale application screen from a source through the Finder,
 * stores each one in a field of the activity, and sends clicks on five of them to the activity's
 * onViewClicked. All lookups are required, so a missing id or a view of the wrong type stops
 * construction with an error whose text names the field. Binding happens entirely in the
 * constructor. Unbind reverses it by nulling the activity's fields, detaching the five listeners
 * and dropping the target, so each binding object can be unbound once. Clicks pass through a
 * debouncing listener, which drops a second click that arrives before the first has been handled.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ApplyAfterSaleActivity_ViewBinding<T extends ApplyAfterSaleActivity> implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings are gone.
   */
  protected T target;

  /**
   * The clicked-view fields keep the exact views that got listeners, so unbind can detach them
   * even after the activity's own fields are nulled.
   */
  private View ivSubClickedView;

  private View ivAddClickedView;

  private View tvReturnReasonClickedView;

  private View tvCommitClickedView;

  private View rlConsigneeClickedView;

  /**
   * Every field is assigned in layout order with no fallback, so an exception part way through
   * leaves the activity's earlier fields set and the later ones untouched.
   */
  public ApplyAfterSaleActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, which needs both the plain view for its listener and a typed
    // cast for the field.
    View view;
    // findRequiredViewAsType combines the lookup and the type check; the quoted text only feeds
    // the error message.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvReturnInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_return_info_title, "field 'tvReturnInfoTitle'", TextView.class);
    target.llGoods = finder.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvReturnTotalMoneyTitle = finder.findRequiredViewAsType(source, R.id.tv_return_total_money_title, "field 'tvReturnTotalMoneyTitle'", TextView.class);
    target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvReturnScoreTitle = finder.findRequiredViewAsType(source, R.id.tv_return_score_title, "field 'tvReturnScoreTitle'", TextView.class);
    target.tvReturnScore = finder.findRequiredViewAsType(source, R.id.tv_return_score, "field 'tvReturnScore'", TextView.class);
    target.tvReturnTypeTitle = finder.findRequiredViewAsType(source, R.id.tv_return_type_title, "field 'tvReturnTypeTitle'", TextView.class);
    target.rbRefund = finder.findRequiredViewAsType(source, R.id.rb_refund, "field 'rbRefund'", RadioButton.class);
    target.rbReturn = finder.findRequiredViewAsType(source, R.id.rb_return, "field 'rbReturn'", RadioButton.class);
    target.rgReturnType = finder.findRequiredViewAsType(source, R.id.rg_return_type, "field 'rgReturnType'", RadioGroup.class);
    target.tvGoodsStautsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_stauts_title, "field 'tvGoodsStautsTitle'", TextView.class);
    target.rbUnreceived = finder.findRequiredViewAsType(source, R.id.rb_unreceived, "field 'rbUnreceived'", RadioButton.class);
    target.rbReceived = finder.findRequiredViewAsType(source, R.id.rb_received, "field 'rbReceived'", RadioButton.class);
    target.rgGoodsStauts = finder.findRequiredViewAsType(source, R.id.rg_goods_stauts, "field 'rgGoodsStauts'", RadioGroup.class);
    target.tvGoodsCountTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_count_title, "field 'tvGoodsCountTitle'", TextView.class);
    // Clickable views are fetched untyped first and cast separately, because the listener is set
    // on the View while the field needs the concrete type. The description names the method too,
    // so a failure points at both.
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub' and method 'onViewClicked'");
    target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'", ImageView.class);
    // Saved before the listener is attached, so unbind has a reference through which to detach it.
    ivSubClickedView = view;
    // Each listener closes over the final constructor parameter target rather than the field, so
    // nulling this.target alone would not stop clicks; that is why unbind also removes the
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked with the view that was clicked, so
        // any per-view behaviour has to come from that argument.
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = finder.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    // Same pattern as ivSub: an untyped lookup, a typed cast, a saved reference, then the shared
    // click listener.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChangeGoodsCount = finder.findRequiredViewAsType(source, R.id.rl_change_goods_count, "field 'rlChangeGoodsCount'", RelativeLayout.class);
    target.tvReturnReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_title, "field 'tvReturnReasonTitle'", TextView.class);
    // The reason text view is clickable as well as displayed, and follows the same four steps.
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReturnReason' and method 'onViewClicked'");
    target.tvReturnReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    tvReturnReasonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnReasonDescTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_desc_title, "field 'tvReturnReasonDescTitle'", TextView.class);
    target.etReasonDesc = finder.findRequiredViewAsType(source, R.id.et_reason_desc, "field 'etReasonDesc'", EditText.class);
    target.tvWordsCount = finder.findRequiredViewAsType(source, R.id.tv_words_count, "field 'tvWordsCount'", TextView.class);
    target.tvReturnImgsTitle = finder.findRequiredViewAsType(source, R.id.tv_return_imgs_title, "field 'tvReturnImgsTitle'", TextView.class);
    target.rcImgs = finder.findRequiredViewAsType(source, R.id.rc_imgs, "field 'rcImgs'", RecyclerView.class);
    // The commit button is bound like the others; its debounce keeps a second tap that arrives
    // before the first has been handled from reaching onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The thumbnail is checked against the library's RoundImageView class, so swapping the layout
    // widget for a plain ImageView fails at bind time.
    target.ivThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", RoundImageView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = finder.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    // Checked as TextView, so the layout may use any TextView subclass here, an EditText included,
    // and the activity's field type must accept a TextView.
    target.etGoodsCount = finder.findRequiredViewAsType(source, R.id.et_goods_count, "field 'etGoodsCount'", TextView.class);
    target.rlReturnType = finder.findRequiredViewAsType(source, R.id.rl_return_type, "field 'rlReturnType'", RelativeLayout.class);
    target.rlGoodsStauts = finder.findRequiredViewAsType(source, R.id.rl_goods_stauts, "field 'rlGoodsStauts'", RelativeLayout.class);
    target.rlGoodsCount = finder.findRequiredViewAsType(source, R.id.rl_goods_count, "field 'rlGoodsCount'", RelativeLayout.class);
    target.rlGoodsPic = finder.findRequiredViewAsType(source, R.id.rl_goods_pic, "field 'rlGoodsPic'", RelativeLayout.class);
    target.tvRefundPerson = finder.findRequiredViewAsType(source, R.id.tv_refund_person, "field 'tvRefundPerson'", TextView.class);
    target.rlRefundPerson = finder.findRequiredViewAsType(source, R.id.rl_refund_person, "field 'rlRefundPerson'", RelativeLayout.class);
    target.tvRefundPhone = finder.findRequiredViewAsType(source, R.id.tv_refund_phone, "field 'tvRefundPhone'", TextView.class);
    target.rlRefundPhone = finder.findRequiredViewAsType(source, R.id.rl_refund_phone, "field 'rlRefundPhone'", RelativeLayout.class);
    target.tvShipType = finder.findRequiredViewAsType(source, R.id.tv_ship_type, "field 'tvShipType'", TextView.class);
    target.tvShipTips = finder.findRequiredViewAsType(source, R.id.tv_ship_tips, "field 'tvShipTips'", TextView.class);
    target.tvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneeAddress = finder.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    // The consignee row is the fifth clickable view and the only layout container among them; a
    // click anywhere in it that no child consumes reaches the listener.
    view = finder.findRequiredView(source, R.id.rl_consignee, "field 'rlConsignee' and method 'onViewClicked'");
    target.rlConsignee = finder.castView(view, R.id.rl_consignee, "field 'rlConsignee'", RelativeLayout.class);
    rlConsigneeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain fields with no listeners, so unbind only has to null them.
    target.clShipType = finder.findRequiredViewAsType(source, R.id.cl_ship_type, "field 'clShipType'", ConstraintLayout.class);
    target.rlReturnMoney = finder.findRequiredViewAsType(source, R.id.rl_return_money, "field 'rlReturnMoney'", RelativeLayout.class);
    target.rlReturnScore = finder.findRequiredViewAsType(source, R.id.rl_return_score, "field 'rlReturnScore'", RelativeLayout.class);
    target.tvRefundPersonTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_person_title, "field 'tvRefundPersonTitle'", TextView.class);
    target.tvRefundPhoneTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_phone_title, "field 'tvRefundPhoneTitle'", TextView.class);
  }

  /**
   * Must run at most once; a second call finds target null and throws instead of touching the
   * views again.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the views; these are the same
    // fields the constructor set.
    target.titleBar = null;
    target.tvReturnInfoTitle = null;
    target.llGoods = null;
    target.tvReturnTotalMoneyTitle = null;
    target.tvTotalMoney = null;
    target.tvReturnScoreTitle = null;
    target.tvReturnScore = null;
    target.tvReturnTypeTitle = null;
    target.rbRefund = null;
    target.rbReturn = null;
    target.rgReturnType = null;
    target.tvGoodsStautsTitle = null;
    target.rbUnreceived = null;
    target.rbReceived = null;
    target.rgGoodsStauts = null;
    target.tvGoodsCountTitle = null;
    target.ivSub = null;
    target.tvGoodsCount = null;
    target.ivAdd = null;
    target.rlChangeGoodsCount = null;
    target.tvReturnReasonTitle = null;
    target.tvReturnReason = null;
    target.tvReturnReasonDescTitle = null;
    target.etReasonDesc = null;
    target.tvWordsCount = null;
    target.tvReturnImgsTitle = null;
    target.rcImgs = null;
    target.tvCommit = null;
    target.rlBottom = null;
    target.ivThumb = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.etGoodsCount = null;
    target.rlReturnType = null;
    target.rlGoodsStauts = null;
    target.rlGoodsCount = null;
    target.rlGoodsPic = null;
    target.tvRefundPerson = null;
    target.rlRefundPerson = null;
    target.tvRefundPhone = null;
    target.rlRefundPhone = null;
    target.tvShipType = null;
    target.tvShipTips = null;
    target.tvConsignee = null;
    target.tvConsigneeAddress = null;
    target.rlConsignee = null;
    target.clShipType = null;
    target.rlReturnMoney = null;
    target.rlReturnScore = null;
    target.tvRefundPersonTitle = null;
    target.tvRefundPhoneTitle = null;

    // Listeners come off through the saved views, since the activity's fields were just nulled,
    // and each saved reference is then dropped too.
    ivSubClickedView.setOnClickListener(null);
    ivSubClickedView = null;
    ivAddClickedView.setOnClickListener(null);
    ivAddClickedView = null;
    tvReturnReasonClickedView.setOnClickListener(null);
    tvReturnReasonClickedView = null;
    tvCommitClickedView.setOnClickListener(null);
    tvCommitClickedView = null;
    rlConsigneeClickedView.setOnClickListener(null);
    rlConsigneeClickedView = null;

    // Clearing target last marks the binding as spent for the guard at the top of unbind.
    this.target = null;
  }
}
