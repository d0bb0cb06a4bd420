/*
 * Binds dividend stage entries to rows of a list built on the library's SimpleRecAdapter, showing
 * a circular avatar, nickname, count and an amount with a currency sign. The list reference, the
 * current entry and the click listener are static, so every instance shares them. setClickListener
 * writes the shared listener even though it is called through an instance.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.NetDividendBean;
import com.lanbenor.future.ui.action.ItemActionListener;

import java.util.List;

public class NetDividendAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter {
    private static ItemActionListener clickListener;
    private static List<NetDividendBean.ZhuStageBean> stages;
    private static NetDividendBean.ZhuStageBean currentStage;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((NetDividendViewHolder)holder,position);
    }

    public NetDividendAdapter(Context context) {
        super(context);
        // Keeps the base class's data list reference as it stands at construction.
        stages = data;
    }

    public void setClickListener(ItemActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public NetDividendViewHolder newViewHolder(View view) {
        return new NetDividendViewHolder(view);
    }


    public void bindItem(NetDividendViewHolder holder, int position) {
        // Overwritten on every bind, so it holds the last bound entry, which may not be the one
        // shown or clicked.
        currentStage = (NetDividendBean.ZhuStageBean) data.get(position);
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCircle(currentStage.getAvatar(),holder.avatarView,null);
        holder.nameView.setText(currentStage.getNickname());
        // Joining with an empty string turns the value into text before setText, since a plain int
        // would be read as a resource ID.
        holder.countView.setText(""+currentStage.getMyZhuCount());
        // Puts a yuan sign before the amount, so 12.5 shows as ￥12.5.
        holder.priceView.setText("￥"+currentStage.getMyZhuStage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_net_diviend;
    }

    public static class NetDividendViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView countView;
        TextView priceView;
        public NetDividendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_net_head);
            nameView = itemView.findViewById(R.id.tv_net_name);
            countView = itemView.findViewById(R.id.tv_net_num);
            priceView = itemView.findViewById(R.id.tv_net_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        getAdapterPosition();
                    }
                }
            });
        }
    }
}
