/*
 * Fills the branch-shop activity's title bar, its five tab texts, its refreshable list and its
 * empty view from the source by resource id, and clears them again on unbind. The constructor does
 * every lookup at once and throws through the finder if an id is missing or a view has the wrong
 * type. The target reference is kept until unbind, and its null state makes a second unbind call
 * throw.
 */
package com.welderex.yo.activity.person.distribution;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.CommonEmptyView;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPBranchShopActivity_ViewBinding<T extends SPBranchShopActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup casts the found view to the class given, and the description passed with it
     * names the field in any error.
     */
    public SPBranchShopActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mTitleBar = finder.findRequiredViewAsType(source,
                R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
        target.firstDisTxt = finder.findRequiredViewAsType(source, R.id.first_dis_txt, "field 'firstDisTxt'", TextView.class);
        target.secondDisTxt = finder.findRequiredViewAsType(source, R.id.second_dis_txt, "field 'secondDisTxt'", TextView.class);
        target.thirdDisTxt = finder.findRequiredViewAsType(source, R.id.third_dis_txt, "field 'thirdDisTxt'", TextView.class);
        target.fourthDisTxt = finder.findRequiredViewAsType(source, R.id.fourth_dis_txt, "field 'fourthDisTxt'", TextView.class);
        target.fifthDisTxt = finder.findRequiredViewAsType(source,
                R.id.fifth_dis_txt, "field 'fifthDisTxt'", TextView.class);
        target.refreshRecyclerView = finder.findRequiredViewAsType(source,
                R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
        target.vCommonEmpty = finder.findRequiredViewAsType(source,
                R.id.v_common_empty, "field 'vCommonEmpty'", CommonEmptyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTitleBar = null;
        target.firstDisTxt = null;
        target.secondDisTxt = null;
        target.thirdDisTxt = null;
        target.fourthDisTxt = null;
        target.fifthDisTxt = null;
        target.refreshRecyclerView = null;
        target.vCommonEmpty = null;

        // Cleared after the fields, so any later unbind call hits the check above.
        this.target = null;
    }
}
