/*
 * Fills each @BindView field of SPOrderListActivity from the source's views when constructed, and
 * nulls them all again in unbind. Once unbind has run, those fields are null, which is why the
 * activity's network callbacks test refreshRecyclerView before using it.
 */
package com.welderex.yo.activity.person.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPOrderListActivity_ViewBinding<T extends SPOrderListActivity> implements Unbinder {
    protected T target;

    public SPOrderListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or has another type, so the layout
        // must hold all seven views with these classes.
        target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field \'mTitleBar\'", TitleBarLayout.class);
        target.allOrder = finder.findRequiredViewAsType(source, R.id.all_order_txt, "field \'allOrder\'", TextView.class);
        target.waitPay = finder.findRequiredViewAsType(source, R.id.wait_pay_txt, "field \'waitPay\'", TextView.class);
        target.waitSend = finder.findRequiredViewAsType(source, R.id.wait_send_txt, "field \'waitSend\'", TextView.class);
        target.waitReceive = finder.findRequiredViewAsType(source, R.id.wait_receive_txt, "field \'waitReceive\'", TextView.class);
        target.waitComment = finder.findRequiredViewAsType(source, R.id.wait_comment_txt, "field \'waitComment\'", TextView.class);
        target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field \'refreshRecyclerView\'", SuperRefreshRecyclerView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently; target is cleared last, so this
        // check catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.allOrder = null;
        target.waitPay = null;
        target.waitSend = null;
        target.waitReceive = null;
        target.waitComment = null;
        target.refreshRecyclerView = null;

        this.target = null;
    }
}
