// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.bigkoo.pickerview.listener;

/** Told when the picker closes; o is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
