/*
 * Finds the account field, name field and submit button by id and stores them in the activity.
 * unbind() sets them back to null, so the binding stops pointing at the views after teardown.
 */
package com.welderex.yo.activity.person.catipal;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPBindAliActivity_ViewBinding<T extends SPBindAliActivity> implements Unbinder {
  protected T target;

  public SPBindAliActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.accountEt = finder.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.userEt = finder.findRequiredViewAsType(source, R.id.user_et, "field 'userEt'", EditText.class);
    target.sureTv = finder.findRequiredViewAsType(source, R.id.sure_tv, "field 'sureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountEt = null;
    target.userEt = null;
    target.sureTv = null;

    this.target = null;
  }
}
