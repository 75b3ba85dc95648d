/*
 * Each cart change is sent to the server and the cart is then reloaded, never edited locally.
 * changeCart and deleteCart call refreshData on success, and refreshData replaces mStores and
 * calls refreshView. refreshView derives the total, the check-all icon and the badge count from
 * mStores, skipping the store with id -99, whose goods the clear-invalid action deletes. Quantity
 * and check changes go through changeCart, deletes through the Retrofit API service. onResume
 * reloads quietly once the view exists.
 */
package com.welderex.yo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.baselib.net.response.RxObserverListener;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;
import com.welderex.yo.activity.shop.SPConfirmOrderActivity;
import com.welderex.yo.activity.shop.SPProductDetailActivity;
import com.welderex.yo.activity_new.goods.dialog.EditBuyCountDialog;
import com.welderex.yo.adapter.SPShopCartListAdapter;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.global.SPShopCartManager;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.shop.SPShopRequest;
import com.welderex.yo.model.SPProduct;
import com.welderex.yo.model.shop.SPStore;
import com.welderex.yo.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: goods grouped by store, quantity steppers, checks per goods/store/all, the total of the
 * checked goods, deleting them, and settling them (the order is confirmed on SPConfirmOrderActivity).
 */
public class SPShopCartFragment extends SPBaseFragment implements SPShopCartListAdapter.ShopCarClickListener, View.OnClickListener {

    private TitleBarLayout mTitleBar;
    private RecyclerView mCartRv;
    private TextView mEmptyTv;
    private ImageView mCheckAllImg;
    private TextView mTotalFeeTv;
    private TextView mDeleteTv;
    private TextView mSettleTv;
    private SPShopCartListAdapter mAdapter;
    /**
     * Stores as last returned by the server; the one with id -99 holds invalid goods.
     */
    private List<SPStore> mStores = new ArrayList<>();

