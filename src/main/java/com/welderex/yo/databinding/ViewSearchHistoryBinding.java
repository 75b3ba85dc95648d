/*
 * Typed binding for the view_search_history layout, which exposes no view fields and no variables.
 * The inflate overloads pass the layout id to DataBindingUtil.inflate, using DataBindingUtil's
 * default component when none is given. The bind overloads wrap a view already inflated from that
 * layout. Callers mostly use it to obtain the inflated root.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welderex.yo.R;

public abstract class ViewSearchHistoryBinding extends ViewDataBinding {

    protected ViewSearchHistoryBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewSearchHistoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
        // No parent and no attach, so layout_ attributes on the root of view_search_history are
        // not applied to the returned view.
        return DataBindingUtil.<ViewSearchHistoryBinding>inflate(inflater, R.layout.view_search_history, null, false, bindingComponent);
    }

    @NonNull
    public static ViewSearchHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSearchHistoryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSearchHistoryBinding>inflate(inflater, R.layout.view_search_history, root, attachToRoot, bindingComponent);
    }

    public static ViewSearchHistoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewSearchHistoryBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // Binds through ViewDataBinding with this layout id; the cast needs the view to come from
        // view_search_history.
        return (ViewSearchHistoryBinding)bind(bindingComponent, view, R.layout.view_search_history);
    }
}
