package com.qualelin.merchant.ui.dialog;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Select listener for the time picker; it keeps the owning dialog.
 */
public class DeliverGoodsDialog$9 implements OnTimeSelectListener {
    public final DeliverGoodsDialog dialog;

    public DeliverGoodsDialog$9(DeliverGoodsDialog dialog) {
        this.dialog = dialog;
    }


}
