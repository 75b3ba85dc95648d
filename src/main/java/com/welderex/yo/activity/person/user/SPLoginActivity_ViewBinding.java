/*
 * Binds the login screen's views into an SPLoginActivity through Butter Knife's Finder, and sends
 * clicks on five of them to the same target.onClickListener. The constructor looks up each view by
 * id and casts it into the matching target field. For each clickable view it also keeps the View
 * in a private field, so unbind can detach the listener later. unbind nulls the target's eleven
 * view fields, removes and drops the five listeners, and then clears target, so a second call
 * throws. Every id must exist in the source, or the constructor fails before the remaining
 * bindings run.
 */
package com.welderex.yo.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPLoginActivity_ViewBinding<T extends SPLoginActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener without
   * going through the target's fields, which it has already nulled.
   */
  private View viewLlLoginWxauth;

  private View viewImgViewPwd;

  private View viewBtnLoginSendCode;

  private View viewIvCheck;

  private View viewIvLoginBack;

  public SPLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description only names the binding in the failure Butter Knife raises when the id
    // is missing from the source.
    view = finder.findRequiredView(source, R.id.ll_login_wxauth, "field 'llLoginWxAuth' and method 'onClickListener'");
    target.llLoginWxAuth = finder.castView(view, R.id.ll_login_wxauth, "field 'llLoginWxAuth'", LinearLayout.class);
    viewLlLoginWxauth = view;
    // All five handlers forward to the single target.onClickListener, which has to tell the views
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the captured constructor argument, not this.target. unbind removes this
        // listener, so it cannot fire after that field is cleared.
        target.onClickListener(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored View
    // reference.
    target.txtPhoneNum = finder.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'txtPhoneNum'", EditText.class);
    target.txtPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'txtPassword'", EditText.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    view = finder.findRequiredView(source, R.id.img_view_pwd, "field 'imgViewPwd' and method 'onClickListener'");
    target.imgViewPwd = finder.castView(view, R.id.img_view_pwd, "field 'imgViewPwd'", ImageButton.class);
    viewImgViewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.protocolView = finder.findRequiredViewAsType(source, R.id.txt_law_info, "field 'protocolView'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.btn_login_send_code, "field 'sendCodeBtn' and method 'onClickListener'");
    target.sendCodeBtn = finder.castView(view, R.id.btn_login_send_code, "field 'sendCodeBtn'", Button.class);
    viewBtnLoginSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLoginMethod = finder.findRequiredViewAsType(source, R.id.ll_login_method, "field 'mLoginMethod'", ConstraintLayout.class);
    target.mLoginCodeLl = finder.findRequiredViewAsType(source, R.id.cl_other_mobile, "field 'mLoginCodeLl'", ConstraintLayout.class);
    target.mLoginAuthBtn = finder.findRequiredViewAsType(source, R.id.tv_login_mobile, "field 'mLoginAuthBtn'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClickListener'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The back button has a handler but no field, so viewIvLoginBack is the only reference kept to
    // it.
    view = finder.findRequiredView(source, R.id.iv_login_back, "method 'onClickListener'");
    viewIvLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llLoginWxAuth = null;
    target.txtPhoneNum = null;
    target.txtPassword = null;
    target.btnLogin = null;
    target.imgViewPwd = null;
    target.protocolView = null;
    target.sendCodeBtn = null;
    target.mLoginMethod = null;
    target.mLoginCodeLl = null;
    target.mLoginAuthBtn = null;
    target.mIvCheck = null;

    // Listeners are removed through the stored views. This is the only way to reach the back
    // button, which has no target field.
    viewLlLoginWxauth.setOnClickListener(null);
    viewLlLoginWxauth = null;
    viewImgViewPwd.setOnClickListener(null);
    viewImgViewPwd = null;
    viewBtnLoginSendCode.setOnClickListener(null);
    viewBtnLoginSendCode = null;
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewIvLoginBack.setOnClickListener(null);
    viewIvLoginBack = null;

    this.target = null;
  }
}
