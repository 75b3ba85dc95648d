/*
 * Fills the top-up activity's @BindView fields by looking up each view id in the given source and
 * casting it to the field's type. unbind sets every one of those fields back to null.
 */
package com.welderex.yo.activity.person.catipal;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPTopUpActivity_ViewBinding<T extends SPTopUpActivity> implements Unbinder {
  protected T target;

  public SPTopUpActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string passed with each lookup names the target field, for use in the finder's message
    // if the lookup does not succeed.
    target.balanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.chargeEt = finder.findRequiredViewAsType(source, R.id.charge_et, "field 'chargeEt'", EditText.class);
    target.clearImg = finder.findRequiredViewAsType(source, R.id.clear_img, "field 'clearImg'", ImageView.class);
    target.chargeTv1 = finder.findRequiredViewAsType(source, R.id.charge_tv1, "field 'chargeTv1'", TextView.class);
    target.chargeTv2 = finder.findRequiredViewAsType(source, R.id.charge_tv2, "field 'chargeTv2'", TextView.class);
    target.chargeTv3 = finder.findRequiredViewAsType(source, R.id.charge_tv3, "field 'chargeTv3'", TextView.class);
    target.nextTv = finder.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balanceTv = null;
    target.chargeEt = null;
    target.clearImg = null;
    target.chargeTv1 = null;
    target.chargeTv2 = null;
    target.chargeTv3 = null;
    target.nextTv = null;

    this.target = null;
  }
}
