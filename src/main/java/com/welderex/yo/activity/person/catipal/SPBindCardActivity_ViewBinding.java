/*
 * Fills the bank card activity's @BindView fields by looking up each view id in the given source
 * and casting it to the field's type. unbind later sets every one of those fields back to null.
 */
package com.welderex.yo.activity.person.catipal;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPBindCardActivity_ViewBinding<T extends SPBindCardActivity> implements Unbinder {
  protected T target;

  public SPBindCardActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string passed with each lookup names the target field, for use in the message the finder
    // produces if the lookup does not succeed.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.bindCardRl = finder.findRequiredViewAsType(source, R.id.bind_card_rl, "field 'bindCardRl'", RelativeLayout.class);
    target.cardAccountEt = finder.findRequiredViewAsType(source, R.id.card_account_et, "field 'cardAccountEt'", EditText.class);
    target.bankNameEt = finder.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", EditText.class);
    target.cardNumberEt = finder.findRequiredViewAsType(source, R.id.card_number_et, "field 'cardNumberEt'", EditText.class);
    target.bindCardSuccessRl = finder.findRequiredViewAsType(source, R.id.bind_card_success_rl, "field 'bindCardSuccessRl'", RelativeLayout.class);
    target.submitTv = finder.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.bindCardRl = null;
    target.cardAccountEt = null;
    target.bankNameEt = null;
    target.cardNumberEt = null;
    target.bindCardSuccessRl = null;
    target.submitTv = null;

    this.target = null;
  }
}
