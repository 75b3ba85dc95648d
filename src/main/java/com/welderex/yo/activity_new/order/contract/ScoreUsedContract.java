/*
 * Declares empty view, model and presenter types, so this screen's MVP wiring adds nothing to its
 * base types.
 */
package com.welderex.yo.activity_new.order.contract;

import com.welderex.yo.base.BaseModel;
import com.welderex.yo.base.BasePresenter;
import com.welderex.yo.base.IBaseView;

public interface ScoreUsedContract {
    interface View extends IBaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {
    }
}
