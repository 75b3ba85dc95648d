/*
 * Gives typed access to the activity_score_use layout's views: a title bar; TextViews for the
 * current score, tvAll, the rule content and the use button; and an EditText for the score input.
 * Static inflate overloads create the layout together with its binding, and bind attaches to a
 * view already inflated from that layout. Each overload without a DataBindingComponent adds
 * DataBindingUtil's default component and delegates, ending in DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout's id.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityScoreUseBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnUse;

    @NonNull
    public final EditText etScore;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvCurScore;

    @NonNull
    public final TextView tvRuleContent;

    /**
     * Views arrive in field order, not lookup order, e.g. btnUse comes first although the subclass
     * finds it in slot 6.
     */
    protected ActivityScoreUseBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final TextView btnUse, final EditText etScore, final TitleBarLayout titleBar, final TextView tvAll, final TextView tvCurScore, final TextView tvRuleContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUse = btnUse;
        this.etScore = etScore;
        this.titleBar = titleBar;
        this.tvAll = tvAll;
        this.tvCurScore = tvCurScore;
        this.tvRuleContent = tvRuleContent;
    }

    @NonNull
    public static ActivityScoreUseBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoreUseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return DataBindingUtil.<ActivityScoreUseBinding>inflate(inflater, R.layout.activity_score_use, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityScoreUseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScoreUseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        // With root null, the root element's layout parameters are dropped. With attachToRoot
        // true, the tree is added to root.
        return DataBindingUtil.<ActivityScoreUseBinding>inflate(inflater, R.layout.activity_score_use, root, attachToRoot, bindingComponent);
    }

    public static ActivityScoreUseBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityScoreUseBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The cast relies on the layout id resolving to this binding type.
        return (ActivityScoreUseBinding)bind(bindingComponent, view, R.layout.activity_score_use);
    }
}
