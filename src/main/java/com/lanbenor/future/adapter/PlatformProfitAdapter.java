/*
 * Lists platform earnings entries from the base adapter's data, one PlatformProfitHolder per row.
 * bindHolder shows a name and a tip, then splits the entry's time string at index 10 across two
 * views.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.PlatformProfitDetailBean;

/**
 * 平台收益
 */

public class PlatformProfitAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter<PlatformProfitDetailBean.ListBean,RecyclerView.ViewHolder> {


    public PlatformProfitAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_platform;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createHolder( itemView);
    }

    public PlatformProfitHolder createHolder(View itemView) {
        return new PlatformProfitHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder(View) only ever creates PlatformProfitHolder.
        bindHolder((PlatformProfitHolder) holder,position);
    }

    public void bindHolder(PlatformProfitHolder holder, int position) {
        PlatformProfitDetailBean.ListBean listBean =data.get(position);
        // Appending "" yields a String for setText; a null name becomes the text null.
        holder.tvZhuName.setText(listBean.getName()+"");
        holder.tvZhuText.setText(listBean.getTip());
        //前10个字符为日期，其余为时间
        holder.tvZhuTime.setText(listBean.getTime().substring(0,10));
        holder.tvZhuDay.setText(listBean.getTime().substring(10,listBean.getTime().length()));
    }

    /**
     * Static nested holder whose fields are package-private so the binding class in this package
     * can assign them.
     */
    public static class PlatformProfitHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_zhu_name)
        TextView tvZhuName;
        @BindView(R.id.tv_zhu_text)
        TextView tvZhuText;
        @BindView(R.id.tv_zhu_time)
        TextView tvZhuTime;
        @BindView(R.id.tv_zhu_day)
        TextView tvZhuDay;

        public PlatformProfitHolder(@NonNull View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.kit.KnifeKit.bind(this, itemView);
        }
    }
}
