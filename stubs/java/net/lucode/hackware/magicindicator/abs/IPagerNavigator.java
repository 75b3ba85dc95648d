// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a navigator view shown by MagicIndicator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    void notifyDataSetChanged();
}
