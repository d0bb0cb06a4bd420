/*
 * Lists account entries of type AcountBean.ListBean from the base adapter's data, one
 * MyAccountHolder per row. newViewHolder wraps the row view and annotation binding fills the
 * holder's TextViews. bindHolder then writes the change amount, the type and the time for a
 * position.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.AcountBean;

/**
 * 我的账户
 */

public class MyAccountAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter<AcountBean.ListBean,RecyclerView.ViewHolder> {

    public MyAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_myaccount;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createHolder( itemView);
    }

    public MyAccountHolder createHolder(View itemView) {
        return new MyAccountHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder(View) only ever creates MyAccountHolder.
        bindHolder((MyAccountHolder) holder,position);
    }

    public void bindHolder(MyAccountHolder holder, int position) {
        AcountBean.ListBean listBean =data.get(position);
        holder.tvAccountNum.setText(listBean.getChange_amount());
        // The entry's type goes into the tips view. SmallChangeBalanceAdapter shows the same three
        // bean fields with a different layout.
        holder.tvAccountTips.setText(listBean.getType());
        holder.tvTime.setText(listBean.getTime());
    }


    /**
     * Static, so it holds no reference to the adapter; its fields stay package-private so the
     * binding class can assign them.
     */
    public  static  class MyAccountHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account_num)
        TextView tvAccountNum;
        @BindView(R.id.tv_account_tips)
        TextView tvAccountTips;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public MyAccountHolder(@NonNull View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.kit.KnifeKit.bind(this, itemView);
        }
    }
}
