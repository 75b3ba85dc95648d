/*
 * Fills ApplyRefundActivity's view fields by id from a source view or activity, and routes clicks
 * on the reason field and the commit button to onViewClicked. The constructor does every lookup at
 * once. unbind reverses that by nulling every field and detaching both click listeners, and it may
 * run only once per binding.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind nulls it, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener even after the activity's own field has been cleared.
   */
  private View viewTvReturnReason;

  private View viewTvCommit;

  public ApplyRefundActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so the layout and the fields must stay in step.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvReturnInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_return_info_title, "field 'tvReturnInfoTitle'", TextView.class);
    target.rcGoods = finder.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.llGoods = finder.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvRefundMoney = finder.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvReturnScoreTitle = finder.findRequiredViewAsType(source, R.id.tv_return_score_title, "field 'tvReturnScoreTitle'", TextView.class);
    target.tvReturnScore = finder.findRequiredViewAsType(source, R.id.tv_return_score, "field 'tvReturnScore'", TextView.class);
    target.tvRefundPersonTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_person_title, "field 'tvRefundPersonTitle'", TextView.class);
    target.tvRefundPerson = finder.findRequiredViewAsType(source, R.id.tv_refund_person, "field 'tvRefundPerson'", TextView.class);
    target.tvRefundPhoneTitle = finder.findRequiredViewAsType(source, R.id.tv_refund_phone_title, "field 'tvRefundPhoneTitle'", TextView.class);
    target.tvRefundPhone = finder.findRequiredViewAsType(source, R.id.tv_refund_phone, "field 'tvRefundPhone'", TextView.class);
    target.tvReturnReasonTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_title, "field 'tvReturnReasonTitle'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click listener; the
    // cast follows as a separate step.
    view = finder.findRequiredView(source, R.id.tv_return_reason, "field 'tvReturnReason' and method 'onViewClicked'");
    target.tvReturnReason = finder.castView(view, R.id.tv_return_reason, "field 'tvReturnReason'", TextView.class);
    viewTvReturnReason = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not open the reason dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnReasonDescTitle = finder.findRequiredViewAsType(source, R.id.tv_return_reason_desc_title, "field 'tvReturnReasonDescTitle'", TextView.class);
    target.etReasonDesc = finder.findRequiredViewAsType(source, R.id.et_reason_desc, "field 'etReasonDesc'", EditText.class);
    target.tvWordsCount = finder.findRequiredViewAsType(source, R.id.tv_words_count, "field 'tvWordsCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // The same debouncing on commit keeps a double tap from stacking two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity object from holding its views after unbinding.
    target.titleBar = null;
    target.tvReturnInfoTitle = null;
    target.rcGoods = null;
    target.llGoods = null;
    target.tvRefundMoney = null;
    target.tvReturnScoreTitle = null;
    target.tvReturnScore = null;
    target.tvRefundPersonTitle = null;
    target.tvRefundPerson = null;
    target.tvRefundPhoneTitle = null;
    target.tvRefundPhone = null;
    target.tvReturnReasonTitle = null;
    target.tvReturnReason = null;
    target.tvReturnReasonDescTitle = null;
    target.etReasonDesc = null;
    target.tvWordsCount = null;
    target.tvCommit = null;
    target.rlBottom = null;

    // Detaching the listeners breaks the link from the views back to target through the anonymous
    // listeners, which capture it.
    viewTvReturnReason.setOnClickListener(null);
    viewTvReturnReason = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
