/*
 * A chainable prompt dialog. Each setter stores one setting (message, title, button labels,
 * visibility flags, negative button background or click listener) and returns this. create() then
 * inflates the layout, applies the stored values to an inner DialogStyle dialog and shows it.
 * Setters must therefore be called before create(), because later changes do not reach the shown
 * view. The three numbered content lines are fixed HTML strings with phrases highlighted in red.
 */
package com.welderex.yo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welderex.yo.R;

public class OrderPromptDialog extends Dialog {
    private Context context;
    private Dialog dialog;

    private String message;
    private String title;
    private String content;
    /**
     * Default button labels, used unless setPositiveContent or setNegativeContent replaces them.
     */
    private String positiveContent = "确定";
    private String negativeContent = "取消";
    private boolean isShowPositiveBtn = true;
    private boolean isShowMessage = true;
    private OnOrderPromptClickListener clickListener;
    private int negativeBackground  = R.drawable.button_gray_selector;

    public OrderPromptDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        dialog = new Dialog(context, R.style.DialogStyle);
    }

    public OrderPromptDialog setMessage(String message){
        this.message = message;
        return this;
    }

    public OrderPromptDialog setIsShowMessage(boolean isShowMessage){
        this.isShowMessage = isShowMessage;
        return this;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) with a String version that only stores the title for
     * create() and allows chaining.
     */
    public OrderPromptDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public OrderPromptDialog setContent(String content){
        this.content = content;
        return this;
    }

    public OrderPromptDialog setPositiveContent(String positiveContent){
        this.positiveContent = positiveContent;
        return this;
    }

    public OrderPromptDialog setIsShowPositiveBtn(boolean isShowPositiveBtn){
        this.isShowPositiveBtn = isShowPositiveBtn;
        return this;
    }

    public OrderPromptDialog setNegativeContent(String negativeContent){
        this.negativeContent = negativeContent;
        return this;
    }

    public OrderPromptDialog setNegativeBtnBackground(int resorceId){
        this.negativeBackground = resorceId;
        return this;
    }

    public OrderPromptDialog setOrderPromptClickListener(OnOrderPromptClickListener listener){
        this.clickListener = listener;
        return this;
    }

    /**
     * Builds and shows the inner dialog from the stored fields instead of running the base Dialog
     * creation. Each call inflates a fresh view.
     */
    @Override
    public void create() {
        View view = LayoutInflater.from(context).inflate(R.layout.order_prompt_dialog, null);

        TextView tvMessage = view.findViewById(R.id.tv_order_prompt_message);
        tvMessage.setText(message);
        // The message text is already set, so hiding it only changes its visibility.
        if(!isShowMessage){
            tvMessage.setVisibility(View.GONE);
        }

        TextView tvTitle = view.findViewById(R.id.tv_order_prompt_title);
        tvTitle.setText(title);

        TextView tvContent1 = view.findViewById(R.id.tv_order_prompt_content1);
        // FROM_HTML_MODE_COMPACT needs API 24, so older devices use the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvContent1.setText(Html.fromHtml("1.成长值<font color='#E31D19'>归0</font>", Html.FROM_HTML_MODE_COMPACT));
        else
            tvContent1.setText(Html.fromHtml("1.成长值<font color='#E31D19'>归0</font>"));

        TextView tvContent2 = view.findViewById(R.id.tv_order_prompt_content2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvContent2.setText(Html.fromHtml("2.当前店铺等级自动<font color='#E31D19'>降为体验店</font>，且收回相关权益（包括但不限于未结算佣金等)；", Html.FROM_HTML_MODE_COMPACT));
        else
            tvContent2.setText(Html.fromHtml("2.当前店铺等级自动<font color='#E31D19'>降为体验店</font>，且收回相关权益（包括但不限于未结算佣金等)；"));

        TextView tvContent3 = view.findViewById(R.id.tv_order_prompt_content3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            tvContent3.setText(Html.fromHtml("3.店铺<font color='#E31D19'>永久不可升级</font>；不能享受其他等级的相关权益;", Html.FROM_HTML_MODE_COMPACT));
        else
            tvContent3.setText(Html.fromHtml("3.店铺<font color='#E31D19'>永久不可升级</font>；不能享受其他等级的相关权益;"));


        Button btnPost = view.findViewById(R.id.positiveButton);
        btnPost.setText(positiveContent);
        if(!isShowPositiveBtn)
            btnPost.setVisibility(View.GONE);

        Button btnNet = view.findViewById(R.id.negativeButton);
        btnNet.setText(negativeContent);

        View bottomLine = view.findViewById(R.id.bottom_line);

        // When only the negative button is left, it takes the same colour as the highlighted
        // phrases and the divider above the buttons is hidden.
        if(!isShowPositiveBtn){
            btnNet.setTextColor(Color.parseColor("#E31D19"));
            bottomLine.setVisibility(View.GONE);
        }
        // Applied in every case; it defaults to the gray selector.
        btnNet.setBackground(context.getResources().getDrawable(negativeBackground));

        // Without a listener neither button gets a click handler, so taps do not dismiss. Each
        // handler calls the listener first and then dismisses.
        if (clickListener != null){
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onPositiveClick();
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onNegativeClick();
                    dialog.dismiss();
                }
            });
        }

        // Content and show() go to the inner dialog, not to this object.
        dialog.setContentView(view);
        dialog.show();
    }


    public interface OnOrderPromptClickListener{
        void onPositiveClick();
        void onNegativeClick();

    }
}
