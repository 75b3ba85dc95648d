/*
 * Fills seven view fields of SPChangeMobileActivity when constructed: title bar, phone number,
 * verification and picture code inputs, verification button, submit button and rand-code text.
 * unbind nulls the same seven fields and then the target. A second unbind throws.
 */
package com.welderex.yo.activity.person.user;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPChangeMobileActivity_ViewBinding<T extends SPChangeMobileActivity> implements Unbinder {
    protected T target;

    public SPChangeMobileActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.titleBar=finder.findRequiredViewAsType(source,R.id.title_bar,"field 'titleBar'",TitleBarLayout.class);
        target.mtxtPhoneNumber = finder.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'mtxtPhoneNumber'", EditText.class);
        target.txtVerificationCode = finder.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'txtVerificationCode'", EditText.class);
        target.editPicCode = finder.findRequiredViewAsType(source, R.id.edit_pic_code, "field 'editPicCode'", EditText.class);
        // btnVerification is looked up as a TextView, not a Button, so the activity field must be
        // declared with a type this class can be assigned to.
        target.btnVerification = finder.findRequiredViewAsType(source, R.id.btn_verification_code, "field 'btnVerification'", TextView.class);
        target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvRandCode = finder.findRequiredViewAsType(source, R.id.txt_rand_code, "field 'tvRandCode'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar=null;
        target.mtxtPhoneNumber = null;
        target.txtVerificationCode = null;
        target.editPicCode = null;
        target.btnVerification = null;
        target.btnSubmit = null;
        target.tvRandCode = null;


        // Cleared last, after the fields, so the guard above trips on any later call.
        this.target = null;
    }
}
