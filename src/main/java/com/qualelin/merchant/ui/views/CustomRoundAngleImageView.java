/*
 * Image view that clips its drawing to a rectangle with separately sized rounded corners. init
 * reads the radii from XML and uses the shared radius for any corner left at 0. onLayout stores
 * the size, and onDraw builds the clip path from those fields before the image is drawn.
 */
package com.qualelin.merchant.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualelin.merchant.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * 0 serves both as the value for an absent attribute and as the marker that a corner falls
     * back to radius.
     */
    public int defaultValue=0;//默认的圆角半径
    public int radius;//圆角半径
    public int topLeftRadius;//左上角圆角半径
    public int topRightRadius;//右上角圆角半径
    public int bottomRightRadius;//右下角圆角半径
    public int bottomLeftRadius;//左下角圆角半径
    public float viewWidth;//View宽度
    public float viewHeight;//View高度

    public CustomRoundAngleImageView(Context context) {
        // This chains through the three-argument constructor, which already runs init, so init
        // runs again here and in the two-argument constructor. Each run reads the same attributes
        // and ends in the same state.
        this(context,null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Canvas.clipPath is not supported with hardware acceleration below API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomRoundImageView);
        radius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_android_radius, defaultValue);
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_left_top_radius, defaultValue);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_right_top_radius, defaultValue);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_right_bottom_radius, defaultValue);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.CustomRoundImageView_left_bottom_radius, defaultValue);

        // A corner set to 0 takes the general radius. With radius 8 px and only left_top_radius 4
        // px set, the top-left corner is 4 and the other three are 8, so no corner can be square
        // while radius is non-zero.
        if(defaultValue==topLeftRadius){
            topLeftRadius =radius;
        }
        if (defaultValue==topRightRadius){
            topRightRadius=radius;
        }
        if (defaultValue==bottomRightRadius){
            bottomRightRadius=radius;
        }
        if (defaultValue==bottomLeftRadius){
            bottomLeftRadius=radius;
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Despite their names, these four hold the larger left, larger right, larger top and
        // larger bottom radius. The clip is applied only if the width covers left plus right and
        // the height strictly exceeds top plus bottom.
        float topLeft = Math.max(topLeftRadius,bottomLeftRadius);
        float topRight = Math.max(topRightRadius,bottomRightRadius);
        float bottomRight = Math.max(topLeftRadius,topRightRadius);
        float bottomLeft = Math.max(bottomLeftRadius,bottomRightRadius);
        // Before the first layout the width and height are 0, so no clip is applied. With all
        // radii 0, the strict height test also fails and the image is never clipped.
        if (viewWidth >= (topLeft+topRight) && viewHeight>(bottomRight+bottomLeft)) {
            Path path = new Path();
            Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            float width = viewWidth;
            float height = viewHeight;

            /**
             * 绘制的大体流程是:
             * 1. 先从左上角的x轴开始绘制
             * 2. 绘制到右上角
             * 3. 绘制右上角的圆弧
             * 4. 绘制到右下角
             * 5. 绘制右下角圆弧
             * 6. 绘制到左下角
             * 7. 绘制左下角圆弧
             * 8. 绘制到左上角
             * 9. 绘制左上角圆弧
             **/

            //1. 从左上角的x轴开始绘制
            path.moveTo(topLeftRadius, 0);
            //2. 绘制到右上角
            path.lineTo(width - topRightRadius, 0);
            //3. 绘制右上角的圆弧
            path.quadTo(width, 0, width, topRightRadius);
            //4. 绘制到右下角
            path.lineTo(width, height - bottomRightRadius);
            //5. 绘制右下角圆弧
            path.quadTo(width, height, width - bottomRightRadius, height);
            //6. 绘制到左下角
            path.lineTo(bottomLeftRadius, height);
            //7. 绘制左下角圆弧
            path.quadTo(0, height, 0, height - bottomLeftRadius);
            //8. 绘制到左上角
            path.lineTo(0, topLeftRadius);
            //9. 绘制左上角圆弧
            path.quadTo(0, 0, topLeftRadius, 0);
            // Each corner is a quadratic curve with the corner point as its control, which
            // approximates a circular arc. The clip must be set before super.onDraw so the image
            // is drawn inside it.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is captured after every layout so onDraw works from the current bounds.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
