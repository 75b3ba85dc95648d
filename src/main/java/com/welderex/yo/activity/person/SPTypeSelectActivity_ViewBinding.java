/*
 * Wires SPTypeSelectActivity to its layout. The constructor puts a title TextView and a ListView
 * into the activity's fields, then attaches click listeners to five views, and all five forward to
 * the one onViewClick method. Each clickable view is kept in a private field so that unbind can
 * later detach its listener. unbind clears the activity fields and the listeners and then drops
 * the target, so it may run only once per binding.
 */
package com.welderex.yo.activity.person;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPTypeSelectActivity_ViewBinding<T extends SPTypeSelectActivity> implements Unbinder {
  protected T target;

  private View rbFirst;

  private View rbSecond;

  private View rbThird;

  private View btnBack;

  private View btnRight;

  public SPTypeSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view is not of the given type, and the
    // quoted text names the field in that error.
    target.tvTittle = finder.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.lvCity = finder.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_first, "method 'onViewClick'");
    rbFirst = view;
    // The debouncing listener ignores clicks that repeat in quick succession, and onViewClick must
    // tell the five views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_second, "method 'onViewClick'");
    rbSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_third, "method 'onViewClick'");
    rbThird = view;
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
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onViewClick'");
    btnRight = view;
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
    // A null target means unbind already ran, so a second call throws instead of dereferencing the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTittle = null;
    target.lvCity = null;

    rbFirst.setOnClickListener(null);
    rbFirst = null;
    rbSecond.setOnClickListener(null);
    rbSecond = null;
    rbThird.setOnClickListener(null);
    rbThird = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnRight.setOnClickListener(null);
    btnRight = null;

    this.target = null;
  }
}
