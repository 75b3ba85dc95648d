/*
 * Shows goods that a user can share, one card per item, with image, prices, earnings amount, share
 * description and a grid of extra images. Binding wires three actions on each card. One saves a
 * generated share poster and the goods images and copies the description to the clipboard. Another
 * sends the goods as a WeChat mini-program message and copies the same text. The third opens the
 * product detail screen. The clipboard manager is fetched when holders are created and is read
 * later by the click handlers. The logged-in user's id, or an empty string when logged out, is
 * attached to poster and share links.
 */
package com.welderex.yo.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity.shop.SPShareActivity;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.model.shop.SPShareGoods;
import com.welderex.yo.utils.ImageUtils;
import com.welderex.yo.utils.SPDialogUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.utils.downloadimage.DownImageUtil;
import com.welderex.yo.utils.downloadimage.ImageCallBack;

import java.util.List;

public class SPShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds the share activity given to the constructor; share() casts it back to Activity.
     */
    private Context mContext;
    private List<SPShareGoods> shareGoodsList;
    /**
     * Set in onCreateViewHolder, which runs before any holder is bound, so the click handlers find
     * it already assigned.
     */
    private ClipboardManager cm;

    public SPShareAdapter(SPShareActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Null is ignored and the current list is kept; otherwise the list is stored and every card is
     * rebound.
     */
    public void updateData(List<SPShareGoods> shareGoodsList){
        if (shareGoodsList == null)return;
        this.shareGoodsList = shareGoodsList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        View view = inflater.inflate(R.layout.share_goods_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The listeners below capture this item, and each rebind replaces them, so a recycled card
        // acts on the item it currently shows.
        SPShareGoods shareGoods = shareGoodsList.get(position);
        Glide.with(mContext)
                .load(SPUtils.getImageUrl(shareGoods.getOriginal_img()))
                .fitCenter()
                .placeholder(R.drawable.default_goods_icon)
                .into(viewHolder.goodsImg);
        viewHolder.goodsName.setText(shareGoods.getGoods_name());
        viewHolder.shop_price.setText(shareGoods.getShop_price());
        viewHolder.market_price.setText(shareGoods.getMarket_price());
        // Strike-through marks the market price as the crossed-out original price; anti-aliasing
        // is listed too because setFlags replaces all paint flags.
        viewHolder.market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.goods_amount.setText("收益金额:"+shareGoods.getDistribut());
        if (!TextUtils.isEmpty(shareGoods.getShare_desc())){
            // The description holds escaped break tags; each "&lt;br/&gt;" becomes a newline, both
            // here and in the copied text.
            viewHolder.goods_remark.setText(shareGoods.getShare_desc().replaceAll("&lt;br/&gt;","\n"));
        } else {
            viewHolder.goods_remark.setText("");
        }
        viewHolder.save_graphic.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // One downloader handles the poster and each extra image of this item, saving each
                // one under its own id with the type "image".
                DownImageUtil download = new DownImageUtil(mContext);
                // Stays empty when logged out, so leader_id is sent with no value.
                String user_id = "";
                if (SPMobileApplication.getInstance().isLogined()){
                    user_id = SPMobileApplication.getInstance().getLoginUser().getUserID();
                }
                //保存商品分享海报
                download.onDownLoad(SPUtils.getImageUrl("/api/goods/goodsSharePoster?id="+shareGoods.getGoods_id()
                        +"&item_id=0&prom_id="+shareGoods.getProm_id()+"&store_id="+shareGoods.getStore_id()+"&prom_type="+shareGoods.getProm_type()+"&leader_id="+user_id), shareGoods.getGoods_id(), "image");
                // The poster request above runs every time; extra images are requested only when
                // the list has entries.
                if (shareGoods.getImagesBeans() != null && shareGoods.getImagesBeans().size() > 0){
                    for (int i = 0; i < shareGoods.getImagesBeans().size();i++){
                        download.onDownLoad(SPUtils.getImageUrl(shareGoods.getImagesBeans().get(i).getUrl()),shareGoods.getImagesBeans().get(i).getId(),"image");
                    }
                }
                download.setImageCallBack(new ImageCallBack() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                SPDialogUtils.showToast(mContext,"内容已复制到粘贴板，图片保存成功");
                // The copied text gets the same break-tag replacement as the remark view, so it
                // matches what the card shows.
                if (!TextUtils.isEmpty(shareGoods.getShare_desc())) {
                    //创建一个新的文本clip对象
                    ClipData clipData = ClipData.newPlainText("Label", shareGoods.getShare_desc().replaceAll("&lt;br/&gt;","\n"));
                    //把clip对象放在剪贴板中
                    cm.setPrimaryClip(clipData);
                }
            }
        });
        viewHolder.share_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the mini-program message first, then copies the description with the same
                // break-tag replacement.
                shareMiniProgram(shareGoods);
                if (!TextUtils.isEmpty(shareGoods.getShare_desc())) {
                    //创建一个新的文本clip对象
                    ClipData clipData = ClipData.newPlainText("Label", shareGoods.getShare_desc().replaceAll("&lt;br/&gt;","\n"));
                    //把clip对象放在剪贴板中
                    cm.setPrimaryClip(clipData);
                }
            }
        });
        // A fresh four-column grid manager is set on each bind, matching the span count of 4 given
        // to the decoration.
        viewHolder.goods_img_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Recycled holders already carry the decoration
        if (viewHolder.goods_img_rv.getItemDecorationCount() == 0) {
            viewHolder.goods_img_rv.addItemDecoration(new GridSpacingItemDecoration(4, 10, true));
        }
        // Cards without extra images get a null adapter, so a recycled card stops showing the
        // previous item's images.
        if (shareGoods.getImagesBeans() != null && shareGoods.getImagesBeans().size() > 0){
            SPImageAdapter imageAdapter = new SPImageAdapter(mContext,shareGoods.getImagesBeans());
            viewHolder.goods_img_rv.setAdapter(imageAdapter);
        } else {
            viewHolder.goods_img_rv.setAdapter(null);
        }
        viewHolder.goodsTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SPProductDetailActivity.class);
                // The goods id is passed as a string extra under the key goodsID.
                intent.putExtra("goodsID",String.valueOf(shareGoods.getGoods_id()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds a mini-program message for one item and sends it to a single chat through an API
     * instance created with the configured app id. Both the web link and the page path carry
     * goods_id and the first_leader user id. The message title and description come from the goods
     * name and remark.
     */
    private void shareMiniProgram(SPShareGoods goods) {
        String APP_ID = SPMobileConstants.pluginWeixinAppid;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);

        //初始化一个WXMiniProgramObject，填写xml或者低版本的url
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        String user_id = "";
        if (SPMobileApplication.getInstance().isLogined()){
            user_id = SPMobileApplication.getInstance().getLoginUser().getUserID();
        }
        miniProgramObj.webpageUrl = "https://mall.shop.example/index.php?m=Mobile&c=Goods&a=goodsInfo&id="+goods.getGoods_id()+"&first_leader="+user_id; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "/pages/goods/goodsInfo/goodsInfo?goods_id="+goods.getGoods_id()+"&item_id=0"+"&first_leader="+user_id;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = goods.getGoods_name();
        msg.description = goods.getGoods_remark();
        // The main image is fetched as a bitmap and compressed by quality with a 32768-byte bound,
        // and the result becomes the message cover.
        msg.thumbData = ImageUtils.compressByQuality(ImageUtils.getBitMBitmap(SPUtils.getImageUrl(goods.getOriginal_img())), 32768L,true);// 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "miniProgram" followed by the current milliseconds, e.g. 1234567 gives
        // miniProgram1234567.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Returns the type followed by the current time in milliseconds, or only the time when type is
     * null, so calls made in different milliseconds get different tags.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens a share panel for QQ, QZone, WeChat and WeChat moments with a web card. The card links
     * to the goods page with the user id as first_leader, is titled with the app name, is
     * described by the goods name and uses the main image as its thumbnail. The cast to Activity
     * works because the constructor only accepts the share activity.
     */
    private void share(SPShareGoods shareGoods) {
        ShareAction shareAction = new ShareAction((Activity) mContext);
        String user_id = "";
        if (SPMobileApplication.getInstance().isLogined()){
            user_id = SPMobileApplication.getInstance().getLoginUser().getUserID();
        }
        String url = "https://mall.shop.example/index.php?m=Mobile&c=Goods&a=goodsInfo&id="+shareGoods.getGoods_id()+"&first_leader="+user_id;
        UMWeb web = new UMWeb(url);
        web.setTitle(mContext.getResources().getString(R.string.app_name));//标题
        UMImage thumb =  new UMImage(mContext, SPUtils.getImageUrl(shareGoods.getOriginal_img()));
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareGoods.getGoods_name());//描述
        shareAction.withMedia(web);
        shareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // No callback is registered, so share results are not reported back here.
        shareAction.setCallback(null);
        shareAction.open();
    }

    @Override
    public int getItemCount() {
        if (shareGoodsList == null)return 0;
        return shareGoodsList.size();
    }

    /**
     * Splits a fixed spacing among the columns of a grid so that every gap between items has the
     * same width. With includeEdge, the outer left and right edges, the top of the first row and
     * every bottom also get spacing. Without it, only the gaps between columns and the tops of
     * rows after the first get spacing.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildPosition(view);
            // Position modulo spanCount gives the column; this holds only while every item spans a
            // single cell.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The left and right shares of neighbouring items add up to spacing. With
                // spanCount 4 and spacing 10, integer division gives left/right of 10/2, 8/5, 5/7
                // and 3/10 for columns 0 to 3. Each inner gap is then 2+8, 5+5 or 7+3 = 10, and
                // both outer edges get 10.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same split without edges: columns 0 to 3 get left/right of 0/8, 2/5, 5/3 and
                // 7/0, so inner gaps stay 10 and the outer edges stay 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Holds the card's views, found once when the card is inflated so that each bind can reuse
     * them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout goodsTopLl;
        ImageView goodsImg;
        TextView goodsName;
        TextView shop_price;
        TextView market_price;
        TextView goods_amount;
        RecyclerView goods_img_rv;
        TextView goods_remark;
        TextView save_graphic;
        TextView share_material;

        public ViewHolder(View view){
            super(view);
            goodsTopLl = view.findViewById(R.id.goods_top_ll);
            goodsImg = view.findViewById(R.id.goods_img);
            goodsName = view.findViewById(R.id.goods_name);
            shop_price = view.findViewById(R.id.shop_price);
            market_price = view.findViewById(R.id.market_price);
            goods_amount = view.findViewById(R.id.goods_amount);
            goods_img_rv = view.findViewById(R.id.goods_img_rv);
            goods_remark = view.findViewById(R.id.goods_remark);
            save_graphic = view.findViewById(R.id.save_graphic);
            share_material = view.findViewById(R.id.share_material);
        }
    }
}
