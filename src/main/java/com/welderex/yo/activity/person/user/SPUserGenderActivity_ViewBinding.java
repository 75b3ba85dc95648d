/*
 * Fills SPUserGenderActivity's title bar and three option fields from a source by resource id, and
 * sends clicks on the three options to onViewClicked. Each lookup throws in the constructor if the
 * id is missing or the view has the wrong class. unbind nulls the four fields, removes the three
 * listeners, and clears the target so that a second call throws.
 */
package com.welderex.yo.activity.person.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPUserGenderActivity_ViewBinding<T extends SPUserGenderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners installed in the constructor.
   */
  private View viewTvAny;

  private View viewTvMale;

  private View viewTvFemale;

  public SPUserGenderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // Each option is both a field and a click source, so it is fetched once as a View, then cast
    // for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.tv_any, "field 'tvAny' and method 'onViewClicked'");
    target.tvAny = finder.castView(view, R.id.tv_any, "field 'tvAny'", TextView.class);
    viewTvAny = view;
    // The debouncing listener hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    viewTvFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvAny = null;
    target.tvMale = null;
    target.tvFemale = null;

    viewTvAny.setOnClickListener(null);
    viewTvAny = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
    viewTvFemale.setOnClickListener(null);
    viewTvFemale = null;

    this.target = null;
  }
}
