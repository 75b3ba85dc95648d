/*
 * Drives the personal-center screen: it binds the header, the balance, points and coupon figures,
 * five order-status rows with count badges, and a grid of shortcut menus defined by the server,
 * then routes taps to other screens. Views must be looked up in initSubView before initEvent wires
 * listeners and before onResume triggers refreshData, because both use those fields. refreshData
 * fetches the user and the unread-message count asynchronously, and its callbacks feed
 * refreshView, which reads the user cached in SPMobileApplication rather than the response itself.
 * The error field shares token-expiry state between the fetch callbacks, refreshView and
 * checkLogin, so most taps are refused once a token-expired code has been recorded.
 */
package com.welderex.yo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPCommonWebActivity;
import com.welderex.yo.activity.person.SPBrowsingHistoryActivity;
import com.welderex.yo.activity.person.SPCollectListActivity;
import com.welderex.yo.activity.person.SPCouponListActivity;
import com.welderex.yo.activity.person.SPMerchantsSettledActivity;
import com.welderex.yo.activity.person.SPSettingListActivity;
import com.welderex.yo.activity.person.address.SPConsigneeAddressListActivity;
import com.welderex.yo.activity.person.catipal.AccountManageActivity;
import com.welderex.yo.activity.person.distribution.SPDistributionActivity;
import com.welderex.yo.activity.person.order.SPCommentCenterActivity;
import com.welderex.yo.activity.person.order.SPGroupOrderActivity;
import com.welderex.yo.activity.person.order.SPOrderListActivity;
import com.welderex.yo.activity.person.order.SPSelfLiftOrderListActivity;
import com.welderex.yo.activity.person.order.SPVirtualOrderActivity;
import com.welderex.yo.activity.person.user.SPLoginActivity;
import com.welderex.yo.activity.person.user.SPUserDetailsActivity;
import com.welderex.yo.activity.person.user.SPUserSignActivity;
import com.welderex.yo.activity.shop.SPIntegralMallActivity;
import com.welderex.yo.activity.shop.SPShareActivity;
import com.welderex.yo.activity_new.orderreturn.view.ReturnListActivity;
import com.welderex.yo.activity_new.person.coupon.CouponCenterActivity;
import com.welderex.yo.activity_new.person.msge.view.SPMessageCenterActivityNew;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPShopCartManager;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.model.person.SPUserMenu;
import com.welderex.yo.utils.GlideHelper;
import com.welderex.yo.utils.SPOrderUtils;
import com.welderex.yo.utils.SPStringUtils;
import com.welderex.yo.utils.SPUtils;
import com.welderex.yo.widget.badgeview.QBadgeView;

import java.util.List;

/**
 * 个人中心
 */
public class SPPersonFragment extends SPBaseFragment implements View.OnClickListener {
    /**
     * Tapping this icon opens the message center; msgTv is the unread-count label that
     * requestMsgNum shows or hides.
     */
    private ImageView msgIv;
    private TextView msgTv;
    private QBadgeView qBadWaitPay,qBadWaitSend,qBadWaitReceive,qBadUnComment,qBadReturnGoods;//角标

    /**
     * These layouts only anchor the badges; taps on the order rows are taken by the ll* views
     * declared further down.
     */
    private View waitPayLayout;
    private View waitSendLayout;
    private View waitReceiveLayout;
    private View waitCommentLayout;
    private View waitReturnLayout;

    /**
     * Click targets for the five order-status rows, told apart by view id in onClick.
     */
    private LinearLayout llWaitpay,llWaitsend,llWaitreceive,llWaitcomment,llReturned;
    private View orderAview;

    private View collectLayout;//我的收藏

    private View integrateView;//我的积分
    private TextView balanceTxtv;//我的余额
    private TextView pointTxtv;//我的积分
    /**
     * Shows the user's coupon-count string, or "0" when that string is empty.
     */
    private TextView couponCountTxtv;
    private View accountView;//资金管理
    private View couponView;//我的优惠券
    private View pointView;//我的积分
    /**
     * myBalance, myPoints and myCoupon are second tap areas that onClick sends to the same screens
     * as accountView, pointView and couponView.
     */
    private View myBalance;
    private View myPoints;
    private View myCoupon;

