/*
 * Looks up each view that SPOrderInvoceActivity declares with @BindView by its layout id and
 * assigns it to the matching field. unbind later clears those fields again. The binding holds the
 * activity as target until unbind is called, and a second unbind is rejected.
 */
package com.welderex.yo.activity.shop;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.widget.NoScrollListView;

public class SPOrderInvoceActivity_ViewBinding<T extends SPOrderInvoceActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is a required one: if the layout has no view with that id, or the view is of
   * another type, binding fails with an error that includes the quoted field name, instead of
   * leaving the field null.
   */
  public SPOrderInvoceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.needInvoceTxt = finder.findRequiredViewAsType(source, R.id.needInvoce_txt, "field 'needInvoceTxt'", TextView.class);
    target.noInvoceTxt = finder.findRequiredViewAsType(source, R.id.noInvoce_txt, "field 'noInvoceTxt'", Button.class);
    target.specialInvoceTxt = finder.findRequiredViewAsType(source, R.id.special_invoce_txt, "field 'specialInvoceTxt'", TextView.class);
    target.tvAmountTips = finder.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tvAmountTips'", TextView.class);
    target.companyNameEt = finder.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'companyNameEt'", EditText.class);
    target.rgInvoiceTitleType = finder.findRequiredViewAsType(source, R.id.rg_invoice_title_type, "field 'rgInvoiceTitleType'", RadioGroup.class);
    target.nameLv = finder.findRequiredViewAsType(source, R.id.name_lv, "field 'nameLv'", NoScrollListView.class);
    target.cl = finder.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.invoceCodeEt = finder.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'invoceCodeEt'", EditText.class);
    target.codeLv = finder.findRequiredViewAsType(source, R.id.code_lv, "field 'codeLv'", NoScrollListView.class);
    target.companyEmailEt = finder.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'companyEmailEt'", EditText.class);
    target.invoiceConfirmBtn = finder.findRequiredViewAsType(source, R.id.invoce_confirm_btn, "field 'invoiceConfirmBtn'", Button.class);
    target.tvInvoiceCodeTitle = finder.findRequiredViewAsType(source, R.id.tv_invoice_code_title, "field 'tvInvoiceCodeTitle'", TextView.class);
    target.tvInvoiceTitleTitle = finder.findRequiredViewAsType(source, R.id.tv_invoice_title_title, "field 'tvInvoiceTitleTitle'", TextView.class);
    target.tvOrderSn = finder.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvInvoiceAmount = finder.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.clOrder = finder.findRequiredViewAsType(source, R.id.cl_order, "field 'clOrder'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound view field is set back to null, so the activity no longer refers to its views
    // after unbinding.
    target.titleBar = null;
    target.needInvoceTxt = null;
    target.noInvoceTxt = null;
    target.specialInvoceTxt = null;
    target.tvAmountTips = null;
    target.companyNameEt = null;
    target.rgInvoiceTitleType = null;
    target.nameLv = null;
    target.cl = null;
    target.invoceCodeEt = null;
    target.codeLv = null;
    target.companyEmailEt = null;
    target.invoiceConfirmBtn = null;
    target.tvInvoiceCodeTitle = null;
    target.tvInvoiceTitleTitle = null;
    target.tvOrderSn = null;
    target.tvInvoiceAmount = null;
    target.clOrder = null;

    // Dropping the target reference lets the activity be collected even while this binding object
    // is still reachable.
    this.target = null;
  }
}
