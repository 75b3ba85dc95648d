/*
 * Hosts the activity_micro_shop layout through SPBaseFragment.init, and none of its lifecycle
 * hooks add views, listeners or data of their own.
 */
package com.welderex.yo.fragment.Distribution;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welderex.yo.R;
import com.welderex.yo.fragment.SPBaseFragment;

public class SPMyOnlineStoreFragment extends SPBaseFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is passed to super.init before it is returned, the same pattern the
        // sibling fragments use.
        View view = inflater.inflate(R.layout.activity_micro_shop, null,false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
