/*
 * Fills ShipReturnActivity's five view fields by id and routes clicks on the commit and courier
 * views to its onViewClicked, which tells them apart by view id. Both clickable views are kept in
 * fields so unbind can detach their listeners. unbind then nulls the activity's fields and the
 * target, and a second call throws.
 */
package com.welderex.yo.activity_new.orderreturn.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class ShipReturnActivity_ViewBinding<T extends ShipReturnActivity> implements Unbinder {
  protected T target;

  private View commitView;
  private View shipCompanyView;

  public ShipReturnActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View source1;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etShipNumber = finder.findRequiredViewAsType(source, R.id.et_ship_number, "field 'etShipNumber'", EditText.class);
    // The view is fetched untyped so the same reference can be cast into the field and also
    // receive the listener. The description names both uses in any missing-view error.
    source1 = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(source1, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = source1;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on commit does
    // not run onViewClicked twice in a row.
    source1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    source1 = finder.findRequiredView(source, R.id.tv_ship_company, "field 'tvShipCompany' and method 'onViewClicked'");
    target.tvShipCompany = finder.castView(source1, R.id.tv_ship_company, "field 'tvShipCompany'", TextView.class);
    shipCompanyView = source1;
    source1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etShipNumber = null;
    target.tvCommit = null;
    target.rlBottom = null;
    target.tvShipCompany = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back at the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    shipCompanyView.setOnClickListener(null);
    shipCompanyView = null;

    this.target = null;
  }
}
