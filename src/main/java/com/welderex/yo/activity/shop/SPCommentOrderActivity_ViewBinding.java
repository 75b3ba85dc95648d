/*
 * Wires the comment-order screen's views into the fields of a SPCommentOrderActivity and forwards
 * taps on the add-image and submit views to its onViewClick, using ButterKnife's Finder and
 * Unbinder. The constructor does every lookup at once against the given source. unbind undoes that
 * work: it nulls the fields, detaches both click listeners and drops the target, so it may run
 * only once.
 */
package com.welderex.yo.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.NoScrollGridView;

public class SPCommentOrderActivity_ViewBinding<T extends SPCommentOrderActivity> implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, whose anonymous class holds the target.
   */
  private View viewAddImg;

  private View viewSubmitBtn;

  public SPCommentOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.goodsNameTv = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsNameTv'", TextView.class);
    target.goodsRank = finder.findRequiredViewAsType(source, R.id.rating_goods, "field 'goodsRank'", RatingBar.class);
    target.contentEdtv = finder.findRequiredViewAsType(source, R.id.comment_edtv, "field 'contentEdtv'", EditText.class);
    target.picGrid = finder.findRequiredViewAsType(source, R.id.pic_grid, "field 'picGrid'", NoScrollGridView.class);
    // This view feeds both the addImg field and a click handler, so it is looked up once and then
    // cast.
    view = finder.findRequiredView(source, R.id.add_img, "field 'addImg' and method 'onViewClick'");
    target.addImg = finder.castView(view, R.id.add_img, "field 'addImg'", ImageView.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.anonymousCb = finder.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'anonymousCb'", CheckBox.class);
    // The submit button gets a listener but no field, so onViewClick has to tell the two views
    // apart by id.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onViewClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.goodsNameTv = null;
    target.goodsRank = null;
    target.contentEdtv = null;
    target.picGrid = null;
    target.addImg = null;
    target.anonymousCb = null;

    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    this.target = null;
  }
}
