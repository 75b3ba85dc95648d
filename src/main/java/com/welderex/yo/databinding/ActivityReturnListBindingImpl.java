/*
 * Builds the concrete binding for a list screen made of a title bar and an included layout with
 * its own LayoutCommonRefreshBinding. Two dirty bits exist: 0x2 marks a full invalidation, and 0x1
 * is set when the nested binding reports a change. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the nested binding. executeBindings clears the flags and then runs
 * the nested binding's pending work.
 */
package com.welderex.yo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welderex.yo.R;

public class ActivityReturnListBindingImpl extends ActivityReturnListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the bindings array. setIncludes(0, ...) says the root at index 0
        // holds the include whose binding goes in slot 1, built from layout_common_refresh.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_refresh"},
            new int[] {1},
            new int[] {R.layout.layout_common_refresh});
        // Only title_bar needs an id entry, and it takes slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReturnListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityReturnListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the nested commonRefresh binding, handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.welderex.yo.databinding.LayoutCommonRefreshBinding) bindings[1]
            , (com.welderex.baselib.widget.TitleBarLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the 0x2 bit and clears the 0x1 bit in one step.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well makes a full refresh reach the included layout's
        // views.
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
        // Pending work inside the included layout counts as pending for this binding.
        if (commonRefresh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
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
                // Local field 0 is commonRefresh; any other id falls through to false.
                return onChangeCommonRefresh((com.welderex.yo.databinding.LayoutCommonRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonRefresh(com.welderex.yo.databinding.LayoutCommonRefreshBinding CommonRefresh, int fieldId) {
        // Field id 0 is the id used when every property changed. Only that id sets 0x1 and returns
        // true; others return false and request no rebind.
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
        // Runs the nested binding's pending bindings now, so it updates in the same pass as this
        // one.
        executeBindingsOn(commonRefresh);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonRefresh
        flag 1 (0x2L): null
    flag mapping end*/
}
