/*
 * Fills the submit button, text input and title bar of SPChangeNickNameActivity when constructed,
 * using the same ok_btn, ed_common and title_bar ids as the WeChat binding. unbind nulls these
 * fields and the target, so it can run once.
 */
package com.welderex.yo.activity.person.user;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPChangeNickNameActivity_ViewBinding<T extends SPChangeNickNameActivity> implements Unbinder {
    protected T target;

    public SPChangeNickNameActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.btnSubmit = finder.findRequiredViewAsType(source, R.id.ok_btn, "field 'btnSubmit'", Button.class);
        target.edCommon = finder.findRequiredViewAsType(source, R.id.ed_common, "field 'edCommon'", EditText.class);
        target.titleBar=finder.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",TitleBarLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSubmit = null;
        target.edCommon = null;
        target.titleBar=null;
        this.target = null;
    }
}
