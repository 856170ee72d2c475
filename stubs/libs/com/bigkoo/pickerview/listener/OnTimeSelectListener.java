// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the chosen time when the picker's confirm button is pressed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
