/*
 * Fills and clears the view fields of a CommentListActivity. The constructor looks up each of the
 * eight views by id in the given source and assigns it to the matching field. unbind sets them all
 * back to null, which is why the activity's network callbacks check refreshRecyclerView before
 * they touch the list. The binding keeps the target until unbind, and that reference also marks
 * whether clearing has already happened.
 */
package com.welderex.yo.activity_new.goods.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  protected T target;

  public CommentListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    target.allBtn = finder.findRequiredViewAsType(source, R.id.all_btn, "field 'allBtn'", RadioButton.class);
    target.greatBtn = finder.findRequiredViewAsType(source, R.id.great_btn, "field 'greatBtn'", RadioButton.class);
    target.averageBtn = finder.findRequiredViewAsType(source, R.id.average_btn, "field 'averageBtn'", RadioButton.class);
    target.badBtn = finder.findRequiredViewAsType(source, R.id.bad_btn, "field 'badBtn'", RadioButton.class);
    target.haspicBtn = finder.findRequiredViewAsType(source, R.id.haspic_btn, "field 'haspicBtn'", RadioButton.class);
    target.mRg = finder.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.refreshRecyclerView = null;
    target.allBtn = null;
    target.greatBtn = null;
    target.averageBtn = null;
    target.badBtn = null;
    target.haspicBtn = null;
    target.mRg = null;

    // Clearing the target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
