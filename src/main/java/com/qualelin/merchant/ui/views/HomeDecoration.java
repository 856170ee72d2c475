/*
 * Grid spacing decoration: getItemOffsets reserves spacing on each side of an item and drops it at
 * the outer edges, while onDraw paints coloured strips into those gaps. Both rely on helper
 * predicates that locate an item's row and column from its position, an item count and the span
 * count of a GridLayoutManager or StaggeredGridLayoutManager. For any other layout manager,
 * getSpanCount returns -1 and every predicate returns false. spanCount and spacing are the state
 * shared across calls.
 */
package com.qualelin.merchant.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格列表分割线样式控制
 */
public class HomeDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read in the constructor to fetch the system list divider drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public Paint dividerPaint;
    /**
     * 动态计算
     */
    public int spanCount = -1;
    /**
     * 分割线的大小
     */
    public int spacing = 5;

    /**
     * Here divider is the spacing in pixels per side, not a drawable; color is a colour resource
     * id resolved once into dividerPaint.
     */
    public HomeDecoration(Context context, int divider, int color) {
        this.spacing = divider;
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(context.getResources().getColor(color));
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Returns the column count for grid managers, or the row count for horizontal staggered grids,
     * and -1 for any other layout manager.
     */
    public final int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // 获取layoutmanager 并且判断是那种类型 分别计算出列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager)layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * @param parent      parent
     * @param pos         itemPosition
     * @param spanCount   spanCount 列数
     * @param childCount  itemCount
     */
    public final boolean isBottomRow(RecyclerView parent,int pos,int spanCount,int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            // The last row starts at the count minus the remainder, or one full row back when the
            // count divides evenly. 7 items in 3 columns give remainder 1, so positions 6 and up;
            // 6 items give positions 3 to 5.
            int remainder = childCount%spanCount;
            if(pos>=(remainder == 0 ? childCount-spanCount : childCount-remainder)){
                return true;
            }
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            // In vertical staggered grids only items after the last full row count, so 7 items
            // over 3 spans mark position 6 and 6 items mark none. Horizontal ones treat every
            // spanCount-th position as the last line.
            int orientation=((StaggeredGridLayoutManager)layoutManager).getOrientation();
            if(orientation== StaggeredGridLayoutManager.VERTICAL){
                childCount=childCount-childCount%spanCount;
                if(pos>=childCount){
                    return true;
                }
            }else{
                if((pos+1)%spanCount==0){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Offsets use the adapter position and the adapter item count, so they follow the data
        // rather than the visible children.
        int pos = parent.getChildAdapterPosition(view);
        //================偏移计算===========================================
        int childCount =parent.getAdapter().getItemCount();
        int spanCount=getSpanCount(parent);
        int bottom=spacing;
        int top=spacing;
        int left=spacing;
        int right=spacing;
        // Example with spacing 15, 3 columns and 7 items: position 0 gets left 0, top 0, right 15
        // and bottom 15. Position 6 keeps top 15 but loses its bottom and left spacing, and, as
        // the last item, its right spacing too.
        if(isBottomRow(parent,pos,spanCount,childCount)){
            bottom=0;
        }
        if(isTopRow(parent,pos,spanCount,childCount)){
            top=0;
        }
        if(isRowEnd(parent,pos,spanCount,childCount)){
            right=0;
        }
        if(isFirstColumn(parent,pos,spanCount)){
            left=0;
        }
        if(isLastItem(parent,pos,childCount)){
            right=0;
        }
        outRect.set(left,top,right,bottom);
    }

    private boolean isFirstColumn(RecyclerView parent,int pos,int spanCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            // With 3 columns, positions 0, 3 and 6 give a remainder of 1.
            return ((pos+1)%spanCount==1);
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            int orientation=((StaggeredGridLayoutManager)layoutManager).getOrientation();
            if(orientation== StaggeredGridLayoutManager.VERTICAL){
                return (pos+1)%spanCount==1;
            }else{
                // Horizontal staggered grids place the first spanCount positions across the spans,
                // so those positions form the leading column.
                return (pos<spanCount);
            }
        }
        return false;
    }

    private boolean isTopRow(RecyclerView parent,int pos,int spanCount,int childCount){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            return pos < spanCount;
        }else if (layoutManager instanceof StaggeredGridLayoutManager){
            int orientation=((StaggeredGridLayoutManager)layoutManager).getOrientation();
            if(orientation== StaggeredGridLayoutManager.VERTICAL){
                return pos < spanCount;
            }else{
                // In horizontal staggered grids the first span holds positions 0, spanCount, 2 ×
                // spanCount and so on.
                if((pos+1)%spanCount==1){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        spanCount = getSpanCount(parent);
        // Drawing uses attached children: the predicates receive the loop index as the position
        // and the attached child count as the total.
        int childCount = parent.getChildCount();

        //====================绘制横向分割线====================================

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;


            int top = child.getBottom() + params.bottomMargin;
            // Each horizontal strip lies under the child and is twice spacing tall, covering this
            // row's bottom offset and the next row's top offset.
            int bottom = top + spacing * 2;
            //如果是最后一行，则不需要绘制底部
            if (isBottomRow(parent, i, spanCount, childCount)) {
                bottom = top;
            }
            //不是最后一列时，横向分割线延伸覆盖列间距
            if (!isRowEnd(parent, i, spanCount, childCount)) {
                right = child.getRight() + params.rightMargin + spacing * 2;
            }

            divider.setBounds((int)left, top, (int)right, (int)bottom);
            divider.draw(canvas);
            // The rectangle in dividerPaint's colour is drawn after the divider drawable, over the
            // same bounds, so the colour is what shows.
            canvas.drawRect(((int) (int)left), top, (int) (int)(int)right, bottom, dividerPaint);
        }
        spanCount = getSpanCount(parent);
        childCount = parent.getChildCount();

        //====================绘制列分割线====================================

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            // The vertical strip starts at the child's right edge and is twice spacing wide,
            // filling this item's right offset and its neighbour's left offset.
            int left = child.getRight() + params.rightMargin;
            int right = left + spacing * 2;

            //如果是最后一列，则不需要绘制在最右边
            if (isRowEnd(parent, i, spanCount, childCount)) {
                right = left;
            }
            //如果是最后一项，则不绘制右边分割线
            if (isLastItem(parent, i, childCount)) {
                right = left;
            }

            divider.setBounds((int)left, top, (int)right, (int)bottom);
            divider.draw(canvas);
            canvas.drawRect(((int) (int)left), top, (int) (int)(int)right, bottom, dividerPaint);
        }

    }

    /**
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return true 是最后一行或一列
     */
    public final boolean isRowEnd(RecyclerView parent, int pos, int spanCount,
                             int childCount) {

      RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {

                // column is 0 for the last column: with 3 columns, position 5 gives 6 % 3 = 0. A
                // lone item in a one-item list also counts as a row end.
                int column = (pos + 1) % spanCount;
                if (column == 0) {
                    return true;
                } else {
                    if (column == 1) {
                        if (childCount == 1){
                            return true;
                        }
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                    if ((pos + 1) % spanCount == 0){// 如果是最后一列，则不需要绘制右边
                        return true;
                    }
                } else {
                    // Horizontal staggered grids treat only the items after the last complete line
                    // as the end.
                    childCount = childCount - childCount % spanCount;
                    // 如果是最后一行，则不需要绘制底部
                    if (pos >= childCount){
                        return true;
                    }
                }
            }
        return false;
    }


    public final boolean isLastItem(RecyclerView parent, int pos, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Only grid layouts mark a last item; the caller then drops its right spacing even in
            // mid-row.
            if ((pos + 1) == childCount) {
                return true;
            }
        }
        return false;
    }
}
