// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): builds and fills one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Creates the page's view. */
    View createView(Context context);

    /**
     * Shows {@code data}, the item at {@code position} of the page list, in the view made by
     * {@link #createView(Context)}.
     */
    void UpdateUI(Context context, int position, T data);
}
