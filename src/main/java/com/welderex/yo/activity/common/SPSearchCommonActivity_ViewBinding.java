/*
 * Looks up the four view fields of SPSearchCommonActivity and wires the clear-history icon to
 * onButtonClick, while unbind sets the fields to null and detaches that listener. The clicked view
 * is kept in its own field because unbind still needs it after the target's fields are cleared.
 */
package com.welderex.yo.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.SPSearchView;
import com.welderex.yo.widget.tagview.FlowLayout;

public class SPSearchCommonActivity_ViewBinding<T extends SPSearchCommonActivity> implements Unbinder {
  protected T target;

  private View viewIvClearHistory;

  public SPSearchCommonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so the description names both, and
    // castView then checks that the view is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onButtonClick'");
    target.ivClearHistory = finder.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    // DebouncingOnClickListener drops further clicks until the reset it posts to the main thread
    // has run, so a fast double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.searchView = finder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SPSearchView.class);
    target.flHot = finder.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", FlowLayout.class);
    target.flHistory = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClearHistory = null;
    target.searchView = null;
    target.flHot = null;
    target.flHistory = null;

    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;

    this.target = null;
  }
}
