/*
 * Connects ReApplyRefundActivity to its layout: the constructor looks up each required view by id,
 * casts it into the activity's matching field, and hooks the reason row and the submit button to
 * onViewClicked. unbind reverses this by nulling every field and detaching both click listeners,
 * and it may run only once per binding.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

// Generated code from Butter Knife. Do not modify!
public class ReApplyRefundActivity_ViewBinding<T extends ReApplyRefundActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the reason row's listener.
   */
  private View viewTvReturnReason;

  /**
   * tv_commit has no field in the activity, so this reference is the only handle unbind has on it.
   */
  private View viewTvCommit;

  public ReApplyRefundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One reused variable: each lookup fails with its description text if the layout lacks the id,
    // and each cast checks the view against the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    view = finder.findRequiredView(source, R.id.tv_return_score, "field 'tvReturnScore'");
    target.tvReturnScore = finder.castView(view, R.id.tv_return_score, "field 'tvReturnScore'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReturnReason' and method 'onViewClicked'");
    target.tvReturnReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    viewTvReturnReason = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // one tap opens one reason dialog; onViewClicked tells the two rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reason_desc, "field 'etReasonDesc'");
    target.etReasonDesc = finder.castView(view, R.id.et_reason_desc, "field 'etReasonDesc'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_words_count, "field 'tvWordsCount'");
    target.tvWordsCount = finder.castView(view, R.id.tv_words_count, "field 'tvWordsCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
    target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.iv_thumb, "field 'ivThumb'", RoundImageView.class);
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'");
    target.tvGoodsSpec = finder.castView(view, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_refund_person, "field 'tvRefundPerson'");
    target.tvRefundPerson = finder.castView(view, R.id.tv_refund_person, "field 'tvRefundPerson'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_refund_person, "field 'rlRefundPerson'");
    target.rlRefundPerson = finder.castView(view, R.id.rl_refund_person, "field 'rlRefundPerson'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_refund_phone, "field 'tvRefundPhone'");
    target.tvRefundPhone = finder.castView(view, R.id.tv_refund_phone, "field 'tvRefundPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_refund_phone, "field 'rlRefundPhone'");
    target.rlRefundPhone = finder.castView(view, R.id.rl_refund_phone, "field 'rlRefundPhone'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
    target.tvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    // The submit button gets a listener only; the activity never reads it as a field.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    // Also debounced, which keeps a quick double tap from starting two return-status checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity stops holding its views after unbinding.
    target.titleBar = null;
    target.tvReturnScore = null;
    target.tvReturnReason = null;
    target.etReasonDesc = null;
    target.tvWordsCount = null;
    target.tvGoodsCount = null;
    target.ivThumb = null;
    target.tvGoodsPrice = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvRefundPerson = null;
    target.rlRefundPerson = null;
    target.tvRefundPhone = null;
    target.rlRefundPhone = null;
    target.tvRefundMoney = null;

    // Listeners are removed before the references are dropped, since the views themselves may
    // outlive this binding.
    viewTvReturnReason.setOnClickListener(null);
    viewTvReturnReason = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    // Clearing target last arms the check at the top against a repeated unbind.
    this.target = null;
  }
}
