/*
 * Connects SPPayCompletedActivity's annotated fields to their views: the constructor looks up each
 * id in the source through the Finder and requires it to exist with the declared type. unbind
 * later sets every field back to null and drops the target.
 */
package com.welderex.yo.activity.common;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPPayCompletedActivity_ViewBinding<T extends SPPayCompletedActivity> implements Unbinder {
  protected T target;

  public SPPayCompletedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view has another
    // type, so the layout must contain all five views.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.checkOrder = finder.findRequiredViewAsType(source, R.id.check_order_btn, "field 'checkOrder'", TextView.class);
    target.payMoneyText = finder.findRequiredViewAsType(source, R.id.pay_money_txtv, "field 'payMoneyText'", TextView.class);
    target.payTradeNoText = finder.findRequiredViewAsType(source, R.id.pay_trade_no_txtv, "field 'payTradeNoText'", TextView.class);
    target.toHomeBtn = finder.findRequiredViewAsType(source, R.id.to_home_btn, "field 'toHomeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.checkOrder = null;
    target.payMoneyText = null;
    target.payTradeNoText = null;
    target.toHomeBtn = null;

    this.target = null;
  }
}
