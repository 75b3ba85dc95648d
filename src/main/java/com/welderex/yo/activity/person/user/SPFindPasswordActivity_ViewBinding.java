/*
 * Wires fifteen views from source into fields of SPFindPasswordActivity, then releases them on
 * unbind. The constructor resolves each id through the Finder and casts it to the declared widget
 * type. unbind nulls the same fields and then drops its own target reference, so each instance can
 * be unbound only once. The target field is the only state shared between the two steps.
 */
package com.welderex.yo.activity.person.user;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.SwitchButton;

public class SPFindPasswordActivity_ViewBinding<T extends SPFindPasswordActivity> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public SPFindPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup here is required: Butter Knife's Finder throws if the id is absent from source
    // or the view is not of the given class, and the quoted field description is put into that
    // error message.
    target.randomCodeView = finder.findRequiredViewAsType(source, R.id.txt_rand_code, "field 'randomCodeView'", ImageView.class);
    target.txtAccountName = finder.findRequiredViewAsType(source, R.id.account_name, "field 'txtAccountName'", EditText.class);
    target.txtRandCode = finder.findRequiredViewAsType(source, R.id.check_code_edtv, "field 'txtRandCode'", EditText.class);
    target.mLayoutFirst = finder.findRequiredViewAsType(source, R.id.layout_first, "field 'mLayoutFirst'", RelativeLayout.class);
    target.mLayoutSecond = finder.findRequiredViewAsType(source, R.id.layout_second, "field 'mLayoutSecond'", RelativeLayout.class);
    target.mLayoutThird = finder.findRequiredViewAsType(source, R.id.layout_third, "field 'mLayoutThird'", RelativeLayout.class);
    target.btnNextOne = finder.findRequiredViewAsType(source, R.id.btn_first_next, "field 'btnNextOne'", Button.class);
    target.btnNextTwo = finder.findRequiredViewAsType(source, R.id.btn_second_next, "field 'btnNextTwo'", Button.class);
    target.btnDone = finder.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.txtPhoneNumber = finder.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.txtAccountNumber = finder.findRequiredViewAsType(source, R.id.txt_account_name, "field 'txtAccountNumber'", TextView.class);
    target.txtVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'txtVerificationCode'", EditText.class);
    target.btnVerification = finder.findRequiredViewAsType(source, R.id.btn_verification_code, "field 'btnVerification'", Button.class);
    target.btnShowPwd = finder.findRequiredViewAsType(source, R.id.btn_show_pwd, "field 'btnShowPwd'", SwitchButton.class);
    target.txtNewPwd = finder.findRequiredViewAsType(source, R.id.txt_new_pwd, "field 'txtNewPwd'", EditText.class);
  }

  /**
   * Nulls every field the constructor set, so the activity no longer references its views; this
   * list has to stay in step with the constructor whenever a binding is added or removed.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.randomCodeView = null;
    target.txtAccountName = null;
    target.txtRandCode = null;
    target.mLayoutFirst = null;
    target.mLayoutSecond = null;
    target.mLayoutThird = null;
    target.btnNextOne = null;
    target.btnNextTwo = null;
    target.btnDone = null;
    target.txtPhoneNumber = null;
    target.txtAccountNumber = null;
    target.txtVerificationCode = null;
    target.btnVerification = null;
    target.btnShowPwd = null;
    target.txtNewPwd = null;

    // Clearing target is what makes the guard above throw on a second unbind call.
    this.target = null;
  }
}
