/*
 * Lays out the games of one category as icon-and-name cells, loading each icon with rounded
 * corners through the library's image loader. Unless the adapter is built with showAll, the list
 * is capped at its first eight entries. Taps are reported through a RecyclerItemCallback set with
 * setClickListener.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.GameInfoListBean;

import java.util.List;

public class GameItemAdapter extends RecyclerView.Adapter<GameItemAdapter.GameItemViewHolder> {
    private List<GameInfoListBean.ListBean> items;
    private Context context;
    private cn.droidlover.xrecyclerview.RecyclerItemCallback<GameInfoListBean.ListBean,GameItemViewHolder> clickListener;
    /**
     * False by default when the two-argument constructor is used.
     */
    private boolean showAll;
    public GameItemAdapter(Context context,List<GameInfoListBean.ListBean> items){
        this(context,items,false);
    }

    public GameItemAdapter(Context context,List<GameInfoListBean.ListBean> items,boolean showAll){
        this.context = context;
        this.items = items;
        this.showAll = showAll;
    }
    @NonNull
    @Override
    public GameItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    /**
     * bindItem reads items by index, which stays within the list because getItemCount never
     * exceeds its size.
     */
    public void onBindViewHolder(@NonNull GameItemViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public @NonNull GameItemViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_entertainment,parent,false));
    }

    public void bindItem(@NonNull GameItemViewHolder vh, int index) {
        GameInfoListBean.ListBean data = items.get(index);
        vh.nameView.setText(data.getName());
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCorner(data.getIcon(),vh.iconView,10,null);
    }

    public void setClickListener(cn.droidlover.xrecyclerview.RecyclerItemCallback<GameInfoListBean.ListBean, GameItemViewHolder> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. With 11 items, showAll false gives 8 and showAll true gives 11; 5
        // items give 5 either way.
        return items == null ? 0:(items.size() > 8 &&!showAll) ? 8:items.size();
    }


    public class GameItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        public GameItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_game_pic);
            nameView = itemView.findViewById(R.id.tv_game_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if(clickListener != null){
                        // Skips a stale position or NO_POSITION (-1) before indexing.
                        if(pos >= 0 && pos < items.size()){
                            GameInfoListBean.ListBean bean = items.get(pos);
                            // The position is passed as both the index and the position argument,
                            // and no holder is passed.
                            clickListener.onItemClick(pos,bean,pos,null);
                        }
                    }
                }
            });
        }
    }
}
