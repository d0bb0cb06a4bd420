/*
 * Shows apprentice rows in a RecyclerView list and reports row clicks to an ItemActionListener.
 * The base SimpleRecAdapter supplies the data list. newViewHolder builds an ApprenticeHolder that
 * looks up its four TextViews, and onBindViewHolder fills them from the row at that position. A
 * click handler, set once per holder, reads the adapter's listener and list at click time and
 * forwards five fields of the clicked row.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.ui.action.ItemActionListener;

import java.util.List;

public class ApprenticeAdapter extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter<ApprenticeBean.ListBean, RecyclerView.ViewHolder> {

    /**
     * Each adapter keeps its own rows and listener, so a click reads from the adapter it is in.
     */
    private List<ApprenticeBean.ListBean> apprentices;
    /**
     * Static, so every ApprenticeAdapter instance shares it; it holds whichever row was bound last
     * and is overwritten on each bind.
     */
    private static ApprenticeBean.ListBean lastBean;
    /**
     * Stays null until setItemClickListener is called; while it is null, row clicks do nothing.
     */
    private ItemActionListener itemClickListener ;

    public void setItemClickListener(ItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ApprenticeAdapter(Context context) {
        super(context);
        // Keeps the same list object as data; click handling reads rows from it by adapter
        // position.
        apprentices=data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_apprentice;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return createHolder( itemView);
    }

    public ApprenticeHolder createHolder(View itemView) {
        return new ApprenticeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder(View) only ever creates ApprenticeHolder.
        bindHolder((ApprenticeHolder) holder,position);
    }

    public void bindHolder(ApprenticeHolder holder, final int position) {
        lastBean = data.get(position);
        // A row without a time shows its nickname in tvTime instead of empty text.
        if(TextUtils.isEmpty(lastBean.getTime())){
            holder.tvTime.setText(lastBean.getNickname());
        }else{
            holder.tvTime.setText(lastBean.getTime());
        }
        holder.tvPhone.setText(lastBean.getMobile());
        // Builds the level label by appending 级 to the level, so a level of 3 shows as 3级.
        StringBuffer buffer = new StringBuffer();
        buffer.append(lastBean.getLevel());
        buffer.append("级");
        holder.tvLevel.setText(buffer.toString());
        holder.tvStatus.setText(lastBean.getStatusText());

    }


    /**
     * An inner, non-static class, so its click handler can read the enclosing adapter's
     * itemClickListener and apprentices.
     */
    public class ApprenticeHolder extends RecyclerView.ViewHolder {

        TextView tvTime;
        TextView tvPhone;
        TextView tvLevel;
        TextView tvStatus;

        public ApprenticeHolder(@NonNull View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvStatus = itemView.findViewById(R.id.tv_status);
            // The adapter's fields are read at click time, so a click uses whichever listener and
            // list it holds then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        int position = getAdapterPosition();
                        // NO_POSITION (-1) comes back while the row is being removed or when the
                        // data has changed but layout has not caught up. Such clicks are dropped
                        // instead of indexing the list with -1.
                        if(position != RecyclerView.NO_POSITION){
                            itemClickListener.onItemAction(v,position
                                    ,apprentices.get(getAdapterPosition()).getNickname()
                                    ,apprentices.get(getAdapterPosition()).getMobile()
                                    ,apprentices.get(getAdapterPosition()).getAvatar()
                                    ,apprentices.get(getAdapterPosition()).getPrentice()
                                    ,apprentices.get(getAdapterPosition()).getDisciple());
                        }
                    }
                }
            });
        }
    }
}
