/*
 * Callback contract for an action on a view, carrying three string and two integer arguments.
 */
package com.lanbenor.future.ui.action;

import android.view.View;

public interface ItemActionListener {

    void onItemAction(View view, int viewId, String arg0, String arg1, String arg2, int arg3, int arg4);

}
