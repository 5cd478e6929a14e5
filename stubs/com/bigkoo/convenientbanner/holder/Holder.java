/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): own code written from this
 * app's callers. Builds the view of one banner page (createView) and binds its data (UpdateUI). */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
