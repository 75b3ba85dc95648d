/*
 * Binds a SPCollectListActivity's MagicIndicator and ViewPager fields to views found in source,
 * and nulls them on unbind so no view references stay behind.
 */
package com.welderex.yo.activity.person;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCollectListActivity_ViewBinding<T extends SPCollectListActivity> implements Unbinder {
  protected T target;

  public SPCollectListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a view of the named class, or binding stops with an error naming the
    // field.
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.collect_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
