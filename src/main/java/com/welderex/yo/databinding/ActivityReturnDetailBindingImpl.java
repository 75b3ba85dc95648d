/*
 * Builds the concrete binding for the return-detail layout: 57 id-bearing views are each given a
 * fixed slot, the slots are filled from the inflated tree, and each view is handed to the
 * superclass constructor in its parameter order. No expressions, variables or observed fields
 * exist. The dirty-flag cycle therefore only tracks whether a rebind is pending: invalidateAll
 * sets bit 0x1, hasPendingBindings reports it, and executeBindings clears it without touching any
 * view.
 */
package com.welderex.yo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.yo.R;

public class ActivityReturnDetailBindingImpl extends ActivityReturnDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is given null for them.
        sIncludes = null;
        // Each id gets its own slot from 1 to 57; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ll_process, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.tv_status_tips, 4);
        sViewsWithIds.put(R.id.tv_status_time, 5);
        sViewsWithIds.put(R.id.tv_return_money_detail_title, 6);
        sViewsWithIds.put(R.id.tv_return_total_money_title, 7);
        sViewsWithIds.put(R.id.tv_total_money, 8);
        sViewsWithIds.put(R.id.tv_return_source_title, 9);
        sViewsWithIds.put(R.id.tv_return_source_money, 10);
        sViewsWithIds.put(R.id.tv_return_score_title, 11);
        sViewsWithIds.put(R.id.tv_return_score, 12);
        sViewsWithIds.put(R.id.tv_return_type_title, 13);
        sViewsWithIds.put(R.id.tv_return_type, 14);
        sViewsWithIds.put(R.id.cl_ship_type, 15);
        sViewsWithIds.put(R.id.tv_ship_type_title, 16);
        sViewsWithIds.put(R.id.tv_ship_type, 17);
        sViewsWithIds.put(R.id.tv_ship_tips, 18);
        sViewsWithIds.put(R.id.rl_consignee, 19);
        sViewsWithIds.put(R.id.iv_address_icon, 20);
        sViewsWithIds.put(R.id.iv_consignee_arrow, 21);
        sViewsWithIds.put(R.id.tv_consignee, 22);
        sViewsWithIds.put(R.id.tv_consignee_address, 23);
        sViewsWithIds.put(R.id.cl_ship, 24);
        sViewsWithIds.put(R.id.tv_ship_info_title, 25);
        sViewsWithIds.put(R.id.tv_ship_address_title, 26);
        sViewsWithIds.put(R.id.tv_ship_person, 27);
        sViewsWithIds.put(R.id.tv_ship_copy, 28);
        sViewsWithIds.put(R.id.tv_ship_address, 29);
        sViewsWithIds.put(R.id.rl_ship_sn, 30);
        sViewsWithIds.put(R.id.tv_ship_sn_title, 31);
        sViewsWithIds.put(R.id.tv_ship_sn, 32);
        sViewsWithIds.put(R.id.tv_ship_sn_copy, 33);
        sViewsWithIds.put(R.id.tv_to_ship, 34);
        sViewsWithIds.put(R.id.tv_return_info_title, 35);
        sViewsWithIds.put(R.id.iv_thumb, 36);
        sViewsWithIds.put(R.id.tv_goods_price, 37);
        sViewsWithIds.put(R.id.tv_goods_name, 38);
        sViewsWithIds.put(R.id.tv_goods_spec, 39);
        sViewsWithIds.put(R.id.tv_goods_count, 40);
        sViewsWithIds.put(R.id.tv_apply_time_title, 41);
        sViewsWithIds.put(R.id.tv_apply_time, 42);
        sViewsWithIds.put(R.id.tv_return_reason_title, 43);
        sViewsWithIds.put(R.id.tv_return_reason, 44);
        sViewsWithIds.put(R.id.tv_return_reason_desc_title, 45);
        sViewsWithIds.put(R.id.tv_return_reason_desc, 46);
        sViewsWithIds.put(R.id.rl_goods_pic, 47);
        sViewsWithIds.put(R.id.tv_return_imgs_title, 48);
        sViewsWithIds.put(R.id.tv_empty_imgs, 49);
        sViewsWithIds.put(R.id.rc_imgs, 50);
        sViewsWithIds.put(R.id.tv_return_id_title, 51);
        sViewsWithIds.put(R.id.tv_return_id, 52);
        sViewsWithIds.put(R.id.tv_order_id_title, 53);
        sViewsWithIds.put(R.id.tv_order_id, 54);
        sViewsWithIds.put(R.id.rl_bottom, 55);
        sViewsWithIds.put(R.id.tv_contact_service, 56);
        sViewsWithIds.put(R.id.tv_reapply, 57);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityReturnDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is root slot 0 plus the 57 id slots. The array needs a slot for every index put
        // above, so an id added at slot 58 needs this count raised to 59.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityReturnDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The arguments follow the
        // superclass's alphabetical parameter order, so slot numbers jump around. For example,
        // tvReturnMoneyDetailTitle takes slot 6 because tv_return_money_detail_title maps to 6
        // above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.welderex.baselib.widget.RoundImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.welderex.baselib.widget.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            );
        // The root is the only view this class keeps itself; its layout tag is cleared once
        // mapping has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root links it to this binding, so a later lookup from the view finds this
        // object.
        setRootTag(root);
        // The constructor ends by marking the binding dirty and requesting its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has; once set, hasPendingBindings returns true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this class declares no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are observed, so every call falls through to false
        // and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass; no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
