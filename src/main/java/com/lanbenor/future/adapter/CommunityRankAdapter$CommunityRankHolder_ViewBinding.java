/*
 * Assigns a CommunityRankHolder's four view fields from views found by id inside a row view, and
 * clears them later. Each lookup throws if the id is missing or the view has another type, and the
 * message names the field. unbind can run once; a second call throws because target was already
 * set to null.
 */
package com.lanbenor.future.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbenor.future.R;

public class CommunityRankAdapter$CommunityRankHolder_ViewBinding<T extends CommunityRankAdapter.CommunityRankHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityRankAdapter$CommunityRankHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.imgAvatare = Utils.findRequiredViewAsType(source, R.id.img_avatare, "field 'imgAvatare'", ImageView.class);
    target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.imgAvatare = null;
    target.tvInfluence = null;
    target.tvUsername = null;

    this.target = null;
  }
}
