/*
 * Binds the views of an SPCustomActivity and releases them again for Butter Knife. The constructor
 * looks up each view by id in the source and assigns it to the matching activity field. unbind()
 * sets those same fields to null and drops the activity, so a second unbind throws.
 */
package com.welderex.yo.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welderex.yo.R;

public class SPCustomActivity_ViewBinding<T extends SPCustomActivity> implements Unbinder {
  protected T target;

  public SPCustomActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.scanImg = finder.findRequiredViewAsType(source, R.id.image_left, "field 'scanImg'", ImageView.class);
    target.msgImg = finder.findRequiredViewAsType(source, R.id.image_right, "field 'msgImg'", ImageView.class);
    target.searchKeyEt1 = finder.findRequiredViewAsType(source, R.id.search_key_et1, "field 'searchKeyEt1'", EditText.class);
    target.searchKeyEt2 = finder.findRequiredViewAsType(source, R.id.search_key_et2, "field 'searchKeyEt2'", EditText.class);
    target.searchKeyEt3 = finder.findRequiredViewAsType(source, R.id.search_key_et3, "field 'searchKeyEt3'", EditText.class);
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // Kept as a plain View, so no type check is done for this field.
    target.messageRl = finder.findRequiredView(source, R.id.message_rl, "field 'messageRl'");
    target.rc = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'rc'", RecyclerView.class);
    target.homeSearchView = finder.findRequiredViewAsType(source, R.id.home_search_view, "field 'homeSearchView'", RelativeLayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toTopImg = finder.findRequiredViewAsType(source, R.id.to_top_img, "field 'toTopImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanImg = null;
    target.msgImg = null;
    target.searchKeyEt1 = null;
    target.searchKeyEt2 = null;
    target.searchKeyEt3 = null;
    target.title_tv = null;
    target.messageRl = null;
    target.rc = null;
    target.homeSearchView = null;
    target.refreshLayout = null;
    target.toTopImg = null;

    // Dropping the activity reference lets it be collected and marks this binding as spent.
    this.target = null;
  }
}
