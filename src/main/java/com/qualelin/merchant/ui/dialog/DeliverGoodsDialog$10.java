package com.qualelin.merchant.ui.dialog;

import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Dismiss listener for the time picker; it keeps the owning dialog.
 */
public class DeliverGoodsDialog$10 implements OnDismissListener {
    public final DeliverGoodsDialog dialog;

    public DeliverGoodsDialog$10(DeliverGoodsDialog dialog) {
        this.dialog = dialog;
    }

}
