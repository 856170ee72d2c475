package com.qualelin.merchant.ui.activity.home.fragment;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class HomeNewFragment$2 extends PtrIndicator {
    public final HomeNewFragment target;

    public HomeNewFragment$2(HomeNewFragment target) {
        this.target = target;
    }

    @Override
    public void processOnMove(float x, float y, float moveX, float moveY) {
        float offsetY = moveY / j;
        c = moveX;
        d = offsetY;
        // Equal absolute moves count as vertical; canPullDown is rewritten on every move event.
        if (Math.abs(moveX) > Math.abs(moveY)) {
            target.canPullDown = false;
        } else {
            target.canPullDown = true;
        }
    }
}
