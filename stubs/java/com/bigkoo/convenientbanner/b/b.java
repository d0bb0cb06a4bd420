// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served): builds and fills one banner page.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    /** Creates the page's view. */
    View a(Context context);

    /** Shows {@code data}, the item at {@code position} of the page list, in the view made by {@link #a(Context)}. */
    void a(Context context, int position, T data);
}