    private TextView nicknameTxtv;//用户名
    private RoundImageView nickImage;//头像
    private Button levelTv;//等级
    private View levelView;
    private Button settingBtn;//系统设置
    /**
     * joinView appends one inflated cell per server menu entry to this grid.
     */
    private GridLayout mGridView;

    /**
     * Holds the last error code that SPUtils.isTokenExpire recognised as an expired token, and is
     * reset to 0 after a successful user fetch. While it holds such a code, checkLogin and
     * refreshView treat the user as logged out.
     */
    private int error;

    /**
     * Returns a fragment with an empty argument bundle; nothing in this class reads the arguments.
     */
    public static SPPersonFragment newInstance() {
        Bundle args = new Bundle();
        SPPersonFragment fragment = new SPPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and with attachToRoot false; the container attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.person_fragment, null,false);
        // The root goes to the base class's init before it is returned. The lookups in initSubView
        // must have run before onResume, because refreshData touches msgTv and the badges.
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View root) {
        // Every field used later by initEvent, refreshView and onClick is bound here, so an id
        // missing from the layout shows up as a null dereference in those methods.
        msgIv = root.findViewById(R.id.person_msg_iv);
        msgTv = root.findViewById(R.id.person_msg_num_tv);

        waitPayLayout = root.findViewById(R.id.personal_order_waitpay_layout);
        waitSendLayout = root.findViewById(R.id.personal_order_waitsend_layout);
        waitReceiveLayout = root.findViewById(R.id.personal_order_waitreceive_layout);
        waitCommentLayout = root.findViewById(R.id.personal_order_waitcomment_layout);
        waitReturnLayout = root.findViewById(R.id.personal_order_returned);

        llWaitpay = root.findViewById( R.id.ll_waitpay );
        llWaitsend = root.findViewById( R.id.ll_waitsend);
        llWaitreceive = root.findViewById( R.id.ll_waitreceive );
        llWaitcomment = root.findViewById( R.id.ll_waitcomment );
        llReturned = root.findViewById( R.id.ll_returned );

        orderAview = root.findViewById(R.id.person_order_aview);
        collectLayout = root.findViewById(R.id.person_collect_aview);

        integrateView = root.findViewById(R.id.person_integrate_rlayout);
        balanceTxtv = root.findViewById(R.id.person_balance_txtv);
        pointTxtv = root.findViewById(R.id.person_point_txtv);
        couponCountTxtv = root.findViewById(R.id.person_coupon_txtv);
        nicknameTxtv = root.findViewById(R.id.nickname_txtv);
        nickImage = root.findViewById(R.id.head_mimgv);
        settingBtn = root.findViewById(R.id.setting_btn);

        accountView = root.findViewById(R.id.balance_ral);
        pointView = root.findViewById(R.id.point_ral);
        couponView = root.findViewById(R.id.coupon_ral);
        myBalance = root.findViewById(R.id.my_balance);
        myPoints = root.findViewById(R.id.my_points);
        myCoupon = root.findViewById(R.id.my_coupon);

        mGridView = root.findViewById(R.id.m_grid);
        levelTv = root.findViewById(R.id.level_name_txtv);
        levelView = root.findViewById(R.id.level_cardview);

        // Badges are built in code rather than in the layout. Each wraps its target layout with
        // the same red colour resource, no shadow and text size 10, so a style change has to be
        // made in all five blocks.
        qBadWaitPay = new QBadgeView(getContext());
        qBadWaitPay.bindTarget(waitPayLayout);
        qBadWaitPay.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_d5251d));
        qBadWaitPay.setShowShadow(false);
        qBadWaitPay.setBadgeTextSize(10, true);

        qBadWaitSend = new QBadgeView(getContext());
        qBadWaitSend.bindTarget(waitSendLayout);
        qBadWaitSend.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_d5251d));
        qBadWaitSend.setShowShadow(false);
        qBadWaitSend.setBadgeTextSize(10, true);

        qBadWaitReceive = new QBadgeView(getContext());
        qBadWaitReceive.bindTarget(waitReceiveLayout);
        qBadWaitReceive.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_d5251d));
        qBadWaitReceive.setShowShadow(false);
        qBadWaitReceive.setBadgeTextSize(10, true);

        qBadUnComment = new QBadgeView(getContext());
        qBadUnComment.bindTarget(waitCommentLayout);
        qBadUnComment.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_d5251d));
        qBadUnComment.setShowShadow(false);
        qBadUnComment.setBadgeTextSize(10, true);

        qBadReturnGoods = new QBadgeView(getContext());
        qBadReturnGoods.bindTarget(waitReturnLayout);
        qBadReturnGoods.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_d5251d));
        qBadReturnGoods.setShowShadow(false);
        qBadReturnGoods.setBadgeTextSize(10, true);
    }

    @Override
    public void initEvent() {
        // This fragment is the only listener, and onClick tells the sources apart by view id, so a
        // new clickable view needs both a line here and a case there.
        msgIv.setOnClickListener(this);

        llWaitpay.setOnClickListener( this );
        llWaitsend.setOnClickListener( this );
        llWaitreceive.setOnClickListener( this );
        llWaitcomment.setOnClickListener( this );
        llReturned.setOnClickListener( this );

        collectLayout.setOnClickListener(this);

        integrateView.setOnClickListener(this);

        orderAview.setOnClickListener(this);

        nickImage.setOnClickListener(this);
        nicknameTxtv.setOnClickListener(this);
        settingBtn.setOnClickListener(this);

        accountView.setOnClickListener(this);
        myCoupon.setOnClickListener(this);
        myPoints.setOnClickListener(this);
        myBalance.setOnClickListener(this);
        pointView.setOnClickListener(this);
        couponView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up balance, count and login changes made in the screens
        // opened from here.
        refreshData();
    }

    @Override
    public void initData() {
//        加载菜单列表
        CustomMenu();
    }

    /**
     * Reloads the user only when logged in. The user fetch and the unread-count fetch run at the
     * same time, and their callbacks may arrive in either order because they update different
     * views. When logged out, no request is sent and the defaults are drawn at once.
     */
    public void refreshData() {
        if (SPMobileApplication.getInstance().isLogined()) {
            SPUserRequest.getUserInfo(new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object obj) {
                    // A success with a null payload changes nothing, and the view is not redrawn.
                    if (obj != null) {
                        SPUser user = (SPUser) obj;
                        // The user is stored app-wide first because refreshView reads it back from
                        // SPMobileApplication, not from this local variable.
                        SPMobileApplication.getInstance().setLoginUser(user);
                        // Keeps the shopping-cart count in step with the count reported in the
                        // user payload.
                        SPShopCartManager.getInstance(getActivity()).setShopCount(user.getCartCount());
                        // Clearing error lets taps through again once a fetch succeeds after an
                        // earlier expiry.
                        error = 0;
                        refreshView();
                    }
                }
            }, new SPFailuredListener() {
                @Override
                public void onResponse(String msg, int errorCode) {
                    // Only token-expiry codes are recorded and end the session. Other failures
                    // leave error and the cached user as they were, and refreshView redraws from
                    // them.
                    if (SPUtils.isTokenExpire(errorCode)) {
                        error = errorCode;
                        SPMobileApplication.getInstance().exitLogin();
                    }
                    refreshView();
                }
            });
            requestMsgNum();
        } else {
            // The unread label is hidden straight away because requestMsgNum is not called when
            // logged out.
            msgTv.setVisibility(View.GONE);
            refreshView();
        }
    }

    /**
     * Fetches the menu list once, from initData. A failure is ignored, and a null or empty list
     * adds nothing, so in both cases the grid stays empty.
     */
    private void CustomMenu() {
        SPUserRequest.getUserCenterMenu(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // Unchecked cast: the success payload is expected to be a list of SPUserMenu.
                List<SPUserMenu> userMenus = (List<SPUserMenu>) obj;
                if (userMenus != null && userMenus.size() > 0) {
                    joinView(userMenus);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {

            }
        });
    }

    /**
     * Redraws the header, the figures and the badges. It starts from defaults (no avatar, balance
     * and points of 0, the login prompt as the name, zero badge counts) and overwrites them only
     * when a logged-in user without a recorded expiry is cached. For example, after a
     * token-expired failure error holds that code, so user stays null and the screen shows ¥0 and
     * the prompt text.
     */
    private void refreshView() {
        SPUser user = null;
        String headPic = "",integral = "0",money = "0", nickName = "点击登录", couponCount = "",
        mobile = "";
        int waitPay = 0,waitSend = 0,waitReceive = 0,unCommentCount = 0,returnCount = 0;
        // Both tests are needed: isLogined alone would still show the cached user after an expiry
        // code has been recorded in error.
        if (SPMobileApplication.getInstance().isLogined() && !SPUtils.isTokenExpire(error)) {
            user = SPMobileApplication.getInstance().getLoginUser();
        }
        if (null != user) {
            headPic = user.getHeadPic();
            money = String.valueOf(user.getUserMoney());
            integral = String.valueOf(user.getPayPoints());

            returnCount = user.getReturnCount();

            waitPay = user.getWaitPay();
            waitSend = user.getWaitSend();
            waitReceive = user.getWaitReceive();
            couponCount = user.getCouponCount();
            unCommentCount = user.getUnCommentCount();
            // 昵称和手机号二者只显示一个，昵称优先
            mobile = user.getMobile();
            // Example: an empty nickname with a mobile set shows the mobile; if both are empty,
            // the prompt text stays.
            if (SPStringUtils.isEmpty(mobile) && SPStringUtils.isEmpty(user.getNickName())) {
                nickName = "点击登录";
            } else if (SPStringUtils.isEmpty(user.getNickName())) {
                nickName = user.getMobile();
            } else {
                nickName = user.getNickName();
            }
            if (!SPStringUtils.isEmpty(headPic)) {
                // The full image URL is written to the shared static
                // SPMobileConstants.KEY_HEAD_PIC and loaded from there, with the default icon as
                // placeholder. An empty head picture clears that static to "".
                SPMobileConstants.KEY_HEAD_PIC = SPUtils.getImageUrl(headPic);
                SPMobileConstants.KEY_HEAD_PIC = SPUtils.getImageUrl(headPic);
                GlideHelper.loadImage(getContext(), SPMobileConstants.KEY_HEAD_PIC, R.drawable.default_goods_icon, nickImage);
            } else {
                SPMobileConstants.KEY_HEAD_PIC = "";
                nickImage.setImageResource(R.drawable.default_goods_icon);
            }
            // 设置用户等级
            if (levelTv != null) {
                levelTv.setText(user.getLevelName());
            }
            if (levelView != null){
                levelView.setVisibility(View.GONE);
            }
        } else {
            // Without a user, only the avatar and level card are reset here; the texts and badges
            // below fall back to the defaults set at the top.
            nickImage.setImageResource(R.drawable.default_goods_icon);
            levelView.setVisibility(View.GONE);
        }

        // The balance text is String.valueOf of getUserMoney with a ¥ prefix, so its number format
        // is whatever that value prints.
        balanceTxtv.setText("¥" + money);
        pointTxtv.setText(integral);

        // Each count defaults to 0 when no user is available.
        qBadWaitPay.setBadgeNumber(waitPay);
        qBadWaitSend.setBadgeNumber(waitSend);
        qBadWaitReceive.setBadgeNumber(waitReceive);
        qBadUnComment.setBadgeNumber(unCommentCount);
        qBadReturnGoods.setBadgeNumber(returnCount);

        if (SPStringUtils.isEmpty(couponCount)) {
            couponCountTxtv.setText("0");
        } else {
            couponCountTxtv.setText(couponCount);
        }
        nicknameTxtv.setText(nickName);
    }

    @Override
    public void onClick(View v) {
        // Every case first calls checkLogin, which opens the login page itself when it fails, so a
        // refused tap returns with no further action.
        switch (v.getId()) {
            case R.id.person_msg_iv:
                if (!checkLogin()) return;
                startActivity(new Intent(getActivity(), SPMessageCenterActivityNew.class));
                break;

            case R.id.ll_waitpay:
                if (!checkLogin()) return;
                // Each order row passes its status value to startupOrderList, which opens the same
                // order list with a different filter.
                startupOrderList(SPOrderUtils.OrderStatus.waitPay.value());
                break;

            case R.id.ll_waitsend:
                if (!checkLogin()) return;
                startupOrderList(SPOrderUtils.OrderStatus.waitSend.value());
                break;

            case R.id.ll_waitreceive:
                if (!checkLogin()) return;
                startupOrderList(SPOrderUtils.OrderStatus.waitReceive.value());
                break;

            case R.id.ll_waitcomment:
                if (!checkLogin()) return;
                // The comment center gets three counts from the cached user: "had" (commented),
                // "no" (uncommented) and "serve" (service count).
                Intent intent = new Intent(getActivity(), SPCommentCenterActivity.class);
                SPUser user = SPMobileApplication.getInstance().getLoginUser();
                intent.putExtra("had",user.getCommentCount());
                intent.putExtra("no",user.getUnCommentCount());
                intent.putExtra("serve",user.getServiceCount());
                startActivity(intent);
                break;

            case R.id.ll_returned:
                if (!checkLogin()) return;
                // The returns row asks the server again before opening; see checkTokenPastDue for
                // what each outcome does.
                checkTokenPastDue();
                break;

            case R.id.person_system_setting:
            case R.id.setting_btn:
                if (!checkLogin()) return;
                startActivity(new Intent(getActivity(), SPSettingListActivity.class));
                break;

            case R.id.person_order_aview:
                if (!checkLogin()) return;
                // The order header opens the same list as the status rows, with the "all" status
                // value.
                startupOrderList(SPOrderUtils.OrderStatus.all.value());
                break;

            case R.id.head_mimgv:
            case R.id.nickname_txtv:
                if (!checkLogin()) return;
                // checkLogin has just passed, so loginOrDetail finds the user logged in and opens
                // the user-details screen.
                loginOrDetail();
                break;

            case R.id.balance_ral:
            case R.id.my_balance:
                if (!checkLogin()) return;
                startActivity(new Intent(getActivity(), AccountManageActivity.class));
                break;
            case R.id.point_ral:
            case R.id.my_points:
                if (!checkLogin()) return;
                // Same account screen as the balance views, but with a "type" extra of 2; the
                // balance path sends no extra.
                Intent ins = new Intent(getActivity(), AccountManageActivity.class);
                ins.putExtra("type", 2);
                startActivity(ins);
                break;
            // coupon_ral and my_coupon both open the coupon list; they differ only in whether the
            // context or the activity builds the Intent.
            case R.id.coupon_ral:
                if (!checkLogin()) return;
                startActivity(new Intent(getContext(), SPCouponListActivity.class));
                break;
            case R.id.my_coupon:
                if (!checkLogin()) return;
                startActivity(new Intent(getActivity(), SPCouponListActivity.class));
                break;
        }
    }

    /**
     * 登录或者跳转到个人信息
     */
    private void loginOrDetail() {
        // Chooses the details screen or the login screen from the application's login flag alone,
        // without looking at error.
        if (SPMobileApplication.getInstance().isLogined()){
            startActivity(new Intent(getActivity(), SPUserDetailsActivity.class));
        }else {
            startActivity(new Intent(getActivity(), SPLoginActivity.class));
        }

    }

    /**
     * 检测token是否过期
     */
    private void checkTokenPastDue(){
        // Asks the server for the token status. Any success, whatever its payload, opens the
        // returns list. A failure opens the login page only for expiry codes; other failures leave
        // the user on this screen with no message.
        SPUserRequest.getTokenStatus(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                toExchange();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                if (SPUtils.isTokenExpire(errorCode)){
                    toLoginPage();
                }
            }
        });
    }

    /**
     * 跳转到兑换记录
     */
    private void toExchange(){
        // The returns list is started through the activity's own jumpTo helper with this
        // fragment's context.
        ReturnListActivity.jumpTo(getContext());
    }

    /**
     * 检查是否登录
     */
    private boolean checkLogin() {
        // A local check only, with no request: logged in according to the application, and error
        // not holding an expiry code. On failure it has already opened the login page, so callers
        // only return.
        if (SPMobileApplication.getInstance().isLogined() && !SPUtils.isTokenExpire(error)) {// 已登录，并且Token未过期
            return true;
        } else {// 未登录，或者Token过期，需重新登录
            toLoginPage();
            return false;
        }
    }

    /**
     * Opens the order list with the status under the "orderStatus" extra, for example the waitPay
     * value for the first order row.
     */
    private void startupOrderList(int orderStatus) {
        Intent intent = new Intent(getActivity(), SPOrderListActivity.class);
        intent.putExtra("orderStatus", orderStatus);
        startActivity(intent);
    }

    /**
     * 请求获取消息数量
     */
    private void requestMsgNum() {
        // Shows the unread count capped at two characters. Example: 0 hides the label, 5 shows
        // "5", 12 shows "9+". A failed request hides the label.
        SPHomeRequest.getUserMessageNoReadCount(new SPSuccessListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String msg, Object obj) {
                // The payload is expected to be a boxed Integer; this cast unboxes it.
                int msgnum = (int) obj;
                if (msgnum > 0) {
                    if (msgnum > 9) {
                        msgTv.setText("9+");
                    } else {
                        msgTv.setText("" + msgnum);
                    }
                    msgTv.setVisibility(View.VISIBLE);
                } else {
                    msgTv.setVisibility(View.GONE);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                msgTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Nothing is done here; setup runs through initSubView, initEvent, initData and onResume.
     */
    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    /**
     * For each menu entry, inflates a cell, labels it with getMenuName, and picks the icon and
     * click action by getDefaultName. Entries whose default name contains the excluded keyword are
     * inflated but never added. Entries that match no case are still added, with their label but
     * no icon change and no listener. Each call appends to the grid without clearing it.
     */
    private void joinView(List<SPUserMenu> userMenus) {
        for (int i = 0; i < userMenus.size(); i++) {
            // Inflated with no root, so the cell has no layout params until the GridLayout params
            // are set below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.person_arrow_view, null);
            ImageView MenuIV = view.findViewById(R.id.shortcut_iv);
            TextView MenuTV = view.findViewById(R.id.shortcut_tv);
            LinearLayout MenuLay = view.findViewById(R.id.shortcut_lay);
            // The text shown comes from getMenuName, while matching uses getDefaultName, so
            // renaming a menu on the server keeps its icon and action.
            MenuTV.setText(userMenus.get(i).getMenuName());
            if (!userMenus.get(i).getDefaultName().contains("砍价")){
                switch (userMenus.get(i).getDefaultName()) {
                // Two default names share the address-list action; the help case below does the
                // same.
                case "收货地址":
                case "地址管理":
                    MenuIV.setImageResource(R.drawable.my_address);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like every menu action except about-us, this one runs only when
                            // checkLogin passes, and otherwise checkLogin opens the login page.
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPConsigneeAddressListActivity.class));
                            }
                        }
                    });
                    break;
                case "我的优惠券":
                    MenuIV.setImageResource(R.drawable.my_coupon);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getContext(), SPCouponListActivity.class));
                            }
                        }
                    });
                    break;
                case "领券中心":
                    MenuIV.setImageResource(R.drawable.icon_coupon_center);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), CouponCenterActivity.class));
                            }
                        }
                    });
                    break;
                case "关于我们":
                    MenuIV.setImageResource(R.drawable.my_about);
                    // About-us is the one menu action with no login check; its page title comes
                    // from a string resource.
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SPCommonWebActivity.class);
                            intent.putExtra("web_title", getResources().getString(R.string.person_about_us));
                            intent.putExtra("web_url", "https://mall.shop.example/index.php?m=api&c=user&a=about_us");
                            startActivity(intent);
                        }
                    });
                    break;
                case "我的收藏":
                    MenuIV.setImageResource(R.drawable.my_collect);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPCollectListActivity.class));
                            }
                        }
                    });
                    break;
                case "使用帮助":
                case "帮帮服务":
                    MenuIV.setImageResource(R.drawable.my_help);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The help page requires login, uses a fixed title, and formats its
                            // web address with an app parameter of 1.
                            if (checkLogin()){
                                Intent intent = new Intent(getActivity(), SPCommonWebActivity.class);
                                intent.putExtra("web_title", "帮助手册");
                                intent.putExtra("web_url", String.format("https://mall.shop.example/index.php?m=Mobile&c=article&a=userHelpList&app=%s", 1));
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case "积分商城":
                    MenuIV.setImageResource(R.drawable.integral_exchange);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPIntegralMallActivity.class));
                            }
                        }
                    });
                    break;
                case "分销中心":
                // The distribution center and the share area use the same icon and differ only in
                // the screen they open.
                MenuIV.setImageResource(R.drawable.icon_distribution);
                MenuLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()){
                            startActivity(new Intent(getActivity(), SPDistributionActivity.class));
                        }
                    }
                });
                break;
                case "分享专区":
                    MenuIV.setImageResource(R.drawable.icon_distribution);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPShareActivity.class));
                            }
                        }
                    });
                    break;
                case "我的评价":
                    MenuIV.setImageResource(R.drawable.my_message);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // From the menu, the comment center gets only the "had" and "no"
                            // counts, not the "serve" count that the order row also sends.
                            if (checkLogin()){
                                Intent intent = new Intent(getActivity(), SPCommentCenterActivity.class);
                                SPUser user = SPMobileApplication.getInstance().getLoginUser();
                                intent.putExtra("had",user.getCommentCount());
                                intent.putExtra("no",user.getUnCommentCount());
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case "虚拟订单":
                    MenuIV.setImageResource(R.drawable.virtual_order);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPVirtualOrderActivity.class));
                            }
                        }
                    });
                    break;
                case "自提订单":
                    MenuIV.setImageResource(R.drawable.lifting_order);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                Intent intent = new Intent(getActivity(),SPSelfLiftOrderListActivity.class);
                                // The self-pickup list opens with an orderStatus of 0 and an
                                // isLifting flag of true.
                                intent.putExtra("orderStatus", 0);
                                intent.putExtra("isLifting", true);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
                case "我的签到":
                    MenuIV.setImageResource(R.drawable.my_sign);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPUserSignActivity.class));
                            }
                        }
                    });
                    break;
                case "我要开店":
                    MenuIV.setImageResource(R.drawable.create_store);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPMerchantsSettledActivity.class));
                            }
                        }
                    });
                    break;
                case "拼团订单":
                    MenuIV.setImageResource(R.drawable.group_order);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPGroupOrderActivity.class));
                            }
                        }
                    });
                    break;
                case "浏览记录":
                    MenuIV.setImageResource(R.drawable.my_footprint);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                startActivity(new Intent(getActivity(), SPBrowsingHistoryActivity.class));
                            }
                        }
                    });
                    break;
                case "我的海报":
                    MenuIV.setImageResource(R.drawable.my_poster);
                    MenuLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()){
                                // The poster page address is built by
                                // SPMobileHttptRequest.getRequestUrl from the two route names and
                                // shown in the shared web activity.
                                String Url = SPMobileHttptRequest.getRequestUrl("Distribut","qr_code");
                                Intent intent = new Intent(getActivity(), SPCommonWebActivity.class);
                                intent.putExtra("web_title", "我的海报");
                                intent.putExtra("web_url", Url);
                                startActivity(intent);
                            }
                        }
                    });
                    break;
            }


                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Each cell gets one fifth of the window width left after subtracting 50 dp. For
                // example, if the window is 1080 px wide and 50 dp converts to 150 px, the cell
                // width is (1080 - 150) / 5 = 186 px, with integer division dropping any
                // remainder.
                layoutParams.width = (SPUtils.getWindowWidth(getContext()) - SPUtils.dipToPx(getContext(), 50)) / 5;
                view.setLayoutParams(layoutParams);
                mGridView.addView(view);
        }}
    }

}
