// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): banner page click listener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** {@code position} is the index in the page list. */
    void onItemClick(int position);
}
