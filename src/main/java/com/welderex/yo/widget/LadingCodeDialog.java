/*
 * Pickup-code dialog for an order. It decodes a Base64 image into the bar code view and builds a
 * QR image from a fixed base address plus the order's getWxQr value. It also fills in the pickup
 * person, address, time, order number, first product name and paid amount. The layout is placed in
 * a second Dialog created with DialogStyle, and show() opens that inner dialog rather than this
 * one.
 */
package com.welderex.yo.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.model.order.SPOrder;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;

/**
 * dialog showing the self lifting code
 */
public class LadingCodeDialog extends Dialog {
    /**
     * The dialog that actually holds the content and is shown; this object's own window receives
     * no content.
     */
    private Dialog dialog;
    private SPOrder order;
    private String selfliftCode;

    public LadingCodeDialog(Context context, SPOrder order, String selfliftCode) {
        super(context);
        this.order = order;
        // A null code leaves the field null, and init then decodes empty text instead.
        if (selfliftCode != null){
            this.selfliftCode = selfliftCode;
        }
        dialog = new Dialog(context, R.style.DialogStyle);
        init(context);
    }

    @SuppressLint("SetTextI18n")
    private void init(Context context) {
        // 得到加载view
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.self_lifting_dialog_layout, null);

        ImageView barCodeImgv = view.findViewById(R.id.bar_code_img);
        TextView codeTxtv = view.findViewById(R.id.lading_code_tv);
        ImageView qrCodeImgv = view.findViewById(R.id.lading_qr_code_img);
        TextView nameAndTelTxtv = view.findViewById(R.id.lifting_user_tv);
        TextView addressTxtv = view.findViewById(R.id.lifting_address_tv);
        TextView timeTxtv = view.findViewById(R.id.lifting_time_tv);
        TextView orderSn = view.findViewById(R.id.order_sn_tv);
        TextView orderAmount = view.findViewById(R.id.order_amount_tv);
        TextView productNameTxtv = view.findViewById(R.id.shop_name);


        String codeBase64 = selfliftCode != null ? selfliftCode : "";
        // Base64.decode throws IllegalArgumentException for malformed input. BitmapFactory returns
        // null for bytes it cannot read, which leaves the bar code view empty.
        byte[] decodeArr = Base64.decode(codeBase64, Base64.DEFAULT);
        Bitmap mBitmap = BitmapFactory.decodeByteArray(decodeArr, 0, decodeArr.length);
        barCodeImgv.setImageBitmap(mBitmap);

        String code = "https://mall.example";
        // The path is appended only when it is present and non-empty; otherwise the QR encodes the
        // base address alone.
        if (order.getWxQr() != null && !SPStringUtils.isEmpty(order.getWxQr())) {
            code = code + order.getWxQr();
        }

        // Encoded at 200 by 200.
        Bitmap bitmap = SPUtils.createQRImage(code, 200, 200);
        qrCodeImgv.setImageBitmap(bitmap);

        nameAndTelTxtv.setText("提货人：" + order.getConsignee() + "   " + order.getMobile());
        // The order must supply a non-null lifting address, lifting order and product list,
        // because each is dereferenced without a check.
        addressTxtv.setText("提货地址：" + order.getAddressRegion() + order.getLiftingAddress().getShopAddress());
        timeTxtv.setText("提货时间：" + order.getLiftingOrder().getTakeTime());
        orderSn.setText("订单编号：" + order.getOrderSN());

        // Only the first product's name is shown; with no products, the line is hidden.
        if (order.getProducts().size() > 0) {
            productNameTxtv.setText("商品名称：" + order.getProducts().get(0).getGoodsName());
        } else {
            productNameTxtv.setVisibility(View.GONE);
        }
        orderAmount.setText("实付金额：" + order.getOrderAmount() + "元");

        dialog.setContentView(view);
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full width, centred vertically, with the height following the content; a touch outside
        // the dialog closes it.
        lp.gravity = Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 0.f;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        dialog.show();
    }

}
