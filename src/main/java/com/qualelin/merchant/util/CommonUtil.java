package com.qualelin.merchant.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Utility functions used by the app.
 */
public class CommonUtil {

    static {
        // This array is local to the static block and is not kept anywhere.
        String[] defaultFeedbackContents = new String[]{
                "达人寓这套房子不错",
                "达人寓这套房子挺适合你",
                "同一个楼层，达人寓这套房子便宜300一月",
                "达人寓这套房子谁也别跟我抢"
        };
    }

    public static boolean isContentShorterThanView(RecyclerView recyclerView) {
        // True when the laid-out content needs no scrolling, for example a list whose items total
        // less than the view's height.
        return recyclerView.computeVerticalScrollRange() < recyclerView.getHeight();
    }
}
