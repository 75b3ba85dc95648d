/*
 * Looks up the password screen's views in source and assigns them to the activity's fields, wiring
 * the OK button's debounced click to onViewClick; unbind reverses all of this.
 */
package com.welderex.yo.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPModifyPasswordActivity_ViewBinding<T extends SPModifyPasswordActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's submitBtn
   * field has been nulled.
   */
  private View submitBtnView;

  public SPModifyPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.oldPwdEdtv = finder.findRequiredViewAsType(source, R.id.old_password_edtv, "field 'oldPwdEdtv'", EditText.class);
    target.newPwdEdtv = finder.findRequiredViewAsType(source, R.id.password_edtv, "field 'newPwdEdtv'", EditText.class);
    target.rePwdEdtv = finder.findRequiredViewAsType(source, R.id.repassword_edtv, "field 'rePwdEdtv'", EditText.class);
    // The button is found once as a plain View and then cast, so one lookup serves both the field
    // and the listener; a missing view makes the required lookup fail here.
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'submitBtn' and method 'onViewClick'");
    target.submitBtn = finder.castView(view, R.id.ok_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast with this exception instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldPwdEdtv = null;
    target.newPwdEdtv = null;
    target.rePwdEdtv = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
