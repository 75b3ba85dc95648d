/*
 * Assigns the privacy policy screen's text view from the layout, and clears it on unbind. A second
 * unbind throws. A missing or wrongly typed view throws at bind time.
 */
package com.welderex.yo.activity.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPPrivacyPolicyActivity_ViewBinding<T extends SPPrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public SPPrivacyPolicyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textTv = finder.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTv = null;

    this.target = null;
  }
}
