package com.qualelin.merchant.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that draws its image clipped to the largest circle that fits the view.
 */
public class CircleImageView extends AppCompatImageView {
    public Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on each draw so a size change is followed. For example, a 200×100 view gives
        // centre (100, 50) and radius 50.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the circle.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
