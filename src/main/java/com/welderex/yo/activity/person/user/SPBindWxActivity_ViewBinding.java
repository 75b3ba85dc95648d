/*
 * Fills the three view fields of SPBindWxActivity by id when constructed and clears them in
 * unbind. Each binding object can be unbound once.
 */
package com.welderex.yo.activity.person.user;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPBindWxActivity_ViewBinding<T extends SPBindWxActivity> implements Unbinder {
    protected T target;

    public SPBindWxActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted field name labels that error.
        target.btnSubmit = finder.findRequiredViewAsType(source, R.id.ok_btn, "field 'btnSubmit'", Button.class);
        target.edBindWx = finder.findRequiredViewAsType(source, R.id.ed_common, "field 'edBindWx'", EditText.class);
        target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind throws here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSubmit = null;
        target.edBindWx = null;
        target.titleBar = null;

        this.target = null;
    }
}
