/*
 * Binds apprentice list entries to rows of a list built on the library's SimpleRecAdapter, which
 * supplies the data list and uses getLayoutId and newViewHolder to build rows. Each row shows a
 * time, or the nickname when the time is empty, plus the mobile number, level and status text. Row
 * clicks go through a static listener that reads the entry from the list reference taken in the
 * constructor. Because the list, listener and current bean are static, every instance of this
 * adapter shares them.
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

public class ApprenticeAdapter2 extends cn.droidlover.xdroidmvp.base.SimpleRecAdapter {
    /**
     * Static, so the click handlers of every view holder read the data list of the most recently
     * constructed adapter.
     */
    private static List<ApprenticeBean.ListBean> apprentices ;
    private static ApprenticeBean.ListBean currentBean;
    private static ItemActionListener clickListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on holders coming from newViewHolder, which builds ApprenticeViewHolder.
        bindItem((ApprenticeViewHolder)holder,position);
    }

    public ApprenticeAdapter2(Context context) {
        super(context);
        apprentices = data;
    }

    public ApprenticeAdapter2.ApprenticeViewHolder newViewHolder(View view) {
        return new ApprenticeAdapter2.ApprenticeViewHolder(view);
    }


    public void bindItem(ApprenticeAdapter2.ApprenticeViewHolder holder, int position) {
        currentBean = (ApprenticeBean.ListBean) data.get(position);
        // TextUtils.isEmpty treats null and "" the same way, so either one falls back to the
        // nickname.
        if(TextUtils.isEmpty(currentBean.getTime())){
            holder.timeView.setText(currentBean.getNickname());
        }else{
            holder.timeView.setText(currentBean.getTime());
        }
        holder.phoneView.setText(currentBean.getMobile());
        StringBuffer sb = new StringBuffer();
        // For level 3 this builds the text "3级".
        sb.append(currentBean.getLevel());
        sb.append("级");
        holder.levelView.setText(sb.toString());
        holder.statusView.setText(currentBean.getStatusText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_apprentice;
    }


    public static class ApprenticeViewHolder extends RecyclerView.ViewHolder {
        TextView phoneView;
        TextView timeView;
        TextView levelView;
        TextView statusView;
        public ApprenticeViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneView = itemView.findViewById(R.id.tv_phone);
            timeView = itemView.findViewById(R.id.tv_time);
            levelView = itemView.findViewById(R.id.tv_level);
            statusView = itemView.findViewById(R.id.tv_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        int pos = getAdapterPosition();
                        // NO_POSITION means the row is being removed or is not laid out yet, so no
                        // entry is looked up.
                        if(pos != RecyclerView.NO_POSITION){
                            clickListener.onItemAction(view,pos,apprentices.get(getAdapterPosition()).getNickname(),
                                    apprentices.get(getAdapterPosition()).getMobile(),apprentices.get(getAdapterPosition()).getAvatar(),
                                    apprentices.get(getAdapterPosition()).getPrentice(),apprentices.get(getAdapterPosition()).getDisciple());
                        }
                    }
                }
            });
        }
    }

}
