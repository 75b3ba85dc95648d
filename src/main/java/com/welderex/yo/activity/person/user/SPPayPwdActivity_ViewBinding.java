/*
 * Assigns each of SPPayPwdActivity's nine bound view fields from source by id and type, and unbind
 * nulls them all again. No click listeners are set here, so unbinding only clears fields.
 */
package com.welderex.yo.activity.person.user;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPPayPwdActivity_ViewBinding<T extends SPPayPwdActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were cleared.
   */
  protected T target;

  public SPPayPwdActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a view missing from source, or of another type, makes binding fail
    // instead of leaving the field null.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.validateLayout = finder.findRequiredViewAsType(source, R.id.validate_layout, "field 'validateLayout'", RelativeLayout.class);
    target.tvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.editPicCode = finder.findRequiredViewAsType(source, R.id.edit_pic_code, "field 'editPicCode'", EditText.class);
    target.tvRandCode = finder.findRequiredViewAsType(source, R.id.txt_rand_code, "field 'tvRandCode'", TextView.class);
    target.editVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'editVerificationCode'", EditText.class);
    target.btnVerification = finder.findRequiredViewAsType(source, R.id.btn_verification_code, "field 'btnVerification'", TextView.class);
    target.edPwd = finder.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.ok_btn, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, which is why CheckCodeCountTimer checks
    // btnVerification before using it.
    target.titleBar = null;
    target.validateLayout = null;
    target.tvPhoneNumber = null;
    target.editPicCode = null;
    target.tvRandCode = null;
    target.editVerificationCode = null;
    target.btnVerification = null;
    target.edPwd = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