    public static SPShopCartFragment newInstance() {
        return new SPShopCartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Null parent, so layout_ attributes on the root of fragment_shop_cart are not applied.
        View view = inflater.inflate(R.layout.fragment_shop_cart, null, false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View root) {
        mTitleBar = root.findViewById(R.id.title_bar);
        mCartRv = root.findViewById(R.id.cart_rv);
        mEmptyTv = root.findViewById(R.id.empty_tv);
        mCheckAllImg = root.findViewById(R.id.check_all_btn);
        mTotalFeeTv = root.findViewById(R.id.total_fee_txtv);
        mDeleteTv = root.findViewById(R.id.del_tv);
        mSettleTv = root.findViewById(R.id.settle_tv);
        mAdapter = new SPShopCartListAdapter(getContext(), this);
        mCartRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCartRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        mCheckAllImg.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mSettleTv.setOnClickListener(this);
    }

    /**
     * Shown as a page of its own (SPShopCartActivity): the title bar gets a back button.
     */
    public void showBack() {
        mTitleBar.setIsShowBack(true);
        mTitleBar.setOnTitleLeftClickListener(new TitleBarLayout.OnTitleLeftClickListener() {
            @Override
            public void onLeftClick() {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is null before onCreateView has run, and the reload is skipped then.
        if (getView() != null) {
            refreshData(false);
        }
    }

    public void refreshData(boolean showLoading) {
        // Logged out: the cart shows empty with a zero badge and nothing is requested.
        if (!SPMobileApplication.getInstance().isLogined()) {
            mStores = new ArrayList<>();
            refreshView();
            return;
        }
        if (showLoading) {
            // Both callbacks hide the spinner, which also closes the one changeCart opened.
            showLoadingSmallToast();
        }
        SPShopRequest.getShopCartList(new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // A null answer counts as an empty cart.
                mStores = response == null ? new ArrayList<SPStore>() : (List<SPStore>) response;
                refreshView();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void refreshView() {
        mAdapter.updateData(mStores);
        mEmptyTv.setVisibility(mStores.isEmpty() ? View.VISIBLE : View.GONE);
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        // Starts true unless there are no stores at all; any valid goods left out of the total
        // turns it off.
        boolean allChecked = !mStores.isEmpty();
        for (SPProduct product : validProducts()) {
            // The badge sums quantities of every valid goods, checked or not: 2 of X and 3 of Y
            // give 5.
            count += product.getGoodsNum();
            if (product.getSelecte() == 1 && product.getStoreCount() > 0) { // shown unchecked and left out of the order without stock
                // Adds price times quantity, e.g. 19.90 × 3 adds 59.70.
                total = total.add(new BigDecimal(product.getMemberGoodsPrice()).multiply(BigDecimal.valueOf(product.getGoodsNum())));
            } else {
                allChecked = false;
            }
        }
        mCheckAllImg.setImageResource(allChecked ? R.drawable.icon_checked : R.drawable.icon_checkno);
        // Shown with exactly two decimals, rounded half up.
        mTotalFeeTv.setText("合计: ¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // Keeps the shared cart badge in step with the quantities just summed.
        SPShopCartManager.getInstance(getContext()).setShopCount(count);
    }

    @SuppressWarnings("unchecked")
    private List<SPProduct> validProducts() {
        List<SPProduct> products = new ArrayList<>();
        for (SPStore store : mStores) {
            // -99 marks the invalid-goods store, left out of totals, checks, deleting checked
            // goods and settling.
            if (store.getStoreId() != -99) {
                products.addAll(store.getStoreProducts());
            }
        }
        return products;
    }

    private List<SPProduct> checkedProducts() {
        List<SPProduct> checked = new ArrayList<>();
        for (SPProduct product : validProducts()) {
            // Only the check flag counts here; stock is not looked at.
            if (product.getSelecte() == 1) {
                checked.add(product);
            }
        }
        return checked;
    }

    private String cartIds(List<SPProduct> products) {
        // Comma-joined cart ids, e.g. 11,12,15; empty for an empty list.
        StringBuilder ids = new StringBuilder();
        for (SPProduct product : products) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(product.getCartID());
        }
        return ids.toString();
    }

    /**
     * Sends a change of quantity (goods_num) or check state (selected) of cart rows; the answer
     * is the new cart.
     */
    private void changeCart(String cartIds, int goodsNum, int selected) {
        RequestParams params = new RequestParams();
        params.put("cart_ids", cartIds);
        // goods_num is sent only when positive; pure check changes pass 0.
        if (goodsNum > 0) {
            params.put("goods_num", goodsNum);
        }
        // -1 leaves the check state alone; quantity changes pass it.
        if (selected >= 0) {
            params.put("selected", selected);
        }
        // Hidden by refreshData's callbacks after success, or by the failure callback below.
        showLoadingSmallToast();
        SPShopRequest.changeShopCart(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // The cart is reloaded rather than patched, so every figure comes from the
                // server's state.
                refreshData(false);
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void deleteCart(String cartIds) {
        // Success reloads the cart; both error paths only show a toast.
        RetrofitManager.getInstance().doRequest(RetrofitManager.getInstance().getApiService().delCart(cartIds),
                new RxObserverListener<String>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        refreshData(false);
                    }

                    @Override
                    public void onBusinessError(BaseResponseBean baseResponseBean) {
                        showFailedToast(baseResponseBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailedToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all_btn:
                List<SPProduct> products = validProducts();
                if (products.isEmpty()) {
                    return;
                }
                boolean allChecked = true;
                for (SPProduct product : products) {
                    // All checked only if every valid goods is checked and in stock, the same test
                    // refreshView uses for the icon.
                    allChecked = allChecked && product.getSelecte() == 1 && product.getStoreCount() > 0;
                }
                // Toggle: when all are checked every valid cart id gets selected 0, otherwise 1.
                changeCart(cartIds(products), 0, allChecked ? 0 : 1);
                break;
            case R.id.del_tv:
                List<SPProduct> checked = checkedProducts();
                if (checked.isEmpty()) {
                    showToast("请选择要删除的商品");
                    return;
                }
                // Deletes checked goods of valid stores only.
                deleteCart(cartIds(checked));
                break;
            case R.id.settle_tv:
                if (checkedProducts().isEmpty()) {
                    showToast("请选择要结算的商品");
                    return;
                }
                // The intent carries no cart ids.
                startActivity(new Intent(getActivity(), SPConfirmOrderActivity.class));
                break;
        }
    }

    @Override
    public void onDetailClick(SPProduct product) {
        Intent intent = new Intent(getActivity(), SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoodsID());
        intent.putExtra("itemID", product.getItemId());
        startActivity(intent);
    }

    @Override
    public void minuProductFromCart(SPProduct product) {
        // Sends the current quantity minus one, with -1 to keep the check state; plus works the
        // same with one more.
        changeCart(product.getCartID(), product.getGoodsNum() - 1, -1);
    }

    @Override
    public void plusProductFromCart(SPProduct product) {
        changeCart(product.getCartID(), product.getGoodsNum() + 1, -1);
    }

    @Override
    public void deleteProductFromCart(SPProduct product) {
        deleteCart(product.getCartID());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onStoreCheck(SPStore store) {
        // Toggles the whole store: when its selected is "1" each of its goods is unchecked,
        // otherwise each is checked.
        changeCart(cartIds(store.getStoreProducts()), 0, "1".equals(store.getSelected()) ? 0 : 1);
    }

    @Override
    public void onStoreClick(SPStore store) {
    }

    @Override
    public void checkProductFromCart(SPProduct product, boolean allCheck) {
        // allCheck is the state sent, 1 for checked, 0 for unchecked.
        changeCart(product.getCartID(), 0, allCheck ? 1 : 0);
    }

    @Override
    public void onCountClick(SPProduct product) {
        EditBuyCountDialog dialog = EditBuyCountDialog.newInstance(product);
        dialog.setOnDialogClickListener(new EditBuyCountDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(SPProduct product, int count) {
                // The dialog's count becomes the new quantity, and the check state is kept.
                changeCart(product.getCartID(), count, -1);
            }
        });
        dialog.show(getChildFragmentManager(), "count");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClearInvalidProducts() {
        for (SPStore store : mStores) {
            // One delete for the -99 store's cart ids; its success reloads the cart.
            if (store.getStoreId() == -99) {
                deleteCart(cartIds(store.getStoreProducts()));
            }
        }
    }
}
