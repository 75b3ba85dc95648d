/*
 * Screen for binding or unbinding a user's bank card. Intent extras fill in the name, bank and
 * card fields. If a card number was passed in, the submit button unbinds (state 0); otherwise it
 * binds (state 1). Binding checks the fields locally, sends them to the server, broadcasts a
 * change and switches to the success panel in state 2, where the button only closes the screen.
 * Unbinding asks for confirmation, then calls the server and closes the screen on success. A text
 * watcher groups the card number in fours with spaces, and the spaces are removed before
 * submission.
 */
package com.welderex.yo.activity.person.catipal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPBaseActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.PromptDialog;

public class SPBindCardActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.bind_card_rl)
    RelativeLayout bindCardRl;
    @BindView(R.id.card_account_et)
    EditText cardAccountEt;
    @BindView(R.id.bank_name_et)
    EditText bankNameEt;
    @BindView(R.id.card_number_et)
    EditText cardNumberEt;
    @BindView(R.id.bind_card_success_rl)
    RelativeLayout bindCardSuccessRl;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Controls what onClick does with the submit button. It is set in initSubViews from whether a
     * card number arrived, and only a successful bind response moves it to 2.
     */
    private int bindingType;//0解除绑定   1绑定   2完成


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.newInit();
    }

    @Override
    protected boolean isUseStatusBar() {
        return true;
    }

    @Override
    public void initSubViews() {
        //titlebar
        titleBar.setTitle("绑定银行卡");
        if (getIntent() != null) {
            String realname = getIntent().getStringExtra("realname");
            String bank_name = getIntent().getStringExtra("bank_name");
            String bank_card = getIntent().getStringExtra("bank_card");
            // For each of the three fields, a non-empty extra is shown and locked against editing,
            // while an empty or missing extra leaves the field editable.
            if(!SPStringUtils.isEmpty(realname)){
                cardAccountEt.setText(realname);
                cardAccountEt.setEnabled(false);
                cardAccountEt.setFocusable(false);
            }else{
                cardAccountEt.setEnabled(true);
                cardAccountEt.setFocusable(true);
            }
            if(!SPStringUtils.isEmpty(bank_name)){
                bankNameEt.setText(bank_name);
                bankNameEt.setEnabled(false);
                bankNameEt.setFocusable(false);
            }else{
                bankNameEt.setEnabled(true);
                bankNameEt.setFocusable(true);
            }

            // A card number passed in means a card is already bound, so the number is locked and
            // the button is switched to unbinding.
            if(!SPStringUtils.isEmpty(bank_card)){
                int length = bank_card.length();
                if (length == 4 || length == 9 || length == 14 || length == 19) {
                    cardNumberEt.setText(new StringBuffer(bank_card).insert(length, " ").toString());
                }
                cardNumberEt.setText(bank_card);
                cardNumberEt.setEnabled(false);
                cardNumberEt.setFocusable(false);
                submitTv.setText("解除绑定");
                bindingType = 0;
            }else{
                cardNumberEt.setEnabled(true);
                cardNumberEt.setFocusable(true);
                submitTv.setText("确定");
                bindingType = 1;
            }
        }

        // The form panel starts visible and the success panel hidden, and a successful bind swaps
        // them. The watcher below is attached after the prefill above, so a number taken from the
        // intent is never run through the formatter.
        bindCardRl.setVisibility(View.VISIBLE);
        bindCardSuccessRl.setVisibility(View.GONE);
        //给EditText添加输入监听器，按四位加一空格处理
        cardNumberEt.addTextChangedListener(mTextWatcher);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // State 1 validates and submits, state 2 closes the screen, and any other value, which is
        // 0 here, first asks the user to confirm unbinding.
        switch (v.getId()) {
            case R.id.submit_tv:
                if(bindingType == 1){ //绑定银行卡
                    bankCheck();
                }else if(bindingType == 2){ //绑定成功
                    finish();
                }else{ //解除绑定
                    PromptDialog pd = new PromptDialog(this);
                    pd.setPromptText("确定要解除绑定吗?");
                    pd.setButtonText("取消", "确定");
                    pd.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            // Only the confirm button reaches the server; the cancel callback does
                            // nothing.
                            delBank();
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    pd.show();
                }
                break;
        }
    }

    /**
     * Keeps card digits grouped as "1234 5678 ...". Each setText inside afterTextChanged runs the
     * watcher again, and the nested pass sees text that is already formatted. For example, typing
     * the fourth digit turns "6222" into "6222 "; the nested pass has length 5 with a trailing
     * space and leaves it unchanged.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        // Length before each edit. Comparing it with the length after the edit tells typing apart
        // from deleting.
        int beforeLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //正在编辑前的长度
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int editLength = s.toString().length();
            //判断最后一个字符是否是空格
            boolean endIsSpace = s.toString().endsWith(" ");
            //输入时：编辑后的长度大于编辑前的长度
            if (beforeLength < editLength) {
                //长度达到4、9、14、19位时，在末尾添加空格
                if (editLength == 4 || editLength == 9 || editLength == 14 || editLength == 19) {
                    // The group just filled up, so a space is appended after it.
                    cardNumberEt.setText(new StringBuffer(s).insert(editLength, " ").toString());
                } else if (editLength == 5 || editLength == 10 || editLength == 15 || editLength == 20) {
                    //长度为5、10、15、20位且末尾不是空格时，在最后一个字符前插入空格
                    if (!endIsSpace) {
                        // This happens when the user deleted a separator and then typed a digit.
                        // For example, "6222" plus "1" gives "62221", and the space is put back
                        // before the last digit to give "6222 1".
                        cardNumberEt.setText(new StringBuffer(s).insert(editLength - 1, " ").toString());
                    }
                }
            } else {
                //删除时，末尾的空格一并删除
                if (endIsSpace) {
                    // Deleting into a separator removes the separator too. For example,
                    // backspacing "6222 1" leaves "6222 ", which becomes "6222", and the nested
                    // pass then sees no trailing space and stops.
                    cardNumberEt.setText(new StringBuffer(s).delete(editLength - 1, editLength).toString());
                }
            }
            //EditText 光标设置到结尾
            cardNumberEt.setSelection(cardNumberEt.getText().toString().length());
        }
    };

    /**
     * 检验用户银行卡信息
     */
    private void bankCheck() {
        // The checks run in order and stop at the first empty field with a toast. Spaces added by
        // the formatter are removed from the card number, so "6222 1" is checked and sent as
        // "62221".
        final String cardAccount = cardAccountEt.getText().toString();
        String bankName = bankNameEt.getText().toString();
        final String cardNumber = cardNumberEt.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(cardAccount)) {
            showToast("请填写真实姓名");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            showToast("请输入开户行简称");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请填写真实卡号");
            return;
        }
        boolean validBankCard = SPUtils.checkBankCard(cardNumber);
        if (!validBankCard) {
            showToast("卡号不合法");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("realname", cardAccount);
        params.put("bank_name", bankName);
        params.put("bank_card", cardNumber);
        // On success the form is replaced by the success panel and state 2 makes the button close
        // the screen. On failure only the message is shown, so the form stays filled in for
        // another try.
        SPUserRequest.bankCheck(params, new SPSuccessListener() {
            @Override
            public void onResponse(String response, Object obj) {
                showSuccessToast(response);
                // Sends the "withdraw_change" action to any receiver registered for it.
                Intent changeIntent = new Intent("withdraw_change");
                //发送广播
                sendBroadcast(changeIntent);
                bindCardRl.setVisibility(View.GONE);
                bindCardSuccessRl.setVisibility(View.VISIBLE);
                submitTv.setText("完成");
                bindingType = 2;
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String response, int errorCode) {
                showFailedToast(response);
            }
        });
    }

    /**
     * 删除用户银行卡信息
     */
    private void delBank() {
        // Takes no parameters. The screen closes only on success; a failure leaves it open and
        // shows the server message.
        SPUserRequest.delBank(new SPSuccessListener() {
            @Override
            public void onResponse(String response, Object obj) {
                showSuccessToast(response);
                finish();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String response, int errorCode) {
                showFailedToast(response);
            }
        });
    }
}
