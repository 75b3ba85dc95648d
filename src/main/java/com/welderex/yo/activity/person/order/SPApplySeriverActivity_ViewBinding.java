/*
 * Wires the views of an SPApplySeriverActivity to its fields and later releases them. The
 * constructor resolves each field from source by resource id, checking both that the view exists
 * and that it has the expected class, and keeps the activity in target. unbind then nulls every
 * field the constructor set and drops target, so one instance binds once and unbinds once, in that
 * order.
 */
package com.welderex.yo.activity.person.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.NoScrollGridView;

public class SPApplySeriverActivity_ViewBinding<T extends SPApplySeriverActivity> implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind and null afterwards,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * source is where views are searched, through finder; a lookup that finds no view with the id,
   * or one of another class, throws, so a layout missing any of these ids fails here rather than
   * later when a field is read.
   */
  public SPApplySeriverActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field and only shows up in the message of the exception thrown
    // when this lookup fails.
    target.applyRl = finder.findRequiredViewAsType(source, R.id.apply_rl, "field 'applyRl'", RelativeLayout.class);
    target.goodImg = finder.findRequiredViewAsType(source, R.id.goodImg, "field 'goodImg'", ImageView.class);
    target.goodName = finder.findRequiredViewAsType(source, R.id.goodName, "field 'goodName'", TextView.class);
    target.goodPrice = finder.findRequiredViewAsType(source, R.id.goodPrice, "field 'goodPrice'", TextView.class);
    target.goodNum = finder.findRequiredViewAsType(source, R.id.goodNum, "field 'goodNum'", TextView.class);
    target.connectBtn = finder.findRequiredViewAsType(source, R.id.connect_btn, "field 'connectBtn'", TextView.class);
    target.servicebtn1 = finder.findRequiredViewAsType(source, R.id.servicebtn1, "field 'servicebtn1'", TextView.class);
    target.servicebtn2 = finder.findRequiredViewAsType(source, R.id.servicebtn2, "field 'servicebtn2'", TextView.class);
    target.servicebtn3 = finder.findRequiredViewAsType(source, R.id.servicebtn3, "field 'servicebtn3'", TextView.class);
    target.servicebtn4 = finder.findRequiredViewAsType(source, R.id.servicebtn4, "field 'servicebtn4'", TextView.class);
    // The minus button, count field and plus button are found under ids with a cart_ prefix, so
    // those exact ids must stay in this activity's layout.
    target.minusBtn = finder.findRequiredViewAsType(source, R.id.cart_minus_btn, "field 'minusBtn'", Button.class);
    target.countEtxtv = finder.findRequiredViewAsType(source, R.id.cart_count_dtxtv, "field 'countEtxtv'", EditText.class);
    target.plusBtn = finder.findRequiredViewAsType(source, R.id.cart_plus_btn, "field 'plusBtn'", Button.class);
    target.reportImg = finder.findRequiredViewAsType(source, R.id.reportImg, "field 'reportImg'", ImageView.class);
    target.noreportImg = finder.findRequiredViewAsType(source, R.id.noreportImg, "field 'noreportImg'", ImageView.class);
    target.reasonView = finder.findRequiredViewAsType(source, R.id.reasonView, "field 'reasonView'", TextView.class);
    target.reasonTv = finder.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.problemEt = finder.findRequiredViewAsType(source, R.id.problemEt, "field 'problemEt'", EditText.class);
    target.tvtSum = finder.findRequiredViewAsType(source, R.id.tvt_sum, "field 'tvtSum'", TextView.class);
    target.picGrid = finder.findRequiredViewAsType(source, R.id.picGrid, "field 'picGrid'", NoScrollGridView.class);
    target.addImg = finder.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
    target.storeAddress = finder.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddress'", TextView.class);
    target.servicePhone = finder.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    // hasgoodLL and nogoodLL are both required lookups, so both containers must exist in the
    // layout regardless of which one the activity shows.
    target.hasgoodLL = finder.findRequiredViewAsType(source, R.id.hasgoodLL, "field 'hasgoodLL'", LinearLayout.class);
    target.nogoodLL = finder.findRequiredViewAsType(source, R.id.nogoodLL, "field 'nogoodLL'", LinearLayout.class);
    target.applyPriceTv = finder.findRequiredViewAsType(source, R.id.apply_price_tv, "field 'applyPriceTv'", TextView.class);
    target.commitBtn = finder.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
  }

  /**
   * Clears the same 27 fields the constructor assigns; a field added to one list must be added to
   * the other, or the activity keeps a stale view reference after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyRl = null;
    target.goodImg = null;
    target.goodName = null;
    target.goodPrice = null;
    target.goodNum = null;
    target.connectBtn = null;
    target.servicebtn1 = null;
    target.servicebtn2 = null;
    target.servicebtn3 = null;
    target.servicebtn4 = null;
    target.minusBtn = null;
    target.countEtxtv = null;
    target.plusBtn = null;
    target.reportImg = null;
    target.noreportImg = null;
    target.reasonView = null;
    target.reasonTv = null;
    target.problemEt = null;
    target.tvtSum = null;
    target.picGrid = null;
    target.addImg = null;
    target.storeAddress = null;
    target.servicePhone = null;
    target.hasgoodLL = null;
    target.nogoodLL = null;
    target.applyPriceTv = null;
    target.commitBtn = null;

    // Dropping target last is what arms the check above for any later call.
    this.target = null;
  }
}
