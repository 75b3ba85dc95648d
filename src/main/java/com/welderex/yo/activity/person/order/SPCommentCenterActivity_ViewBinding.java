/*
 * Binds the title bar, tab indicator and pager of an SPCommentCenterActivity to its fields by
 * resource id and nulls them again on unbind. Each lookup fails if the view is absent or of
 * another class, and unbind works once, since a second call finds target null and throws.
 */
package com.welderex.yo.activity.person.order;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCommentCenterActivity_ViewBinding<T extends SPCommentCenterActivity> implements Unbinder {
  protected T target;

  public SPCommentCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // The pager is found under order_view_pager, an id this activity's layout must provide.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    this.target = null;
  }
}
