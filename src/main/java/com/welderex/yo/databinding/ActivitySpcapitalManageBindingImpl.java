/*
 * Builds the concrete binding for the spcapital manage layout. The root LinearLayout, a
 * FrameLayout holding the included refresh layout, six id-mapped views and the nested
 * LayoutCommonRefreshBinding all come from one mapBindings pass. Two dirty bits exist: 0x2 for a
 * full invalidation and 0x1 for a change reported by the nested binding. Invalidation, pending
 * checks and the lifecycle owner are forwarded to the nested binding, and executeBindings clears
 * the flags before running the nested binding's pending work.
 */
package com.welderex.yo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.yo.R;

public class ActivitySpcapitalManageBindingImpl extends ActivitySpcapitalManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the bindings array. setIncludes(1, ...) says the view in slot 1, the
        // FrameLayout, holds the include whose binding goes in slot 2, built from
        // layout_common_refresh.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_refresh"},
            new int[] {2},
            new int[] {R.layout.layout_common_refresh});
        // The id-mapped views take slots 3 to 8. Slots 0 to 2 are filled through the root and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_balance_title, 4);
        sViewsWithIds.put(R.id.txt_balance_value, 5);
        sViewsWithIds.put(R.id.tv_withdraw, 6);
        sViewsWithIds.put(R.id.tv_list_title, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This FrameLayout has no id entry and is found only because it holds the include.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivitySpcapitalManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the FrameLayout, the nested binding, and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySpcapitalManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, commonRefresh, is tracked as id 0. bindings[2] is a binding object
        // rather than a view.
        super(bindingComponent, root, 1
            , (com.welderex.yo.databinding.LayoutCommonRefreshBinding) bindings[2]
            , (com.welderex.yo.widget.CommonEmptyView) bindings[8]
            , (com.welderex.baselib.widget.TitleBarLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Its tag is cleared like the root's, since both were located during mapBindings.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks 0x2 and drops any 0x1 bit already set.
                mDirtyFlags = 0x2L;
        }
        // A full refresh must also reach the included layout, so the nested binding is invalidated
        // too.
        commonRefresh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout keeps this binding pending as well.
        if (commonRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner.
        commonRefresh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the nested binding, is handled; other ids return false.
                return onChangeCommonRefresh((com.welderex.yo.databinding.LayoutCommonRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonRefresh(com.welderex.yo.databinding.LayoutCommonRefreshBinding CommonRefresh, int fieldId) {
        // Field id 0 is the id used when every property changed. Only it sets 0x1 and returns
        // true, so other ids request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the nested binding's pending work in the same pass.
        executeBindingsOn(commonRefresh);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonRefresh
        flag 1 (0x2L): null
    flag mapping end*/
}
