/*
 * Shows a consent popup that cannot be canceled, records acceptance in shared preferences and
 * reports the user's choice to an optional listener. The constructor builds a separate styled
 * inner Dialog and fills it from a layout. show() displays that inner dialog, so this Dialog's own
 * window never gets content. Two styled text blocks hold tappable titles that open the common web
 * activity, passing a page title and address as extras.
 */
package com.welderex.yo.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.utils.SharedPreferencesUtil;

public class AgreementDialog extends Dialog {
    private Context context;
    private Dialog dialog;

    public AgreementDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The inner dialog is what the user sees: the content view, window size, cancel flags and
        // dismissal all go through it.
        dialog = new Dialog(context, R.style.DialogStyle);
        init(context);
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.agreement_dialog, null);
        TextView contentTv = view.findViewById(R.id.content_tv);
        TextView privacyTv = view.findViewById(R.id.tv_privacy);
        TextView agreeTv = view.findViewById(R.id.agree_tv);
        TextView unAgreeTv = view.findViewById(R.id.un_agree_tv);
        setContent(contentTv);
        setPrivacyContent(privacyTv);

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written under "isAgree" before the listener runs, so listener code
                // that reads the preference already sees true.
                SharedPreferencesUtil.setBoolean(context,"isAgree",true);
                if (mLister !=null){
                    mLister.agree();
                }
                dialog.dismiss();

            }
        });

        // Declining only notifies the listener and dismisses nothing. Back and outside taps are
        // disabled below, so here the dialog stays on screen.
        unAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister !=null){
                    mLister.unAgree();

                }
            }
        });


        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The context is cast to Activity, so building this dialog from any other kind of Context
        // throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        lp.gravity = Gravity.CENTER;
        // Width is 74% of the display width, truncated: a 1080 px display gives (int) 799.2 = 799
        // px.
        lp.width = (int) (display.getWidth() * .74); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialog.getWindow().setAttributes(lp);
        // With both flags off, neither the back key nor an outside tap closes it; the agree button
        // is the only dismissal in this class.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * 设置文案
     *
     * @param tv
     */
    private void setContent(TextView tv) {
        // Each SpanUtils setter styles the segment appended just before it. Font sizes are in dp
        // because of the true flag. The false in setClickSpan leaves the link text without an
        // underline. create() writes the built text into the TextView.
        SpanUtils.with(tv)
                .append("请您了解，您需要注册成为示例商城用户后方可使用本软件的网上购物功能，在您注册前您仍然可以浏览本软件中的商品和服务内容（关于注册，您可以参考")
                .setFontSize(13, true)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black3))
                .append("《用户服务协议》")
                .setClickSpan(ContextCompat.getColor(getContext(), R.color.c_d5251d), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored context is an Activity (see the cast in init), so the web
                        // activity starts in the current task.
                        Intent intent = new Intent(context, SPCommonWebActivity.class);
                        intent.putExtra("web_title","用户服务协议");
                        intent.putExtra("web_url","https://mall.example/app_service/fw.html");
                        context.startActivity(intent);
                    }
                })
                .setFontSize(13, true)
                .append("）。请您充分了解在使用本软件过程中我们可能收集、使用或共享您个人信息的情形，希望您着重关注 ：\n"
                        + "1.为了您便捷的浏览或搜索，我们可能会收集或使用您的购买记录、浏览记录等信息；\n"
                        + "2.为了完成您订单的支付、配送或售后，我们可能会收集您订单中的信息，相关必要信息可能会需要共享给平台内店铺、支付、物流等第三方合作方。")
                .setFontSize(13, true)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black3))
                .create();

    }

    /**
     * Follows the same pattern as setContent in a smaller 11 dp grey style. The leading newline
     * separates it from the main text.
     */
    private void setPrivacyContent(TextView view) {
        SpanUtils.with(view)
                .append("\n关于您个人信息的相关问题，详见")
                .setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black9))
                .append("《隐私权政策》")
                .setClickSpan(ContextCompat.getColor(getContext(), R.color.c_d5251d), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SPCommonWebActivity.class);
                        intent.putExtra("web_title","隐私权政策");
                        intent.putExtra("web_url","https://mall.example/app_service/ys_store.html");
                        context.startActivity(intent);
                    }
                })
                .setFontSize(11, true)
                .append("全文，请您认真阅读并充分理解，如您同意我们的政策内容，请同意并继续使用本软件。我们会不断完善技术和安全管理，保护您的个人信息。")
                .setFontSize(11, true)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.black9))
                .create();
    }

    /**
     * Calling super here would show this Dialog's own empty window.
     */
    @Override
    public void show() {
        dialog.show();
    }


    public interface AgreeDialogLister{
        void agree();
        void unAgree();
    }

    /**
     * May stay null; agreeing then still stores the flag and dismisses.
     */
    private AgreeDialogLister mLister;
    public void setAgreeDialogLister(AgreeDialogLister lister){
        this.mLister=lister;
    }
    /**
     * Opens the service agreement page in the same way as the inline link in setContent.
     */
    ClickableSpan protocolClickSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, SPCommonWebActivity.class);
            intent.putExtra("web_title","用户服务协议");
            intent.putExtra("web_url","https://mall.example/app_service/fw.html");
            context.startActivity(intent);
        }
    };

    /**
     * Opens the privacy policy page in the same way as the inline link in setPrivacyContent.
     */
    ClickableSpan privacyClickSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, SPCommonWebActivity.class);
            intent.putExtra("web_title","隐私权政策");
            intent.putExtra("web_url","https://mall.example/app_service/ys_store.html");
            context.startActivity(intent);
        }
    };

}
