/*
 * Connects SPCouponCenterActivity to its layout. The constructor finds each view by ID, stores it
 * in the activity's field and attaches click listeners that forward to onViewClicked for the three
 * sort tabs. It keeps its own references to those three clickable views so that unbind can detach
 * their listeners. unbind clears every field it set and then its target, so a second call throws.
 */
package com.welderex.yo.activity.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SPCouponCenterActivity_ViewBinding<T extends SPCouponCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener, because target.defaultTv is already null by
   * then.
   */
  private View viewDefaultTv;

  private View viewAboutExpireLay;

  private View viewMaxFaceValueLay;

  public SPCouponCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the ID is absent from the bound layout,
    // so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.default_tv, "field 'defaultTv' and method 'onViewClicked'");
    target.defaultTv = finder.castView(view, R.id.default_tv, "field 'defaultTv'", TextView.class);
    viewDefaultTv = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the next frame, so a
    // burst of taps on a tab triggers fewer reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.aboutExpireTv = finder.findRequiredViewAsType(source, R.id.about_expire_tv, "field 'aboutExpireTv'", TextView.class);
    target.aboutExpireIv = finder.findRequiredViewAsType(source, R.id.about_expire_iv, "field 'aboutExpireIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_expire_lay, "field 'aboutExpireLay' and method 'onViewClicked'");
    target.aboutExpireLay = finder.castView(view, R.id.about_expire_lay, "field 'aboutExpireLay'", LinearLayout.class);
    viewAboutExpireLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maxFaceValueTv = finder.findRequiredViewAsType(source, R.id.max_face_value_tv, "field 'maxFaceValueTv'", TextView.class);
    target.maxFaceValueIv = finder.findRequiredViewAsType(source, R.id.max_face_value_iv, "field 'maxFaceValueIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.max_face_value_lay, "field 'maxFaceValueLay' and method 'onViewClicked'");
    target.maxFaceValueLay = finder.castView(view, R.id.max_face_value_lay, "field 'maxFaceValueLay'", LinearLayout.class);
    viewMaxFaceValueLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are also required, so binding fails if any of them is missing from the
    // layout.
    target.couponRv = finder.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", SuperRefreshRecyclerView.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.coupon_center_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check catches a repeated unbind, since the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultTv = null;
    target.aboutExpireTv = null;
    target.aboutExpireIv = null;
    target.aboutExpireLay = null;
    target.maxFaceValueTv = null;
    target.maxFaceValueIv = null;
    target.maxFaceValueLay = null;
    target.couponRv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching each listener drops its reference to target before the saved view is released.
    viewDefaultTv.setOnClickListener(null);
    viewDefaultTv = null;
    viewAboutExpireLay.setOnClickListener(null);
    viewAboutExpireLay = null;
    viewMaxFaceValueLay.setOnClickListener(null);
    viewMaxFaceValueLay = null;

    this.target = null;
  }
}
