/*
 * Reserves a gap before every item except the first and paints the divider into that gap.
 * getItemOffsets adds the drawable's intrinsic height above each item (vertical) or its width to
 * the left (horizontal). onDraw then sets the drawable's bounds to exactly that gap, inset by the
 * list's padding. A null drawable turns both off.
 */
package com.qualelin.merchant.component.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：在相邻两行（或两列）之间画 dividerResId 指定的 drawable
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    public int orientation;
    public Drawable divider;

    public ItemDecoration(Context context, int orientation, int dividerResId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, so three rows get exactly two dividers, above rows 1 and 2.
        if (divider == null || parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
        } else {
            outRect.set(divider.getIntrinsicWidth(), 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the first row and any child whose adapter position is unknown (-1).
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int bottom = child.getTop();
                // Example: a child whose top is 200, with a 2px divider, gets bounds from y 198 to
                // 200, which is the gap reserved above it.
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(), parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = child.getLeft();
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
