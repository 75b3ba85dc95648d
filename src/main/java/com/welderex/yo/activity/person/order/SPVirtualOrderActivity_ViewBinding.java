/*
 * Looks up four status TextViews and a SuperRefreshRecyclerView by id in a source and stores them
 * on an SPVirtualOrderActivity, then nulls them in unbind. Binding happens once, in the
 * constructor. unbind works only once, because it clears target and a repeat call throws.
 */
package com.welderex.yo.activity.person.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPVirtualOrderActivity_ViewBinding<T extends SPVirtualOrderActivity> implements Unbinder {
    protected T target;

    public SPVirtualOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.allOrder = finder.findRequiredViewAsType(source, R.id.all_order_txt, "field 'allOrder'", TextView.class);
        target.waitPay = finder.findRequiredViewAsType(source, R.id.wait_pay_txt, "field 'waitPay'", TextView.class);
        target.hasPaid = finder.findRequiredViewAsType(source, R.id.has_paid_txt, "field 'hasPaid'", TextView.class);
        target.hasDone = finder.findRequiredViewAsType(source, R.id.has_done_txt, "field 'hasDone'", TextView.class);
        // The id here is super_recyclerview, while SPSelfLiftOrderListActivity_ViewBinding uses
        // super_recycler_view for the same field, so each layout must declare the spelling its
        // binding expects.
        target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recyclerview, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.allOrder = null;
        target.waitPay = null;
        target.hasPaid = null;
        target.hasDone = null;
        target.refreshRecyclerView = null;

        this.target = null;
    }
}
