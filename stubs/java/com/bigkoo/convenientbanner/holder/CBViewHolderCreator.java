// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): makes one holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
