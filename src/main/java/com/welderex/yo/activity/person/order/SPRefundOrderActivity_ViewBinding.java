/*
 * Looks up the refund screen's five required views by id and stores them in the target's fields,
 * then sets those fields back to null on unbind.
 */
package com.welderex.yo.activity.person.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPRefundOrderActivity_ViewBinding<T extends SPRefundOrderActivity> implements Unbinder {
  protected T target;

  public SPRefundOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is not found or the view has
    // another type, so the layout and the field types must agree.
    target.refundReasonRl = finder.findRequiredViewAsType(source, R.id.refund_reason_rl, "field 'refundReasonRl'", RelativeLayout.class);
    target.refundReason = finder.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.refundContact = finder.findRequiredViewAsType(source, R.id.refund_contact, "field 'refundContact'", EditText.class);
    target.refundMobile = finder.findRequiredViewAsType(source, R.id.refund_mobile, "field 'refundMobile'", EditText.class);
    target.refundBtn = finder.findRequiredViewAsType(source, R.id.refund_btn, "field 'refundBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refundReasonRl = null;
    target.refundReason = null;
    target.refundContact = null;
    target.refundMobile = null;
    target.refundBtn = null;

    // Dropping the target reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
