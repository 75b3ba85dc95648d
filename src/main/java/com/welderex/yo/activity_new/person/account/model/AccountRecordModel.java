/*
 * Supplies the account contract's three requests from the shared Retrofit API service. For the
 * record list, it picks one of two paged endpoints by type.
 */
package com.welderex.yo.activity_new.person.account.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.person.account.contract.AccountRecordContract;
import com.welderex.yo.entity.AccountRecordBean;
import com.welderex.yo.entity.WebAuthBean;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class AccountRecordModel implements AccountRecordContract.Model{

    @Override
    public Observable<BaseResponseBean<List<AccountRecordBean>>> getRecordList(int page, int type) {

        //1：账户，其他：积分
        if (type == 1){
            return RetrofitManager.getInstance().getApiService().getAccountList(page);
        }else {
            // Reached for every type other than 1, for example 0, 2 or -1. The page is forwarded
            // unchanged, as it is for the account list.
            return RetrofitManager.getInstance().getApiService().getPointList(page);
        }

    }

    @Override
    public Observable<BaseResponseBean<String>> enableWithdraw() {

        return RetrofitManager.getInstance().getApiService().enableWithdraw();

    }

    @Override
    public Observable<BaseResponseBean<WebAuthBean>> webAuth() {
        return RetrofitManager.getInstance().getApiService().webAuth();
    }
}
