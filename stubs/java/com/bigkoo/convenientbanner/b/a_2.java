// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): makes one holder per banner page.
package com.bigkoo.convenientbanner.b;

public interface a_2<Holder> {
    Holder a();
}
