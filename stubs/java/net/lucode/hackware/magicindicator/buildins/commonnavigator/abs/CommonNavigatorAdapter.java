// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): supplies the tabs and indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public abstract class CommonNavigatorAdapter {

    private IPagerNavigator mNavigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Only the last attached navigator hears changes, while the library notifies all registered
     * observers.
     */
    public void attach(IPagerNavigator navigator) {
        mNavigator = navigator;
    }

    public final void notifyDataSetChanged() {
        if (mNavigator != null) {
            mNavigator.notifyDataSetChanged();
        }
    }
}
