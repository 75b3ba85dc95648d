/*
 * Implements the message center model by forwarding both calls to the API service from the
 * RetrofitManager singleton. Each Observable is returned without added operators, which leaves
 * subscription and error handling to the caller's doRequest.
 */
package com.welderex.yo.activity_new.person.msge.model;

import com.welderex.baselib.net.response.BaseResponseBean;
import com.welderex.yo.activity_new.entity.MessageCenterBean;
import com.welderex.yo.activity_new.person.msge.contract.MessageCenterContract;
import com.welderex.yo.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class MessageCenterModel implements MessageCenterContract.Model {
    @Override
    public Observable<BaseResponseBean<List<MessageCenterBean>>> getMessageCenterList() {
        return RetrofitManager.getInstance().getApiService().getMessageCenterList();
    }

    @Override
    public Observable<BaseResponseBean<String>> setMessageForRead() {
        return RetrofitManager.getInstance().getApiService().setMessageForRead();
    }
}
