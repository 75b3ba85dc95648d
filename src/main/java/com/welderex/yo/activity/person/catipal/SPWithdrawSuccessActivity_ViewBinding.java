/*
 * Binds the submit_tv view of SPWithdrawSuccessActivity into its submitTv field and clears that
 * field again on unbind.
 */
package com.welderex.yo.activity.person.catipal;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPWithdrawSuccessActivity_ViewBinding<T extends SPWithdrawSuccessActivity> implements Unbinder {
  protected T target;

  public SPWithdrawSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.submitTv = finder.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one drops the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.submitTv = null;

    this.target = null;
  }
}
