/*
 * Shows the community influence ranking from fourth place down, one row per InfluenceBean.ListBean
 * in the base adapter's data list. newViewHolder wraps each row view in a CommunityRankHolder
 * whose views are bound by annotation. bindHolder then fills rank, nickname, influence and avatar
 * for a position.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.InfluenceBean;

/**
 * 社区排行榜
 */

public class CommunityRankAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter<InfluenceBean.ListBean,RecyclerView.ViewHolder> {

    public CommunityRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_communinty_rank;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createHolder( itemView);
    }


    public CommunityRankHolder createHolder(View itemView) {
        return new CommunityRankHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder(View) only ever creates CommunityRankHolder.
        bindHolder((CommunityRankHolder) holder,position);
    }

    public void bindHolder(CommunityRankHolder holder, int position) {
        InfluenceBean.ListBean listBean =data.get(position);
        // Appending "" makes a String, so setText treats the value as text; a bare int would
        // select the resource-id overload.
        holder.tvInfluence.setText(listBean.getInfluence()+"");
        holder.tvUsername.setText(listBean.getNickname());
        //列表排名从第4名开始
        holder.tvRank.setText((position+3+1)+"");
        // Hands the avatar value and imgAvatare to the loader's loadCircle, with null as its last
        // argument.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCircle(listBean.getAvatar(), holder.imgAvatare,null);
    }


    public static class CommunityRankHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private, not private, because the binding class in this package
         * assigns them directly.
         */
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.img_avatare)
        ImageView imgAvatare;
        @BindView(R.id.tv_influence)
        TextView tvInfluence;
        @BindView(R.id.tv_username)
        TextView tvUsername;


        public CommunityRankHolder(@NonNull View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.kit.KnifeKit.bind(this, itemView);
        }
    }
}
