/*
 * Binds and clears the five @BindView fields of SPGroupOrderDetailActivity. The constructor looks
 * up each id in source and assigns it with the expected view type. unbind sets those fields to
 * null and drops the target, so a second unbind throws.
 */
package com.welderex.yo.activity.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.welderex.yo.R;

public class SPGroupOrderDetailActivity_ViewBinding<T extends SPGroupOrderDetailActivity> implements Unbinder {
  protected T target;

  public SPGroupOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from source or
    // the view has the wrong type.
    target.goodsImg = finder.findRequiredViewAsType(source, R.id.group_goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsNameTv = finder.findRequiredViewAsType(source, R.id.group_goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.groupPriceTv = finder.findRequiredViewAsType(source, R.id.group_price_tv, "field 'groupPriceTv'", TextView.class);
    target.neederTv = finder.findRequiredViewAsType(source, R.id.group_needer_tv, "field 'neederTv'", TextView.class);
    target.joinGroupBtn = finder.findRequiredViewAsType(source, R.id.join_group_btn, "field 'joinGroupBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsImg = null;
    target.goodsNameTv = null;
    target.groupPriceTv = null;
    target.neederTv = null;
    target.joinGroupBtn = null;

    // Dropping the reference means this binding no longer holds the activity.
    this.target = null;
  }
}
