package com.qualelin.merchant.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that displays scroll text notifications.
 */
public class RollTextView extends AppCompatTextView {

    private static final int SCROLL_MSG = 11;
    public ValueAnimator animator;
    public int savedScrollY;
    public int viewHeight;
    public int lineHeight;
    public int descent;
    public int textX;
    public List<ScrollNotify> dataList;
    public ScrollHandler scrollHandler = new ScrollHandler();
    public TextPaint paint;

    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = getPaint();

        paint.setAntiAlias(true);

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text height in whole pixels, used in onDraw to centre each line vertically in its row.
        lineHeight = (int) (fm.descent - fm.ascent);
        descent = (int) fm.descent;

        int marginLeft = getLayoutParams() == null ? 0 :
                (getLayoutParams() instanceof ViewGroup.MarginLayoutParams ?
                        ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin : 0);
        // Starting x for every drawn line. The layout params are usually still null inside a
        // constructor, so this is normally just the left padding.
        textX = getPaddingLeft() + marginLeft;

        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Moves from the row that was current when the tick fired to the next row. For
                    // example, with viewHeight 100 and savedScrollY 200, the scroll goes from 200
                    // to 300 over 600 ms.
                    scrollTo(0, savedScrollY + (int) (value * viewHeight));
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dataList == null || dataList.size() == 0) {
            super.onDraw(canvas);
        } else {
            int i = 0;
            for (ScrollNotify item : dataList) {
                // Row i is centred at (i + 0.5) view heights. Adding half the text height and
                // subtracting the descent puts the baseline so the glyphs sit centred in that row.
                float lineY = 0.5f + i++;
                canvas.drawText(item.text, textX, lineY * viewHeight + lineHeight / 2 - descent, paint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Row spacing and scroll distance both depend on this. It stays 0 until the first
            // layout, so ticks before that scroll nowhere.
            viewHeight = h;
        }
    }

    /**
     * Sets the data to be displayed on the view.
     *
     * @param dataList A list of scroll text notifications.
     */
    public void setDataList(List<ScrollNotify> dataList) {
        // A copy is kept, so the caller's list is left as it was and can be given again.
        this.dataList = dataList == null ? null : new ArrayList<>(dataList);
        // Append a copy of the first item so the scrolling loops seamlessly.
        if (dataList != null && dataList.size() > 0) {
            this.dataList.add(dataList.get(0));
        }
        postInvalidate();
        scrollHandler.removeMessages(SCROLL_MSG);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_MSG, 3000);
    }

    /**
     * Data class representing scroll notifications.
     */
    public static class ScrollNotify {
        public String text;
    }

    /**
     * Handler that implements text scrolling.
     */
    public class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SCROLL_MSG) {
                int y = getScrollY();
                if (dataList != null) {
                    // Scroll offset of the last row, which is the appended copy of the first item.
                    // Jumping back to 0 from there looks the same, so the loop shows no visible
                    // break.
                    int scrollToY = viewHeight * (dataList.size() - 1);
                    if (y >= scrollToY) {
                        scrollTo(0, 0);
                    }
                }
                // Read after the possible reset, so the animation always starts from the row now
                // on screen.
                savedScrollY = getScrollY();
                if (animator != null) {
                    animator.start();
                }
                // Reschedules itself, so ticks keep coming every three seconds while the view is
                // attached.
                scheduleScroll(3000);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling starts again when the view comes back with its data.
        if (dataList != null && dataList.size() > 0) {
            scheduleScroll(3000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks and the animation, so a view that is gone no longer runs.
        scrollHandler.removeMessages(SCROLL_MSG);
        animator.cancel();
        super.onDetachedFromWindow();
    }

    public final void scheduleScroll(long delay) {
        scrollHandler.removeMessages(SCROLL_MSG);
        scrollHandler.sendEmptyMessageDelayed(SCROLL_MSG, delay);
    }

}
