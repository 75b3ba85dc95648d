// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): page click callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
