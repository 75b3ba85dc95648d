package com.welderex.yo.activity_new.order.presenter;

import com.welderex.yo.activity_new.order.contract.ScoreUsedContract;

public class ScoreUsedPresenter extends ScoreUsedContract.Presenter {
}
