// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): banner page click listener.
package com.bigkoo.convenientbanner.c;

public interface b {
    /** {@code position} is the index in the page list. */
    void a(int position);
}
