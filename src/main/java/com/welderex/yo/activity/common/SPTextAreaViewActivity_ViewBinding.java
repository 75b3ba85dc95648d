/*
 * Binds the value edit text and the limit label of SPTextAreaViewActivity and routes clicks on
 * ok_btn to onButtonClick; unbind undoes both steps.
 */
package com.welderex.yo.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPTextAreaViewActivity_ViewBinding<T extends SPTextAreaViewActivity> implements Unbinder {
  protected T target;

  /**
   * The OK button has no field on the target, so unbind can reach it to remove the listener only
   * through this reference.
   */
  private View viewOkBtn;

  public SPTextAreaViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.valueEtv = finder.findRequiredViewAsType(source, R.id.value_edtv, "field 'valueEtv'", EditText.class);
    target.limitTxtv = finder.findRequiredViewAsType(source, R.id.limit_txtv, "field 'limitTxtv'", TextView.class);
    // findRequiredView throws if ok_btn is missing from the layout, and clicks go through a
    // debouncing listener so a fast double tap triggers one call.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'onButtonClick'");
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valueEtv = null;
    target.limitTxtv = null;

    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;

    this.target = null;
  }
}
