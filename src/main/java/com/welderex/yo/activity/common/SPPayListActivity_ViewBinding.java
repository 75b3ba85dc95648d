/*
 * Finds the pay screen's views in a source through a ButterKnife Finder, stores them in the
 * activity's fields, and sends clicks on the pay button and the four payment-option rows to the
 * activity's onButtonClick. The constructor does all of the binding at once, and unbind undoes it
 * by nulling those fields, detaching the five listeners and dropping the target. The five
 * clickable views are also kept in this object's own fields, so unbind can still reach them after
 * the activity's fields are cleared. Only one unbind is allowed, because a second call finds
 * target null and throws.
 */
package com.welderex.yo.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.CountdownView;

public class SPPayListActivity_ViewBinding<T extends SPPayListActivity> implements Unbinder {
  /**
   * This becomes null only after unbind, so it also serves as the already-unbound flag.
   */
  protected T target;

  private View viewPayBtn;

  private View viewBalanceLl;

  private View viewUnionpayLl;

  private View viewAlipayLl;

  private View viewWeixinLl;

  public SPPayListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting its description string if the id is missing
    // from source or the view is not of the given class, so a layout change shows up here rather
    // than as a later null.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.payMoneyText = finder.findRequiredViewAsType(source, R.id.pay_money_txtv, "field 'payMoneyText'", TextView.class);
    target.balanceCheck = finder.findRequiredViewAsType(source, R.id.balance_check, "field 'balanceCheck'", ImageView.class);
    target.unionpayCheck = finder.findRequiredViewAsType(source, R.id.unionpay_check, "field 'unionpayCheck'", ImageView.class);
    target.alipayCheck = finder.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", ImageView.class);
    target.weixinCheck = finder.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", ImageView.class);
    // Clickable views are first found as plain View so the same reference can take the listener
    // and be kept for unbind, and are then cast separately for the activity field.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onButtonClick'");
    target.payBtn = finder.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    viewPayBtn = view;
    // The debouncing listener filters rapid repeat taps. The one shared onButtonClick handler
    // receives the clicked view, which is the only thing passed here that tells the five views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.balance_ll, "field 'balanceLl' and method 'onButtonClick'");
    target.balanceLl = finder.castView(view, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
    viewBalanceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.unionpay_ll, "field 'unionpayLl' and method 'onButtonClick'");
    target.unionpayLl = finder.castView(view, R.id.unionpay_ll, "field 'unionpayLl'", LinearLayout.class);
    viewUnionpayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onButtonClick'");
    target.alipayLl = finder.castView(view, R.id.alipay_ll, "field 'alipayLl'", LinearLayout.class);
    viewAlipayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_ll, "field 'weixinLl' and method 'onButtonClick'");
    target.weixinLl = finder.castView(view, R.id.weixin_ll, "field 'weixinLl'", LinearLayout.class);
    viewWeixinLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    // These last two views get no listener, so unbind only nulls their fields.
    target.moneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.countdownView = finder.findRequiredViewAsType(source, R.id.count_down_view, "field 'countdownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the last step below nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.payMoneyText = null;
    target.balanceCheck = null;
    target.unionpayCheck = null;
    target.alipayCheck = null;
    target.weixinCheck = null;
    target.payBtn = null;
    target.balanceLl = null;
    target.unionpayLl = null;
    target.alipayLl = null;
    target.weixinLl = null;
    target.moneyTv = null;
    target.countdownView = null;

    // Each anonymous listener holds the activity as target, so a listener left on a view that
    // outlives the unbind would keep the activity reachable.
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewBalanceLl.setOnClickListener(null);
    viewBalanceLl = null;
    viewUnionpayLl.setOnClickListener(null);
    viewUnionpayLl = null;
    viewAlipayLl.setOnClickListener(null);
    viewAlipayLl = null;
    viewWeixinLl.setOnClickListener(null);
    viewWeixinLl = null;

    // This is cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
