/*
 * GridView whose height is measured against an effectively unbounded limit, so it takes the full
 * height of all its rows.
 */
package com.qualelin.merchant.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView{
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE>>2 is the largest size a MeasureSpec holds, because its top two bits carry the
        // mode.
        int expandSpec=View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
