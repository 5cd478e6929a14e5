/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): own code written from this
 * app's callers. Makes one Holder per banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
