/*
 * Shows a centred dialog where the user edits how many units of one product to buy. newInstance
 * puts the product in the fragment arguments, and onViewCreated reads it back, fills the field
 * with the product's current goods number, opens the keyboard and attaches a watcher. The watcher
 * caps any typed count at the smaller of stock count and cart maximum and enables or disables the
 * plus button. The minus and plus buttons edit the field and so go through the same watcher. OK
 * hands the product and the count to the listener and then dismisses, so setOnDialogClickListener
 * must be called before the user confirms.
 */
package com.welderex.yo.activity_new.goods.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welderex.yo.R;
import com.welderex.yo.model.SPProduct;

import io.reactivex.disposables.Disposable;

public class EditBuyCountDialog extends DialogFragment implements View.OnClickListener {

    private TextView mTvCancel, mTvOk;
    private ImageView mIvEditSub, mIvEditAdd;
    /**
     * Read back from the arguments in onViewCreated; goods number, stock count, cart maximum and
     * min_num all come from it, and it is passed back to the listener on OK.
     */
    private SPProduct product;
    private EditText mEtCount;

    private Disposable disposable;
    private OnDialogClickListener mClickListener;

    /**
     * The product travels in the argument bundle, so it has to be Serializable, and it is restored
     * with the fragment if the system recreates it.
     */
    public static EditBuyCountDialog newInstance(SPProduct product) {
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        EditBuyCountDialog fragment = new EditBuyCountDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_buy_count, container, false);
        mEtCount = (EditText) v.findViewById(R.id.et_count);
        mIvEditSub = (ImageView) v.findViewById(R.id.iv_edit_sub);
        mIvEditAdd = (ImageView) v.findViewById(R.id.iv_edit_add);
        mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        mTvOk = (TextView) v.findViewById(R.id.tv_ok);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the default dialog background so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        product = (SPProduct) getArguments().getSerializable("product");
        mTvCancel.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvEditSub.setOnClickListener(this);
        mIvEditAdd.setOnClickListener(this);
        // The value is set before the watcher is attached, so the starting count is neither capped
        // nor toasted.
        mEtCount.setText(String.valueOf(product.getGoodsNum()));
        mEtCount.setSelection(mEtCount.getText().length());
        KeyboardUtils.showSoftInput(mEtCount);
        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is skipped, so clearing the text leaves the plus button as it
                // was, and OK then reports 0.
                if(!TextUtils.isEmpty(editable)) {
                    int buyCount = Integer.parseInt(editable.toString());
                    // Example: stock 5 and cart maximum 10 give max 5; typing 8 resets the field
                    // to 5, disables plus and shows the stock message, because 5 is not the cart
                    // maximum. If stock equals the cart maximum, the per-order limit message wins.
                    int max = Math.min(product.getStoreCount(), product.getCartMaxNum());
                    if(buyCount > max) {
                        // This setText runs the watcher again with the capped value, which then
                        // takes the equal branch and moves the cursor to the end.
                        mEtCount.setText(String.valueOf(max));
                        mIvEditAdd.setEnabled(false);
                        ToastUtils.showShort(max == product.getCartMaxNum() ? "单个商品每单最多可买" + max + "件喔" : "库存仅剩" + max + "件喔~");
                    } else if (buyCount == max) {
                        mIvEditAdd.setEnabled(false);
                        mEtCount.setSelection(editable.toString().length());
                    } else {
                        // Below the cap plus is enabled again, which is how a minus press
                        // re-enables it after the limit was reached.
                        mIvEditAdd.setEnabled(true);
                        mEtCount.setSelection(editable.toString().length());
                    }
                }
            }
        });
    }

    public void setOnDialogClickListener(EditBuyCountDialog.OnDialogClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on start: the dialog spans the full width, stays centred and dims what lies
        // behind it at 0.8.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.8f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_sub:
                if(TextUtils.isEmpty(mEtCount.getText())) {
                    // An empty field is filled with min_num rather than decremented.
                    mEtCount.setText(String.valueOf(product.getMin_num()));
                } else {
                    int count = Integer.parseInt(mEtCount.getText().toString());
                    // Example: min_num 1 and a count of 1 show the minimum toast and leave the
                    // field unchanged, so the count never drops below min_num through this button.
                    if(count <= product.getMin_num()) {
                        ToastUtils.showShort(getString(R.string.product_buy_minnum, product.getMin_num()));
                        return;
                    }
                    count--;
                    mEtCount.setText(String.valueOf(count));
                }
                break;
            case R.id.iv_edit_add:
                if(TextUtils.isEmpty(mEtCount.getText())) {
                    mEtCount.setText(String.valueOf(product.getMin_num()));
                } else {
                    int count = Integer.parseInt(mEtCount.getText().toString());
                    // No upper check here; the setText below goes through the watcher, which caps
                    // the value and disables plus.
                    count++;
                    mEtCount.setText(String.valueOf(count));
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // With no listener set, OK returns without dismissing.
                if(mClickListener == null) return;
                if(TextUtils.isEmpty(mEtCount.getText())) {
                    // An empty field is confirmed as a count of 0.
                    mClickListener.onConfirmClick(product, 0);
                } else {
                    mClickListener.onConfirmClick(product, Integer.parseInt(mEtCount.getText().toString()));
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogClickListener {
        void onConfirmClick(SPProduct product, int count);
    }

}
