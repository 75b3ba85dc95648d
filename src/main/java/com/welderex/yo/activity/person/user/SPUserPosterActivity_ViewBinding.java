/*
 * Assigns SPUserPosterActivity's three view fields by resource id, throwing in the constructor if
 * any view is missing or has the wrong class. It attaches no listeners, so unbind only nulls the
 * fields and clears the target.
 */
package com.welderex.yo.activity.person.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPUserPosterActivity_ViewBinding<T extends SPUserPosterActivity> implements Unbinder {
  protected T target;

  public SPUserPosterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userHeadImg = finder.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userNameTv = finder.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.posterImg = finder.findRequiredViewAsType(source, R.id.poster_img, "field 'posterImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadImg = null;
    target.userNameTv = null;
    target.posterImg = null;

    this.target = null;
  }
}
