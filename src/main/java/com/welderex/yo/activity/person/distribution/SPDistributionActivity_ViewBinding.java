/*
 * Connects an activity's distribution menu to its layout. For each of five entries the constructor
 * finds an icon, a label and a clickable row, stores them in the activity's fields, and attaches a
 * click listener that forwards to the activity's single onViewClicked. The rows are also kept here
 * so that unbind can detach their listeners. Construction needs the layout already in place, and
 * unbind may run only once.
 */
package com.welderex.yo.activity.person.distribution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPDistributionActivity_ViewBinding<T extends SPDistributionActivity> implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this row's click listener; the four row fields below serve the
   * same purpose.
   */
  private View viewDistributionCenterLl;

  private View viewMyTeamLl;

  private View viewMyAccountLl;

  private View viewDistributionOrdersLl;

  private View viewMyOnlineStoreLl;

  /**
   * Each lookup throws if the id is absent from source or the view has the wrong type, naming the
   * quoted field, so a layout missing any of the fifteen views fails here. target is final because
   * the anonymous listeners capture it.
   */
  public SPDistributionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.distributionCenterIv = finder.findRequiredViewAsType(source, R.id.distribution_center_iv, "field 'distributionCenterIv'", ImageView.class);
    target.distributionCenterTv = finder.findRequiredViewAsType(source, R.id.distribution_center_tv, "field 'distributionCenterTv'", TextView.class);
    // The row is fetched untyped first so the same reference can go both into the typed activity
    // field and into viewDistributionCenterLl.
    view = finder.findRequiredView(source, R.id.distribution_center_ll, "field 'distributionCenterLl' and method 'onViewClicked'");
    target.distributionCenterLl = finder.castView(view, R.id.distribution_center_ll, "field 'distributionCenterLl'", LinearLayout.class);
    viewDistributionCenterLl = view;
    // The debouncing listener ignores repeat clicks arriving before the first is handled. All five
    // rows call the same method with the clicked view, so per-row behavior depends on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTeamIv = finder.findRequiredViewAsType(source, R.id.my_team_iv, "field 'myTeamIv'", ImageView.class);
    target.myTeamTv = finder.findRequiredViewAsType(source, R.id.my_team_tv, "field 'myTeamTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_team_ll, "field 'myTeamLl' and method 'onViewClicked'");
    target.myTeamLl = finder.castView(view, R.id.my_team_ll, "field 'myTeamLl'", LinearLayout.class);
    viewMyTeamLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myAccountIv = finder.findRequiredViewAsType(source, R.id.my_account_iv, "field 'myAccountIv'", ImageView.class);
    target.myAccountTv = finder.findRequiredViewAsType(source, R.id.my_account_tv, "field 'myAccountTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_account_ll, "field 'myAccountLl' and method 'onViewClicked'");
    target.myAccountLl = finder.castView(view, R.id.my_account_ll, "field 'myAccountLl'", LinearLayout.class);
    viewMyAccountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.distributionOrdersIv = finder.findRequiredViewAsType(source, R.id.distribution_orders_iv, "field 'distributionOrdersIv'", ImageView.class);
    target.distributionOrdersTv = finder.findRequiredViewAsType(source, R.id.distribution_orders_tv, "field 'distributionOrdersTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.distribution_orders_ll, "field 'distributionOrdersLl' and method 'onViewClicked'");
    target.distributionOrdersLl = finder.castView(view, R.id.distribution_orders_ll, "field 'distributionOrdersLl'", LinearLayout.class);
    viewDistributionOrdersLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myOnlineStoreIv = finder.findRequiredViewAsType(source, R.id.my_online_store_iv, "field 'myOnlineStoreIv'", ImageView.class);
    target.myOnlineStoreTv = finder.findRequiredViewAsType(source, R.id.my_online_store_tv, "field 'myOnlineStoreTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_online_store_ll, "field 'myOnlineStoreLl' and method 'onViewClicked'");
    target.myOnlineStoreLl = finder.castView(view, R.id.my_online_store_ll, "field 'myOnlineStoreLl'", LinearLayout.class);
    viewMyOnlineStoreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears all fifteen view fields, then removes each row listener; every listener captures
   * target, so leaving them attached would keep the activity reachable from its views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.distributionCenterIv = null;
    target.distributionCenterTv = null;
    target.distributionCenterLl = null;
    target.myTeamIv = null;
    target.myTeamTv = null;
    target.myTeamLl = null;
    target.myAccountIv = null;
    target.myAccountTv = null;
    target.myAccountLl = null;
    target.distributionOrdersIv = null;
    target.distributionOrdersTv = null;
    target.distributionOrdersLl = null;
    target.myOnlineStoreIv = null;
    target.myOnlineStoreTv = null;
    target.myOnlineStoreLl = null;

    // No null checks are needed: these fields are set in the constructor and cleared only here,
    // after the target check.
    viewDistributionCenterLl.setOnClickListener(null);
    viewDistributionCenterLl = null;
    viewMyTeamLl.setOnClickListener(null);
    viewMyTeamLl = null;
    viewMyAccountLl.setOnClickListener(null);
    viewMyAccountLl = null;
    viewDistributionOrdersLl.setOnClickListener(null);
    viewDistributionOrdersLl = null;
    viewMyOnlineStoreLl.setOnClickListener(null);
    viewMyOnlineStoreLl = null;

    // Cleared last so the check at the top rejects a second call.
    this.target = null;
  }
}
