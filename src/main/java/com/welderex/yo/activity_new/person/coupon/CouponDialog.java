/*
 * Shows a full-width, bottom-anchored dialog listing the coupons passed in through its arguments,
 * and lets the user claim those not yet claimed. Tapping a child view of an unclaimed row sends a
 * claim request on the io scheduler and handles the result on the main thread. On success the
 * matching entity in couponList is marked claimed, a "msg_coupon_change" event carrying the coupon
 * id is posted, and the adapter is redrawn. A loading toast is shown only when the host is
 * SPProductDetailActivity. It is hidden on error, on completion, or in onDestroyView if the
 * request stored in the disposable field is still running.
 */
package com.welderex.yo.activity_new.person.coupon;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity_new.person.coupon.adapter.ProductDetailCouponListAdapter;
import com.welderex.yo.base.BaseEventBusMsg;
import com.welderex.yo.model.entity.CouponEntity;
import com.welderex.yo.net.RetrofitManager;
import com.welderex.yo.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponDialog extends DialogFragment {
    private SuperRefreshRecyclerView rcCoupon;
    private TextView tvTitle;
    private ImageView ivClose;
    private ProductDetailCouponListAdapter mAdapter;
    /**
     * Filled from the arguments in onViewCreated and searched by id in the claim callback, so both
     * must refer to the same list.
     */
    ArrayList<CouponEntity> couponList;

    /**
     * The list goes in under key "data" as a Serializable, which is why an ArrayList is required;
     * onViewCreated reads the same key back.
     */
    public static CouponDialog newInstance(ArrayList<CouponEntity> couponList) {
        Bundle args = new Bundle();
        args.putSerializable("data", couponList);
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon_gain, container, false);
        rcCoupon = view.findViewById(R.id.rc_coupon);
        ivClose = view.findViewById(R.id.iv_close);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here rather than in onCreate, so the list is reloaded each time the view is
        // rebuilt.
        couponList = (ArrayList<CouponEntity>) getArguments().getSerializable("data");
        View emptyView = view.findViewById(R.id.empty_rlayout);
        rcCoupon.setEmptyView(emptyView);
        // Both listeners are null and refresh and load-more are turned off because the whole list
        // arrives through the arguments, with no paging.
        rcCoupon.init(new LinearLayoutManager(getContext()),null,null);
        rcCoupon.setRefreshEnabled(false);
        rcCoupon.setLoadingMoreEnable(false);

        mAdapter = new ProductDetailCouponListAdapter();
        rcCoupon.setAdapter(mAdapter);
        mAdapter.setNewData(couponList);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponDialog.this.dismiss();
            }
        });

        // Only child views the adapter registers fire this listener. Claimed rows (isget 1) are
        // ignored, so a second request is never sent for them; isget 0 sends one.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponEntity couponEntity = (CouponEntity) adapter.getItem(position);
                if(couponEntity.getIsget() !=1) {
                    gainCoupon(couponEntity.getId());
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window is ready by then. MATCH_PARENT width plus
        // BOTTOM gravity make a bottom sheet, and the transparent background lets the layout's own
        // shape show.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
    }

    /**
     * Set in onSubscribe; each new claim overwrites it, so onDestroyView can dispose only the
     * latest request.
     */
    Disposable disposable;
    private void gainCoupon(String couponId) {
        if(getActivity() instanceof SPProductDetailActivity) {
            ((SPProductDetailActivity)getActivity()).showLoadingSmallToast();
        }
        // The network call runs on io and the callbacks on the main thread, which onNext needs
        // because it touches the adapter.
        RetrofitManager.getInstance().getApiService()
                .gainCoupon(couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponseBean response) {
                        if(couponList!=null) {
                            for (int i = 0; i < couponList.size(); i++) {
                                CouponEntity couponEntity = couponList.get(i);
                                if (couponEntity.getId().equals(couponId)) {
                                    couponEntity.setIsget(1);
                                    EventBus.getDefault().post(new BaseEventBusMsg<>("msg_coupon_change", couponId));
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(getActivity() instanceof SPProductDetailActivity) {
                            ((SPProductDetailActivity) getActivity()).hideLoadingSmallToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getActivity() instanceof SPProductDetailActivity) {
                            ((SPProductDetailActivity) getActivity()).hideLoadingSmallToast();
                        }
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After disposal no callback runs, so the loading toast is hidden here instead.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            if(getActivity() instanceof SPProductDetailActivity) {
                ((SPProductDetailActivity) getActivity()).hideLoadingSmallToast();
            }
        }
    }
}
