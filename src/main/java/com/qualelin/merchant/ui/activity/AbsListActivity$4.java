package com.qualelin.merchant.ui.activity;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AbsListActivity$4 extends PtrIndicator {
    public final AbsListActivity activity;

    public AbsListActivity$4(AbsListActivity absListActivity) {
        this.activity = absListActivity;
    }

    @Override
    public void a(float f2, float f3, float f4, float f5) {
        // The vertical move is divided by the resistance, so at 2.0 a 40px drag moves the header
        // 20px.
        float f6 = f5 / this.j;
        this.c = f4;
        this.d = f6;
        // Refreshing is only allowed while the drag is more vertical than horizontal
        if (Math.abs(f4) > Math.abs(f5)) {
            this.activity.canRefresh = false;
        } else {
            this.activity.canRefresh = true;
        }
    }
}
