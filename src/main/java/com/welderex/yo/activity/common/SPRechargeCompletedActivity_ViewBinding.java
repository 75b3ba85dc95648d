/*
 * Assigns the four view fields of SPRechargeCompletedActivity from the layout and sets them to
 * null again on unbind, keeping the target so that a repeated unbind can be detected.
 */
package com.welderex.yo.activity.common;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPRechargeCompletedActivity_ViewBinding<T extends SPRechargeCompletedActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, and its
   * message includes the quoted field name.
   */
  public SPRechargeCompletedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.checkOrder = finder.findRequiredViewAsType(source, R.id.check_order_btn, "field 'checkOrder'", TextView.class);
    target.payMoneyText = finder.findRequiredViewAsType(source, R.id.pay_money_txtv, "field 'payMoneyText'", TextView.class);
    target.toHomeBtn = finder.findRequiredViewAsType(source, R.id.to_home_btn, "field 'toHomeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.checkOrder = null;
    target.payMoneyText = null;
    target.toHomeBtn = null;

    this.target = null;
  }
}
