/*
 * Looks up each view of the withdraw screen by resource id in the source and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. The constructor
 * does every lookup at once, so all fields are filled before the binding is returned. unbind may
 * run at most once, because a second call throws. The binding keeps the target only between
 * construction and unbind, and that reference is how unbind tells whether the bindings are still
 * live.
 */
package com.welderex.yo.activity.person.catipal;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPWithdrawActivity_ViewBinding<T extends SPWithdrawActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and nulled by unbind, which
     * uses the null to detect a repeated call.
     */
    protected T target;

    /**
     * Lookups run in the listed order. If an id is missing or a view has the wrong type, the
     * finder throws partway through, and the fields assigned before that point stay set.
     */
    public SPWithdrawActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup passes a description of the field, so the finder's error names the field
        // that could not be bound. The class argument casts the found view to the field's declared
        // type.
        target.withdrawScrollView = finder.findRequiredViewAsType(source,
                R.id.withdraw_scrollView, "field 'withdrawScrollView'", ScrollView.class);
        target.withdrawQuotaTv = finder.findRequiredViewAsType(source, R.id.withdraw_quota_tv, "field 'withdrawQuotaTv'", TextView.class);
        target.withdrawMoneyTv = finder.findRequiredViewAsType(source, R.id.withdraw_money_tv, "field 'withdrawMoneyTv'", TextView.class);
        target.aliLl = finder.findRequiredViewAsType(source, R.id.ali_ll, "field 'aliLl'", LinearLayout.class);
        target.aliCheckImg = finder.findRequiredViewAsType(source, R.id.ali_check_img, "field 'aliCheckImg'", ImageView.class);
        target.wxLl = finder.findRequiredViewAsType(source, R.id.wx_ll, "field 'wxLl'", LinearLayout.class);
        target.wxCheckImg = finder.findRequiredViewAsType(source, R.id.wx_check_img, "field 'wxCheckImg'", ImageView.class);
        target.withdrawBindRl = finder.findRequiredViewAsType(source, R.id.withdraw_bind_rl, "field 'withdrawBindRl'", RelativeLayout.class);
        target.withdrawMethodImg = finder.findRequiredViewAsType(source, R.id.withdraw_method_img, "field 'withdrawMethodImg'", ImageView.class);
        target.withdrawMethodTv = finder.findRequiredViewAsType(source, R.id.withdraw_method_tv, "field 'withdrawMethodTv'", TextView.class);
        target.withdrawMethodLl = finder.findRequiredViewAsType(source, R.id.withdraw_method_ll, "field 'withdrawMethodLl'", LinearLayout.class);
        target.withdrawMethodName = finder.findRequiredViewAsType(source, R.id.withdraw_method_name, "field 'withdrawMethodName'", TextView.class);
        target.withdrawMethodAccount = finder.findRequiredViewAsType(source, R.id.withdraw_method_account, "field 'withdrawMethodAccount'", TextView.class);
        target.withdrawMoneyEt = finder.findRequiredViewAsType(source, R.id.withdraw_money_et, "field 'withdrawMoneyEt'", EditText.class);
        target.withdrawMoneyHintTv = finder.findRequiredViewAsType(source, R.id.withdraw_money_hint_tv, "field 'withdrawMoneyHintTv'", TextView.class);
        target.withdrawFeeTv = finder.findRequiredViewAsType(source,
                R.id.withdraw_fee_tv, "field 'withdrawFeeTv'", TextView.class);
        target.withdrawAllTv = finder.findRequiredViewAsType(source, R.id.withdraw_all_tv, "field 'withdrawAllTv'", TextView.class);
        target.withdrawPwdEt = finder.findRequiredViewAsType(source, R.id.withdraw_pwd_et, "field 'withdrawPwdEt'", EditText.class);
        target.withdrawPwdRl = finder.findRequiredViewAsType(source, R.id.withdraw_pwd_rl, "field 'withdrawPwdRl'", RelativeLayout.class);
        target.setPwdTv = finder.findRequiredViewAsType(source, R.id.set_pwd_tv, "field 'setPwdTv'", TextView.class);
        target.submitTv = finder.findRequiredViewAsType(source,
                R.id.submit_tv, "field 'submitTv'", TextView.class);
        target.withdrawTv1 = finder.findRequiredViewAsType(source, R.id.withdraw_tv1, "field 'withdrawTv1'", TextView.class);
        target.withdrawTv2 = finder.findRequiredViewAsType(source, R.id.withdraw_tv2, "field 'withdrawTv2'", TextView.class);
        target.withdrawTv3 = finder.findRequiredViewAsType(source, R.id.withdraw_tv3, "field 'withdrawTv3'", TextView.class);
        target.withdrawTv4 = finder.findRequiredViewAsType(source, R.id.withdraw_tv4, "field 'withdrawTv4'", TextView.class);
        target.withdrawTv5 = finder.findRequiredViewAsType(source, R.id.withdraw_tv5, "field 'withdrawTv5'", TextView.class);
        target.moneyTipsTv = finder.findRequiredViewAsType(source, R.id.money_tips_tv, "field 'moneyTipsTv'", TextView.class);
        // The field name and the id differ here (bindingCardTv against withdraw_binding_card_tv),
        // so an error message names the field rather than the id.
        target.bindingCardTv = finder.findRequiredViewAsType(source,
                R.id.withdraw_binding_card_tv, "field 'bindingCardTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the null check and every clearing step work on the
        // same reference.
        T target = this.target;
        // A null target means unbind has already run, so calling it twice fails instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls every field the constructor set, one for one, so the activity no longer holds its
        // views. Code that reads these fields after unbinding sees null.
        target.withdrawScrollView = null;
        target.withdrawQuotaTv = null;
        target.withdrawMoneyTv = null;
        target.aliLl = null;
        target.aliCheckImg = null;
        target.wxLl = null;
        target.wxCheckImg = null;
        target.withdrawBindRl = null;
        target.withdrawMethodImg = null;
        target.withdrawMethodTv = null;
        target.withdrawMethodLl = null;
        target.withdrawMethodName = null;
        target.withdrawMethodAccount = null;
        target.withdrawMoneyEt = null;
        target.withdrawMoneyHintTv = null;
        target.withdrawFeeTv = null;
        target.withdrawAllTv = null;
        target.withdrawPwdEt = null;
        target.withdrawPwdRl = null;
        target.setPwdTv = null;
        target.submitTv = null;
        target.withdrawTv1 = null;
        target.withdrawTv2 = null;
        target.withdrawTv3 = null;
        target.withdrawTv4 = null;
        target.withdrawTv5 = null;
        target.moneyTipsTv = null;
        target.bindingCardTv = null;

        // Cleared only after the fields, which arms the null check above for any later call.
        this.target = null;
    }
}
