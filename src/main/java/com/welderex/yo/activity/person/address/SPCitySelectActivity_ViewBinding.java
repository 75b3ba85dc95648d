/*
 * Wires SPCitySelectActivity to its layout. The constructor stores the ListView and a Button in
 * the activity's fields, then hooks six views to the activity's single onViewClick method: the
 * right button, four rb_ views and the back button. Each clickable view is held in a private field
 * so that unbind can remove its listener. unbind nulls the activity fields, detaches every
 * listener and finally clears the target, so a second call fails.
 */
package com.welderex.yo.activity.person.address;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPCitySelectActivity_ViewBinding<T extends SPCitySelectActivity> implements Unbinder {
  protected T target;

  private View btnRightView;

  private View rbProvince;

  private View rbCity;

  private View rbDistrict;

  private View rbTown;

  private View btnBack;

  public SPCitySelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lvCity = finder.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    View view;
    // btn_right is both a field and a click target, so it is looked up once and then cast. The
    // untyped view is also kept in btnRightView, so unbind can still reach it after
    // target.btnRight has been cleared.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClick'");
    // castView fails if the view with this id is not a Button.
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_province, "method 'onViewClick'");
    rbProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_city, "method 'onViewClick'");
    rbCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_district, "method 'onViewClick'");
    rbDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_town, "method 'onViewClick'");
    rbTown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on the view fields that
    // the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCity = null;
    target.btnRight = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    rbProvince.setOnClickListener(null);
    rbProvince = null;
    rbCity.setOnClickListener(null);
    rbCity = null;
    rbDistrict.setOnClickListener(null);
    rbDistrict = null;
    rbTown.setOnClickListener(null);
    rbTown = null;
    btnBack.setOnClickListener(null);
    btnBack = null;

    this.target = null;
  }
}
