/*
 * Collects invoice details (company or personal title, taxpayer number, email), checks them, and
 * either returns them to the caller as an activity result or, when opened through jumpToFromOrder,
 * posts them with attachInvoice for that order. Company names and numbers saved in SPSaveData are
 * offered in two suggestion lists. In company mode, typing four or more characters queries
 * getInvoiceList and shows the matches in a popup; picking one fills both fields. The check flag,
 * set by the radio group, decides which fields are shown and required. Both network subscriptions
 * are released in onDestroy.
 */
package com.welderex.yo.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.activity.shop.widget.SpinnerPopupWindow;
import com.welderex.yo.adapter.OrderInvoiceAdapter;
import com.welderex.yo.entity.InvoiceEntity;
import com.welderex.yo.global.SPSaveData;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.utils.CommonUtils;
import com.welderex.yo.utils.NumberUtils;
import com.welderex.yo.widget.NoScrollListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:发票
 */
public class SPOrderInvoceActivity extends SPBaseActivity implements OrderInvoiceAdapter.ItemOnclick, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.needInvoce_txt)
    TextView needInvoceTxt;
    @BindView(R.id.noInvoce_txt)
    Button noInvoceTxt;
    @BindView(R.id.special_invoce_txt)
    TextView specialInvoceTxt;
    @BindView(R.id.tv_amount_tips)
    TextView tvAmountTips;
    @BindView(R.id.et_invoice_title)
    EditText companyNameEt;
    @BindView(R.id.rg_invoice_title_type)
    RadioGroup rgInvoiceTitleType;
    @BindView(R.id.name_lv)
    NoScrollListView nameLv;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.et_invoice_code)
    EditText invoceCodeEt;
    @BindView(R.id.code_lv)
    NoScrollListView codeLv;
    @BindView(R.id.et_invoice_email)
    EditText companyEmailEt;
    @BindView(R.id.invoce_confirm_btn)
    Button invoiceConfirmBtn;
    @BindView(R.id.tv_invoice_code_title)
    TextView tvInvoiceCodeTitle;
    @BindView(R.id.tv_invoice_title_title)
    TextView tvInvoiceTitleTitle;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.cl_order)
    ConstraintLayout clOrder;

    private boolean isInvoce = true;
    private boolean hasInvoce = true;
    private ArrayList<String> nameRecords;
    private ArrayList<String> codeRecords;
    /**
     * Cleared by showCompanyType just before it fills the name field, so the text change that fill
     * causes hides the name list instead of opening it. The watcher then sets it back to true, so
     * the user's next keystroke shows the list again.
     */
    boolean isShowNameList = true;
    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Suggestions appear only in company mode and only while the field has text.
            if (rgInvoiceTitleType.getCheckedRadioButtonId() == R.id.rb_company) {
                if (!TextUtils.isEmpty(s) && isShowNameList) {
                    nameLv.setVisibility(View.VISIBLE);
                } else {
                    isShowNameList = true;
                    nameLv.setVisibility(View.GONE);
                }
            } else {
                nameLv.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (rgInvoiceTitleType.getCheckedRadioButtonId() == R.id.rb_company) {
                // Lookups start at four characters: typing "abc" sends nothing, "abcd" sends one,
                // and every later edit of four or more characters sends another.
                if (s.length() >= 4) {
                    getInvoiceList(s.toString());
                }
            }
        }
    };
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The saved-code list is shown only while the code field is empty; any typed character
            // hides it.
            if (!s.toString().isEmpty()) {
                codeLv.setVisibility(View.GONE);
            } else {
                codeLv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Holds only the latest title lookup. Each new lookup disposes the one before, and onDestroy
     * disposes whichever one is held.
     */
    Disposable d;
    private SpinnerPopupWindow<InvoiceEntity> popupWindow;
    /**
     * True only when the screen was opened with the "isAttach" extra. It makes confirm post to the
     * server instead of returning a result.
     */
    boolean isAttachInvoice = false;
    private String orderId;
    /**
     * Mirrors the radio group: true for company, false for personal. It decides whether the
     * taxpayer number is shown, required and sent.
     */
    private boolean check;
    private Disposable mAttachD;

    /**
     * Puts the "isAttach" flag and the order into the intent. initData reads them back to switch
     * the screen into attach mode for that order.
     */
    public static void jumpToFromOrder(Activity activity, SPOrder order, int requestCode) {

        Intent intent = new Intent(activity, SPOrderInvoceActivity.class);
        intent.putExtra("isAttach", true);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();

    }

    @Override
    public void initSubViews() {

        titleBar.setTitle("发票信息");

    }

    @Override
    public void initEvent() {
        needInvoceTxt.setOnClickListener(this);
        noInvoceTxt.setOnClickListener(this);
        specialInvoceTxt.setOnClickListener(this);
        invoiceConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Only in company mode does focusing an empty name field open the suggestion list; losing
        // focus or having text hides it.
        companyNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String name = companyNameEt.getText().toString().trim();
                if (check) {
                    if (hasFocus && name.isEmpty() && isShowNameList) {
                        nameLv.setVisibility(View.VISIBLE);
                    } else {
                        nameLv.setVisibility(View.GONE);
                    }
                }

            }
        });
        invoceCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String code = invoceCodeEt.getText().toString().trim();

                if (hasFocus && code.isEmpty()) {
                    codeLv.setVisibility(View.VISIBLE);
                } else {
                    codeLv.setVisibility(View.GONE);
                }
            }
        });
        rgInvoiceTitleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches set check before calling showCompanyType, because that method
                // reads the flag to pick the fields and the saved name.
                switch (checkedId) {
                    case R.id.rb_company:
                        check = true;
                        showCompanyType();
                        break;
                    case R.id.rb_personal:
                        check = false;
                        showCompanyType();
                        break;
                }
            }
        });
        //初始化下
        needInvoce();
       // Checking the company button here runs the listener above, so the screen starts in company
       // mode with check set to true.
       rgInvoiceTitleType.check(R.id.rb_company);
    }

    @Override
    public void initData() {
        // In attach mode the order extra must be present, since its id, amount and number are read
        // straight from it.
        isAttachInvoice = getIntent().getBooleanExtra("isAttach", false);
        if (isAttachInvoice) {
            SPOrder order = (SPOrder) getIntent().getSerializableExtra("order");
            orderId = order.getOrderID();
            clOrder.setVisibility(View.VISIBLE);
            tvAmountTips.setVisibility(View.GONE);
            // The amount shown is whatever NumberUtils.sub returns for the order amount and the
            // shipping price.
            CommonUtils.showCommonPriceStyleNew(tvInvoiceAmount,NumberUtils.sub(order.getOrderAmount(),order.getShippingPrice()),R.color.c_d5251d, 8, 14,8);
            tvOrderSn.setText(order.getOrderSN());
        } else {
            tvAmountTips.setVisibility(View.VISIBLE);
            clOrder.setVisibility(View.GONE);
        }
        isInvoce = true;
        loadName();
        // Prefills the name field with the first saved name, if any exist.
        if (nameRecords != null && !nameRecords.isEmpty()) {
            companyNameEt.setText(nameRecords.get(0));
        }

        codeRecords = new ArrayList<>();
        loadcode();

        if (codeRecords != null && !codeRecords.isEmpty()) {
            invoceCodeEt.setText(codeRecords.get(0));
        }
        // Each adapter receives its field and that field's watcher, and this activity as its click
        // callback (see click).
        nameLv.setAdapter(new OrderInvoiceAdapter(this, nameRecords, companyNameEt, nameWatcher, this));
        codeLv.setAdapter(new OrderInvoiceAdapter(this, codeRecords, invoceCodeEt, codeWatcher, this));

        if (isInvoce) {
            needInvoce();
        }
        companyEmailEt.setText(SPSaveData.getString(this, "invoice_email_key"));
        // The watchers are added after the prefills above, so those setText calls trigger neither
        // suggestions nor a lookup.
        companyNameEt.addTextChangedListener(nameWatcher);
        invoceCodeEt.addTextChangedListener(codeWatcher);


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.order_invoce;
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }


    /**
     * Rebuilds nameRecords from the comma-separated value saved under "name_key", skipping empty
     * pieces. For example, "A,,B" gives [A, B]. A missing list is created; an existing one is
     * cleared so repeat calls do not duplicate entries.
     */
    public void loadName() {
        if (nameRecords == null) {
            nameRecords = new ArrayList<>();
        } else {
            nameRecords.clear();
        }
        String names = SPSaveData.getString(this, "name_key");
        if (!names.isEmpty()) {
            String[] list = names.split(",");
            for (String name : list) {
                if (!name.isEmpty()) {
                    nameRecords.add(name);
                }
            }
        }
    }

    /**
     * Same parsing as loadName for "code_key". The list must already exist, which initData
     * arranges just before calling it.
     */
    public void loadcode() {
        codeRecords.clear();
        String codes = SPSaveData.getString(this, "code_key");
        if (!codes.isEmpty()) {
            String[] list = codes.split(",");
            for (String code : list) {
                if (!code.isEmpty()) {
                    codeRecords.add(code);
                }
            }
        }

    }

    /**
     * Called by the suggestion adapters when an entry is picked. It closes both lists and drops
     * focus so the focus listeners do not reopen them.
     */
    @Override
    public void click(int position) {
        nameLv.setVisibility(View.GONE);
        codeLv.setVisibility(View.GONE);
        companyNameEt.clearFocus();
        invoceCodeEt.clearFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.noInvoce_txt:
                Intent intent = new Intent();
                intent.putExtra("isInvoce", false);
                // Result code 105 with isInvoce false tells the caller that no invoice is wanted.
                setResult(105, intent);
                finish();
                break;
            case R.id.needInvoce_txt:

                needInvoce();
                break;
            case R.id.special_invoce_txt:
                showToast("如您需要增值税专用发票，请您和客服联系");
                break;
            default:
                break;
        }

    }


    /**
     * Company mode shows the taxpayer row and fills the name with the saved company title.
     * Personal mode hides that row and the name list and fills in the saved personal name instead.
     */
    private void showCompanyType() {
        if (check) {
            tvInvoiceCodeTitle.setVisibility(View.VISIBLE);
            invoceCodeEt.setVisibility(View.VISIBLE);
            isShowNameList = false;
            companyNameEt.setText(SPSaveData.getString(this, "name_key"));
        } else {
            nameLv.setVisibility(View.GONE);
            tvInvoiceCodeTitle.setVisibility(View.GONE);
            invoceCodeEt.setVisibility(View.GONE);
            companyNameEt.setText(SPSaveData.getString(this, "personal_name_key"));
        }
    }

    private void needInvoce() {
        isInvoce = true;
        hasInvoce = true;
    }


    /**
     * Validation stops at the first failure with a toast. Company mode checks the title, then the
     * taxpayer number; personal mode checks the name. Both then check that the email is present
     * and well formed. Only after every check passes are the values saved and the result sent,
     * either to the server (attach mode) or back to the caller.
     */
    private void confirm() {
        Intent intent = new Intent();
        String company_email = companyEmailEt.getText().toString();
        if (hasInvoce) {
            if (check) {
                String taxpayer = invoceCodeEt.getText().toString();

                String title = companyNameEt.getText().toString();
                if (title.trim().isEmpty()) {
                    showToast("请填写单位名称");
                    return;
                }

                if (taxpayer.trim().isEmpty()) {
                    showToast("请填写纳税识别号");
                    return;
                }
                intent.putExtra("taxpayer", taxpayer);
                intent.putExtra("invoce_title", title);
                // Saves the title and number as single values under the keys that loadName and
                // loadcode read.
                saveInvoiceInfo(title, taxpayer);
            } else {
                if (TextUtils.isEmpty(companyNameEt.getText())) {
                    showToast("请填写需要开具发票的姓名");
                    return;
                }
                savePersonalName(companyNameEt.getText().toString());
                intent.putExtra("invoce_title", companyNameEt.getText().toString());
            }
            // The email is checked after the title fields, so an empty title is reported first.
            if (company_email.trim().isEmpty()) {
                showToast("请填写电子邮件地址");
                return;
            }

            if (!RegexUtils.isEmail(company_email.trim())) {
                showToast("请填写有效的电子邮件地址");
                return;
            }
            saveEmail(company_email.trim());
            intent.putExtra("invoice_email", company_email);
        }
        if (isAttachInvoice) {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", orderId);
            // Reads the title back from the intent, where one of the branches above put it.
            params.put("invoice_title", intent.getStringExtra("invoce_title"));
            // The taxpayer number is sent only for company titles.
            if (check) {
                params.put("taxpayer", invoceCodeEt.getText().toString());
            }
            params.put("invoice_desc", "商品明细");
            params.put("invoice_email", company_email);
            attachInvoice(params);
        } else {
            // Result code 105, the same code the no-invoice button uses, with isInvoce and the
            // collected extras.
            intent.putExtra("isInvoce", isInvoce);
            setResult(105, intent);
            finish();
        }
    }

    private void saveInvoiceInfo(String title, String code) {
        SPSaveData.putValue(this, "name_key", title);
        SPSaveData.putValue(this, "code_key", code);
    }

    private void savePersonalName(String name) {
        SPSaveData.putValue(this, "personal_name_key", name);
    }

    private void saveEmail(String email) {
        SPSaveData.putValue(this, "invoice_email_key", email);
    }

    /**
     * Fetches invoice entries whose titles match the text typed so far. The result is shown in a
     * drop-down anchored under the title label.
     */
    private void getInvoiceList(String title) {
        RetrofitManager.getInstance().getApiService().getInvoiceList(title).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean<List<InvoiceEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (SPOrderInvoceActivity.this.d != null && !SPOrderInvoceActivity.this.d.isDisposed()) {
                            SPOrderInvoceActivity.this.d.dispose();
                        }
                        SPOrderInvoceActivity.this.d = d;
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<InvoiceEntity>> listBaseResponseBean) {
                        if (popupWindow == null) {
                            // The popup is built once, with this activity as its item click
                            // listener. Later responses only replace its list.
                            popupWindow = new SpinnerPopupWindow<>(SPOrderInvoceActivity.this, listBaseResponseBean.getResult(), SPOrderInvoceActivity.this);
                        } else {
                            popupWindow.updateList(listBaseResponseBean.getResult());
                        }
                        // Matches the popup width to the cl layout each time, then opens it 10dp
                        // below the title label if it is not already showing.
                        popupWindow.setWidth(cl.getMeasuredWidth());
                        if (!popupWindow.isShowing()) {
                            popupWindow.showAsDropDown(tvInvoiceTitleTitle,0, SizeUtils.dp2px(10));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Disposes whichever lookup and attach calls are still held, so their callbacks do not run
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
        if (mAttachD != null && !mAttachD.isDisposed()) {
            mAttachD.dispose();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A selected entry fills both the name and the code.
        InvoiceEntity item = (InvoiceEntity) adapter.getItem(position);

        if (item != null) {
            // The watcher is detached while the name is set, so this fill does not start another
            // lookup; it is attached again right after.
            companyNameEt.removeTextChangedListener(nameWatcher);
            companyNameEt.setText(item.kpName);
            invoceCodeEt.setText(item.kpCode);
            companyNameEt.addTextChangedListener(nameWatcher);
        }

    }

    /**
     * Back is handled in stages. The first press closes the keyboard if it is open, the next
     * closes the lookup popup, and only then does the default handling run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
                return true;
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Shows a loading toast, then posts the parameters. A response with status 1 sets RESULT_OK
     * and finishes the screen. The server message is toasted for any non-null response. The
     * loading toast is hidden on error or completion.
     */
    private void attachInvoice(Map<String, Object> mapParams) {
        showLoadingSmallToast();
        RetrofitManager.getInstance().getApiService().attachInvoice(mapParams).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mAttachD = d;
                    }

                    @Override
                    public void onNext(BaseResponseBean<String> responseBean) {
                        if (responseBean != null) {
                            if (responseBean.getStatus() == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastUtils.showShort(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingSmallToast();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingSmallToast();
                    }
                });
    }
}
