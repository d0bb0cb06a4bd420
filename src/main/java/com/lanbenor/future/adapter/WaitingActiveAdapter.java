/*
 * Binds apprentice list entries to rows of a list built on the library's SimpleRecAdapter, showing
 * each entry's time and mobile number. The rows have no click handling.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.ApprenticeBean;

public class WaitingActiveAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders coming from newViewHolder, which builds
        // WaitingActiveViewHolder.
        bindItem((WaitingActiveViewHolder)holder,position);
    }

    public WaitingActiveViewHolder newViewHolder(View view) {
        return new WaitingActiveViewHolder(view);
    }


    public WaitingActiveAdapter(Context context) {
        super(context);
    }

    public void bindItem(WaitingActiveAdapter.WaitingActiveViewHolder holder, int position) {
        ApprenticeBean.ListBean bean = (ApprenticeBean.ListBean) data.get(position);
        // Joining with an empty string turns the time into text, and a null time shows as the text
        // "null".
        holder.timeView.setText(""+bean.getTime());
        holder.mobileView.setText(bean.getMobile());

    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_waiting_active;
    }


    public static class WaitingActiveViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView mobileView;
        public WaitingActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            // The mobile number goes into the view with id tv_name.
            mobileView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);

        }
    }
}
