/*
 * Text field that draws a clear icon at its right edge whenever it holds non-blank text, and
 * clears the text when the icon area is touched. A text watcher and a focus listener update
 * showClear through setShowClear. onDraw paints the icon from that flag, and onTouchEvent reads
 * the hit edge that onDraw last stored. The icon bitmap is recycled on detach and decoded again on
 * attach.
 */
package com.qualelin.merchant.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.qualelin.merchant.R;
import com.qualelin.merchant.util.CommonUtil;

/**
 * 带有清除文字按钮的输入框
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnTextChangedListener{
        void onTextChanged();
    }

    public Bitmap clearIcon;
    public int clearIconResId;
    /**
     * clearIconOffset is in dp and sets both the touch zone width and the icon centre.
     * clearIconLeft is the x where the touch zone starts, refreshed on each draw while the icon
     * shows.
     */
    public int clearIconOffset;
    public float clearIconLeft;
    public boolean clearEnabled;
    public boolean showClear;
    public OnTextChangedListener textChangedListener;
    public Context context;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decoded again when the view comes back after onDetachedFromWindow recycled it.
        if(clearIcon != null && clearIcon.isRecycled()){
            clearIcon = BitmapFactory.decodeResource(getResources(), clearIconResId);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(clearIcon != null && !clearIcon.isRecycled()){
            clearIcon.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showClear){
            // If dp2px yields 88 for the offset of 44 on a 300 px wide field, the touch zone
            // starts at 212. The icon is centred at 256, half the offset in from the right edge,
            // and centred vertically.
            clearIconLeft = getWidth() - CommonUtil.dp2px(context, clearIconOffset);

            float left = getWidth() - CommonUtil.dp2px(context, clearIconOffset) / 2;
            float top = getHeight() / 2 - clearIcon.getHeight() / 2;
            canvas.drawBitmap(clearIcon, left - clearIcon.getWidth()/2, top, new Paint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        // Any event in the zone, whether down, move or up, is consumed. setText("") fires the
        // watcher, which hides the icon and notifies the listener.
        if(isClearActive() && x > clearIconLeft){
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void init(Context context){
        this.context = context;
        // Runs while clearEnabled still has its default false, so it changes nothing; showClear
        // starts false anyway.
        setShowClear(false);
        setClearEnable(true);
        clearIconOffset = 44; //右侧边距
        clearIconResId = R.mipmap.ic_clear; //清除按钮的图标

        clearIcon = (BitmapFactory.decodeResource(getResources(), clearIconResId));

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear state is refreshed before the outside listener runs, so the listener
                // sees the updated icon state.
                refreshClearState(ClearEditText.this);
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged();
                }
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    refreshClearState(ClearEditText.this);
                }else{
                    // Losing focus hides the icon; gaining focus shows it again only if the text
                    // is non-blank.
                    setClearShown(ClearEditText.this, false);
                }
            }
        });
    }

    public static void refreshClearState(ClearEditText editText){
        // Text is trimmed, so a field holding only spaces shows no icon.
        String content = editText.getText().toString().trim();
        if(!"".equals(content) && content.length() > 0){
            editText.setShowClear(true);
        }else{
            editText.setShowClear(false);
        }
    }

    public static void setClearShown(ClearEditText editText, boolean isShown){
        editText.setShowClear(isShown);
    }

    public boolean isClearActive(){
        if(!clearEnabled){
            return false;
        }
        return showClear;
    }

    private void setShowClear(boolean isShowClear){
        // While clearing is disabled the request is ignored, and setClearEnable(false) has already
        // forced showClear to false.
        if(clearEnabled){
            this.showClear = isShowClear;
            invalidate();
        }
    }

    public void setClearEnable(boolean enable){
        clearEnabled = enable;
        if(!clearEnabled){
            showClear = false;
            invalidate();
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener listener){
        textChangedListener = listener;
    }
}
