/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): own code written from this
 * app's callers. Click on a banner page, with the index of its item in the list given to setPages. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
