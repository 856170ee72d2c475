// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Settings of a picker, read when the picker is built.
 */
public class PickerOptions {
    /** Told the chosen time. */
    public OnTimeSelectListener timeSelectListener;
    /** Told the time while the wheels turn. */
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** As the callers set it; the stand-in does not use it. */
    public int z;
    public Context context;
    /** Text colour of the confirm button. */
    public int textColorConfirm = 0xFF057DFF;
    /** Text colour of the cancel button. */
    public int textColorCancel = 0xFF057DFF;
    /** Line spacing of the wheels; the stand-in's wheels keep their own. */
    public float lineSpacingMultiplier = 1.6f;
    /** Dialog style; the stand-in always shows its picker in a dialog. */
    public boolean isDialog;

    /** buildType 1 is an option picker, 2 a time picker; only the time picker is stood in. */
    public PickerOptions(int buildType) {
    }
}
