// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected tab of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
