// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected tab of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is kept, while the library blends between the list's colours as
        // pages scroll.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ViewGroup titles = (ViewGroup) ((ViewGroup) getParent()).getChildAt(0);
        View title = titles.getChildAt(mSelected);
        if (title == null) {
            return;
        }
        canvas.drawRect(title.getLeft(), getHeight() - mLineHeight, title.getRight(), getHeight(), mPaint);
    }
}
