package com.qualelin.merchant.ui.dialog;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

/**
 * Change listener for the time picker; changes during scrolling are ignored.
 */
public class DeliverGoodsDialog$8 implements OnTimeSelectChangeListener {
    public DeliverGoodsDialog$8(DeliverGoodsDialog dialog) {
    }

    public void a(final Date date) {

    }
}
