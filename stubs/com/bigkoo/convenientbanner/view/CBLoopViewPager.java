/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): own code written from this
 * app's callers. The ViewPager inside the banner; the banner maps its (repeated) page positions to item indexes. */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
