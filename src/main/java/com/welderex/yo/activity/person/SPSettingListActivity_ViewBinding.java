/*
 * Connects SPSettingListActivity's title bar, settings list and exit button to views found in
 * source, and sends debounced exit-button clicks to onViewClick; unbind reverses all of this and
 * may run only once.
 */
package com.welderex.yo.activity.person;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPSettingListActivity_ViewBinding<T extends SPSettingListActivity> implements Unbinder {
  protected T target;

  private View viewExitBtn;

  public SPSettingListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.lvSetting = finder.findRequiredViewAsType(source, R.id.setting_listv, "field 'lvSetting'", ListView.class);
    // The exit button is fetched as a plain View first so the same reference can be kept and its
    // listener removed in unbind.
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClick'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'", TextView.class);
    viewExitBtn = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.lvSetting = null;
    target.exitBtn = null;

    // Clearing the listener stops later clicks from reaching onViewClick on a target whose fields
    // are now null.
    viewExitBtn.setOnClickListener(null);
    viewExitBtn = null;

    this.target = null;
  }
}
