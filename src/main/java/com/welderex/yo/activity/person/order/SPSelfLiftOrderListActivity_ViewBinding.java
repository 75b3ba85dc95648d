/*
 * Fills five status TextView fields and a SuperRefreshRecyclerView field on the target with views
 * found by id in a source, then clears them again in unbind. The constructor binds every field
 * once. unbind works only once, since it drops target and a repeat call throws.
 */
package com.welderex.yo.activity.person.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

public class SPSelfLiftOrderListActivity_ViewBinding<T extends SPSelfLiftOrderListActivity> implements Unbinder {
    protected T target;

    public SPSelfLiftOrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup casts the view found for the id, and the quoted field name labels the error
        // raised when a required view is missing.
        target.statusAllTv = finder.findRequiredViewAsType(source, R.id.status_all_tv, "field 'statusAllTv'", TextView.class);
        target.statusPayTv = finder.findRequiredViewAsType(source, R.id.status_pay_tv, "field 'statusPayTv'", TextView.class);
        target.statusSendTv = finder.findRequiredViewAsType(source, R.id.status_send_tv, "field 'statusSendTv'", TextView.class);
        target.statusReceiveTv = finder.findRequiredViewAsType(source, R.id.status_receive_tv, "field 'statusReceiveTv'", TextView.class);
        target.statusFinishTv = finder.findRequiredViewAsType(source, R.id.status_finish_tv, "field 'statusFinishTv'", TextView.class);

        target.refreshRecyclerView = finder.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'refreshRecyclerView'", SuperRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.statusAllTv = null;
        target.statusPayTv = null;
        target.statusSendTv = null;
        target.statusReceiveTv = null;
        target.statusFinishTv = null;

        target.refreshRecyclerView = null;

        // Clearing target releases the activity and is what makes a second unbind fail the null
        // check above.
        this.target = null;
    }
}
