/*
 * Loads the first-level categories once, selects the first and, for each selection, fetches that
 * category's second- and third-level children into one flat list for the right grid.
 * mLeftCategorys, mRightItems and mSelectIndex are shared by both adapters and the request
 * callbacks, so each change to them is followed by notifyDataSetChanged. The right list marks
 * title rows by a non-null subcategory list: selectCategory gives one to every second-level entry,
 * and entries left with null are drawn as third-level tiles.
 */
package com.welderex.yo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welderex.yo.R;
import com.welderex.yo.activity.common.SPSearchCommonActivity;
import com.welderex.yo.activity.shop.SPProductListActivity;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.category.SPCategoryRequest;
import com.welderex.yo.model.SPCategory;
import com.welderex.yo.utils.SPUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类: first-level categories on the left; the chosen one's second-level categories with their
 * third-level ones on the right. A third-level category opens its product list.
 */
public class SPCategoryFragment extends SPBaseFragment {

    private RecyclerView mLeftRv;
    private RecyclerView mRightRv;
    /**
     * Replaced when the first-level answer arrives; if the answer has no categorys entry the
     * earlier list is kept.
     */
    private List<SPCategory> mLeftCategorys = new ArrayList<>();
    /**
     * Flat right-hand list, each second-level category followed by its children, e.g. [A, a1, a2,
     * B, b1].
     */
    private List<SPCategory> mRightItems = new ArrayList<>();
    /**
     * Index into mLeftCategorys of the highlighted item, and of the only request whose answer may
     * fill the right side.
     */
    private int mSelectIndex;

    public static SPCategoryFragment newInstance() {
        return new SPCategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the root of fragment_category are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_category, null, false);
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View root) {
        mLeftRv = root.findViewById(R.id.category_left_rv);
        mRightRv = root.findViewById(R.id.category_right_rv);
        mLeftRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftRv.setAdapter(new LeftAdapter());
        // Three columns; third-level tiles take one cell each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // A second-level category is a title over the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take all 3 spans: A with children a1..a4 lays out as A / a1 a2 a3 /
                // a4, and the next title starts a new row.
                return mRightItems.get(position).getSubCategory() != null ? 3 : 1;
            }
        });
        mRightRv.setLayoutManager(gridLayoutManager);
        mRightRv.setAdapter(new RightAdapter());
        root.findViewById(R.id.search_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SPSearchCommonActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        // The answer is read as a JSONObject holding the list under categorys.
        SPCategoryRequest.getCategory(0, new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                JSONObject data = (JSONObject) response;
                if (data.opt("categorys") != null) {
                    mLeftCategorys = (List<SPCategory>) data.opt("categorys");
                }
                mLeftRv.getAdapter().notifyDataSetChanged();
                // selectCategory indexes the list, so it runs only when there is at least one
                // category.
                if (!mLeftCategorys.isEmpty()) {
                    selectCategory(0);
                }
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    private void selectCategory(final int index) {
        // Set before the request so the highlight moves at once and the check in the callback
        // compares against the latest tap.
        mSelectIndex = index;
        mLeftRv.getAdapter().notifyDataSetChanged();
        SPCategoryRequest.goodsSecAndThirdCategoryList(mLeftCategorys.get(index).getId(), new SPSuccessListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String msg, Object response) {
                // Drops a late answer for an earlier tap: the user picks 2 then 5, the reply for 2
                // arrives after, 2 != 5, so the right side keeps 5's items.
                if (index != mSelectIndex) {
                    return;
                }
                // Built afresh and assigned as a whole before the adapter is told.
                mRightItems = new ArrayList<>();
                for (SPCategory second : (List<SPCategory>) response) {
                    if (second.getSubCategory() == null) {
                        // An empty list rather than null makes this entry a title row even with no
                        // third-level children.
                        second.setSubCategory(new ArrayList<SPCategory>());
                    }
                    mRightItems.add(second);
                    // Children follow their parent directly, giving the order the span lookup and
                    // view types rely on.
                    mRightItems.addAll(second.getSubCategory());
                }
                mRightRv.getAdapter().notifyDataSetChanged();
            }
        }, new SPFailuredListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                showFailedToast(msg);
            }
        });
    }

    private class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_left, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TextView nameTv = holder.itemView.findViewById(R.id.category_name_tv);
            nameTv.setText(mLeftCategorys.get(position).getName());
            // The highlight depends only on mSelectIndex, so the notify in selectCategory is what
            // moves it.
            boolean selected = position == mSelectIndex;
            nameTv.setSelected(selected);
            nameTv.setTextColor(ContextCompat.getColor(nameTv.getContext(), selected ? R.color.light_red : R.color.black3));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected item requests its children again.
                    selectCategory(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLeftCategorys.size();
        }
    }

    private class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Same test as the span lookup: 0 is a full-width title, 1 a third-level tile.
            return mRightItems.get(position).getSubCategory() != null ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.item_category_title : R.layout.item_category_sub;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SPCategory category = mRightItems.get(position);
            TextView nameTv = holder.itemView.findViewById(R.id.category_name_tv);
            nameTv.setText(category.getName());
            if (getItemViewType(position) == 0) {
                // Title rows show only a name and get no click listener; only tiles load an image
                // and open a product list.
                return;
            }
            ImageView picImg = holder.itemView.findViewById(R.id.category_pic_img);
            // The image path goes through SPUtils.getImageUrl; the default goods icon shows while
            // it loads.
            Glide.with(picImg).load(SPUtils.getImageUrl(category.getImage())).placeholder(R.drawable.default_goods_icon).into(picImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SPProductListActivity.class);
                    // The tapped third-level id is what SPProductListActivity receives as
                    // category_id.
                    intent.putExtra("category_id", category.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRightItems.size();
        }
    }
}
