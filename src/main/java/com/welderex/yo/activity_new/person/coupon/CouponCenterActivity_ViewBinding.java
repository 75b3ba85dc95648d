/*
 * Binds CouponCenterActivity's views and click handlers, and clears them again. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it. The three tab
 * views also get a debouncing click listener that calls onViewClicked. unbind nulls every field,
 * detaches those listeners, and can run only once.
 */
package com.welderex.yo.activity_new.person.coupon;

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

public class CouponCenterActivity_ViewBinding<T extends CouponCenterActivity> implements Unbinder {
  protected T target;

  /**
   * These three keep the clickable views so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewDefaultTv;

  private View viewAboutExpireLay;

  private View viewMaxFaceValueLay;

  public CouponCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the source. The description names both the
    // field and the method that need the view, so that failure points at both.
    view = finder.findRequiredView(source, R.id.default_tv, "field 'defaultTv' and method 'onViewClicked'");
    target.defaultTv = finder.castView(view, R.id.default_tv, "field 'defaultTv'", TextView.class);
    viewDefaultTv = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.aboutExpireTv = finder.findRequiredViewAsType(source, R.id.about_expire_tv, "field 'aboutExpireTv'", TextView.class);
    target.aboutExpireIv = finder.findRequiredViewAsType(source, R.id.about_expire_iv, "field 'aboutExpireIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_expire_lay, "field 'aboutExpireLay' and method 'onViewClicked'");
    target.aboutExpireLay = finder.castView(view, R.id.about_expire_lay, "field 'aboutExpireLay'", LinearLayout.class);
    viewAboutExpireLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.maxFaceValueTv = finder.findRequiredViewAsType(source, R.id.max_face_value_tv, "field 'maxFaceValueTv'", TextView.class);
    target.maxFaceValueIv = finder.findRequiredViewAsType(source, R.id.max_face_value_iv, "field 'maxFaceValueIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.max_face_value_lay, "field 'maxFaceValueLay' and method 'onViewClicked'");
    target.maxFaceValueLay = finder.castView(view, R.id.max_face_value_lay, "field 'maxFaceValueLay'", LinearLayout.class);
    viewMaxFaceValueLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couponRv = finder.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", SuperRefreshRecyclerView.class);
    target.mMagicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.coupon_center_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of acting on null
    // views.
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

    // Listeners are detached through the saved views, since the target's fields were already
    // nulled above.
    viewDefaultTv.setOnClickListener(null);
    viewDefaultTv = null;
    viewAboutExpireLay.setOnClickListener(null);
    viewAboutExpireLay = null;
    viewMaxFaceValueLay.setOnClickListener(null);
    viewMaxFaceValueLay = null;

    // Clearing target is what makes a repeat unbind throw.
    this.target = null;
  }
}
