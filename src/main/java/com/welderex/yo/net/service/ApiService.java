/*
 * Declares the HTTP endpoints the app calls on its shop backend: home popups, goods, coupons,
 * messages, invoices, addresses, comments, balance and points records, shipping, cart and refund
 * or return flows. Retrofit generates the implementation, resolving each relative path against the
 * base URL of the Retrofit instance that creates it. Every method returns an RxJava Observable of
 * BaseResponseBean, and the request runs when a caller subscribes. The payload is a typed bean or
 * list where one is declared, or a raw String the caller must parse itself. guessYouLikeList and
 * commitComment declare no payload type, so callers receive an untyped BaseResponseBean.
 */
package com.welderex.yo.net.service;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.GoodsDetailBean;
import com.welderex.yo.activity_new.entity.HomeActivityDataBean;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.activity_new.entity.MultipleShipBean;
import com.welderex.yo.activity_new.entity.RefundDetailBean;
import com.welderex.yo.activity_new.entity.RefundReasonBean;
import com.welderex.yo.activity_new.entity.ReturnOrderDetailBean;
import com.welderex.yo.activity_new.entity.ReturnOrderListBean;
import com.welderex.yo.activity_new.entity.ReturnOrderUnCommitBean;
import com.welderex.yo.activity_new.entity.ShipDetailBean;
import com.welderex.yo.entity.AccountRecordBean;
import com.welderex.yo.entity.InvoiceEntity;
import com.welderex.yo.entity.WebAuthBean;
import com.welderex.yo.model.entity.CouponEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取首页弹窗
     *
     * @return
     */
    @POST("api/index/page_pop?rule=0")
    Observable<BaseResponseBean<HomeActivityDataBean>> getHomeActivityData();

    /**
     * Takes no arguments, so the fixed a and c values in the path are the only parameters sent.
     * The payload is kept as an unparsed String for the caller to decode. Unlike the api/ routes,
     * this path points at index.php, but it is still resolved against the same base URL.
     */
    @POST("index.php?a=block_index&c=index")
    Observable<BaseResponseBean<String>> getHomeBlockIndexData();

    /**
     * 根据商品id获取商品详情
     *
     * @param params
     * @return
     */
    @POST("api/goods/goodsinfo")
    Observable<BaseResponseBean<GoodsDetailBean>> getGoodsDetail(@QueryMap Map<String, Object> params);


    /**
     * 获取优惠券列表
     *
     * @param page
     * @return
     */
    @POST("api/activity/coupon_center")
    Observable<BaseResponseBean<List<CouponEntity>>> getCouponCenterList(@Query("p") int page, @Query("type") int type);

    /**
     * The coupon id travels in the URL query, so this POST carries no body fields. The payload is
     * returned as a String, with no typed bean, so any result detail has to be read from that
     * text.
     */
    @POST("api/activity/get_coupon")
    Observable<BaseResponseBean<String>> gainCoupon(@Query("coupon_id") String couponId);

    /***
     * 获取消息中心消息
     * @return
     */
    @POST("api/message/messageNotice")
    Observable<BaseResponseBean<List<MessageCenterBean>>> getMessageCenterList();

    /***
     * 将消息设为已读
     * @return
     */
    @POST("api/message/setMessageForRead")
    Observable<BaseResponseBean<String>> setMessageForRead();



    /**
     * 查询发票抬头信息
     * @return
     */
    @GET("api/user/billHead")
    Observable<BaseResponseBean<List<InvoiceEntity>>> getInvoiceList(@Query("taxname") String taxname);


    /***
     * 获取订单物流信息
     * @return
     */
    @POST("api/user/delivery_status")
    Observable<BaseResponseBean<String>> getOrderShipStatus(@Query("order_id") String order_id);

    /***
     * 删除地址
     * @return
     */
    @POST("api/user/del_address")
    Observable<BaseResponseBean<String>> addressDeleteByID(@Query("id") String id);



    /***
     * 添加或编辑地址
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/addAddress")
    Observable<BaseResponseBean<String>> addressCommit(@FieldMap Map<String, Object> param);


    /***
     * 猜你喜欢列表
     * @param p
     * @return
     */
    @GET("api/goods/guessYouLike")
    Observable<BaseResponseBean> guessYouLikeList(@Query("p") int p);

    /***
     * 用户添加评论
     * @param param
     * @param imgs
     * @return
     */
    @Multipart
    @POST("api/user/add_comment")
    Observable<BaseResponseBean> commitComment(@QueryMap Map<String, Object> param, @PartMap Map<String, RequestBody> imgs);
    /***
     * 用户添加图片地址
     * @param file
     * @return
     */
    @Multipart
    @POST("api/user/add_comment_img")
    Observable<BaseResponseBean<String>> uploadCommentImg(@Part MultipartBody.Part file);


    /**
     * 获取储值记录列表
     *
     * @param p
     * @return
     */
    @GET("api/user/account_list?is_json=1")
    Observable<BaseResponseBean<List<AccountRecordBean>>> getAccountList(@Query("p") int p);

    /**
     * 获取积分记录列表
     *
     * @param p
     * @return
     */
    @GET("api/user/points_list?is_json=1")
    Observable<BaseResponseBean<List<AccountRecordBean>>> getPointList(@Query("p") int p);


    /**
     * 获取多物流列表
     *
     * @param order_id
     * @return
     */
    @POST("api/user/delivery_more")
    Observable<BaseResponseBean<MultipleShipBean>> getMulShipList(@Query("order_id") String order_id);

    /**
     * 获取物流详情
     *
     * @param delivery_id
     * @return
     */
    @POST("api/user/delivery_one")
    Observable<BaseResponseBean<ShipDetailBean>> getShipDetail(@Query("delivery_id") int delivery_id);

    /**
     * 获取发票歸屬字典
     *
     * @param order_id
     * @return
     */
    @POST("api/order/invoice")
    Observable<BaseResponseBean<String>> attachInvoice(@QueryMap Map<String, Object> order_id);

    /**
     * 删除购物车商品
     *
     * @param goodIds
     * @return
     */
    @GET("api/cart/delCart")
    Observable<BaseResponseBean<String>> delCart(@Query("ids") String goodIds);

    /**
     * 获取退货订单列表
     *
     * @param page
     * @return
     */
    @POST("api/order/return_list")
    Observable<BaseResponseBean<List<ReturnOrderListBean>>> getReturnList(@Query("p") int page);

    /**
     * 获取退货详情
     *
     * @param order_id
     * @return
     */
    @POST("api/order/returnOrderInfo")
    Observable<BaseResponseBean<RefundDetailBean>> getRefundDetail(@Query("order_id") String order_id);

    /**
     * 获取退货原因
     *
     * @param type
     * @return
     */
    @POST("api/order/refundReason")
    Observable<BaseResponseBean<ArrayList<RefundReasonBean>>> getRefundReasonList(@Query("type") int type);

    /**
     * 申请退款
     *
     * @param params
     * @return
     */
    @POST("api/order/referReturnOrder")
    Observable<BaseResponseBean<String>> applyRefund(@QueryMap Map<String, Object> params);

    /**
     * 申请退货
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("api/order/return_goods")
    Observable<BaseResponseBean<String>> applyReturnGoods(@Part List<MultipartBody.Part> params);

    /**
     * 退货详情
     *
     * @param id
     * @return
     */
    @POST("api/order/return_goods_info?is_json=1")
    Observable<BaseResponseBean<ReturnOrderDetailBean>> getReturnDetail(@Query("id") String id);

    /**
     * 退货撤销
     *
     * @param rec_id
     * @return
     */
    @GET("api/user/return_goods_status")
    Observable<BaseResponseBean<String>> returnGoodsStatus(@Query("rec_id") String rec_id);

    /**
     * 申请退货未填写接口
     *
     * @param params
     * @return
     */
    @GET("api/order/return_goods")
    Observable<BaseResponseBean<ReturnOrderUnCommitBean>> getReturnDetailUnCommit(@QueryMap Map<String, Object> params);

    /**
     * 填写退货物流
     *
     * @param rec_id
     * @param express_name
     * @param express_sn
     * @return
     */
    @POST("api/order/returnLogistics")
    Observable<BaseResponseBean<String>> commitShipInfo(@Query("id") String rec_id, @Query("express_name") String express_name,
                                                        @Query("express_sn") String express_sn);

    /**
     * 判断是否可以提现
     * @return
     */
    @POST("api/user/ableRawals")
    Observable<BaseResponseBean<String>> enableWithdraw();
    /**
     * 网站登录信息
     * @return
     */
    @POST("api/user/webAuth")
    Observable<BaseResponseBean<WebAuthBean>> webAuth();





}
