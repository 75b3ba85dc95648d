/*
 * Binding for SPMessageSettingsActivity that binds no views and only keeps the target. unbind
 * clears the target once and throws IllegalStateException if called again.
 */
package com.welderex.yo.activity.person.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SPMessageSettingsActivity_ViewBinding<T extends SPMessageSettingsActivity> implements Unbinder {
    protected T target;

    public SPMessageSettingsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
