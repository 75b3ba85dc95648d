/*
 * Supplies the concrete presenter type for the coupon list contract.
 */
package com.welderex.yo.activity_new.person.coupon;

public class CouponListPresenter extends CouponListContract.Presenter {
    @Override
    public void getCouponList() {

    }
}
