/*
 * Lists small-change balance entries, one SmallChangeBalanceHolder per AcountBean.ListBean in the
 * base adapter's data. The holder's TextViews are bound by annotation when it is built. bindHolder
 * then writes the entry's type, change amount and time for a position.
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
 * 零钱余额明细
 */

public class SmallChangeBalanceAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter<AcountBean.ListBean,RecyclerView.ViewHolder> {

    public SmallChangeBalanceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_smallchange_balance;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createHolder( itemView);
    }

    public SmallChangeBalanceHolder createHolder(View itemView) {
        return new SmallChangeBalanceHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder(View) only ever creates SmallChangeBalanceHolder.
        bindHolder((SmallChangeBalanceHolder) holder,position);
    }

    public void bindHolder(SmallChangeBalanceHolder holder, int position) {
        AcountBean.ListBean listBean = data.get(position);
        // Uses the same bean and fields as MyAccountAdapter; only the layout and the view ids
        // differ.
        holder.tvMessage.setText(listBean.getType());
        holder.tvNum.setText(listBean.getChange_amount());
        holder.tvTime.setText(listBean.getTime() );
    }

    /**
     * A static nested class, so holders keep no link to the adapter; its fields stay
     * package-private for the binding class.
     */
    public  static  class SmallChangeBalanceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public SmallChangeBalanceHolder(@NonNull View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.kit.KnifeKit.bind(this, itemView);
        }
    }
}
