// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Told the time shown each time a wheel of the picker turns. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
