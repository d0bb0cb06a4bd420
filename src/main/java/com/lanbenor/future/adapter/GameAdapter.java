/*
 * Shows one section per game category, each with a title, a nested four-column grid built by
 * GameItemAdapter and a "more" button. A tap on a game in the grid passes from the nested
 * adapter's callback to the single GameItemListener set through setClickListener. A tap on the
 * button reports the category type with its full list. Each bind creates a new nested adapter and
 * sets the grid's height from the category's item count.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.GameBean;
import com.lanbenor.future.model.GameInfoListBean;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {

    private Context context;
    private List<GameBean> games;
    /**
     * May stay null; both click paths check it before calling.
     */
    private GameItemListener clickListener;
    public GameAdapter(Context context, List<GameBean> games) {
        this.context = context;
        this.games = games;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        bindItem(holder,position);
    }

    @NonNull
    public GameViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_game,parent,false));
    }

    public void bindItem(@NonNull GameViewHolder viewHolder, int index) {
        GameBean bean = games.get(index);
        viewHolder.typeView.setText(bean.type);
        // A fresh nested adapter is made on each bind, so a recycled row never keeps the previous
        // category's items.
        GameItemAdapter adapter = new GameItemAdapter(context, bean.listBeans);
        adapter.setClickListener(new cn.droidlover.xrecyclerview.RecyclerItemCallback<GameInfoListBean.ListBean, GameItemAdapter.GameItemViewHolder>() {
            @Override
            public void onItemClick(int index, GameInfoListBean.ListBean data, int position, GameItemAdapter.GameItemViewHolder holder) {
                if(clickListener != null){
                    clickListener.onItemClick(data);
                }
            }
        });
        viewHolder.recyclerView.setAdapter(adapter);
        // one grid row for up to four games, two otherwise
        int height = 2;
        if(bean.listBeans.size() <= 4){
            height = 1;
        }
        // The nested adapter shows at most eight items unless showAll is set, so the button
        // appears only when the category has eight or more.
        if(bean.listBeans.size() < 8){
            viewHolder.moreButton.setVisibility(View.GONE);
        }else{
            viewHolder.moreButton.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = viewHolder.recyclerView.getLayoutParams();
        // Each row counts as 100dp, so 3 games give 100dp and 6 give 200dp, converted to pixels
        // for the current screen density.
        params.height = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context,(float)height*100);
        viewHolder.recyclerView.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, so every row uses the same view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return games == null ? 0:games.size();
    }

    class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView typeView;
        TextView moreButton;
        RecyclerView recyclerView;
        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_game_type);
            moreButton = itemView.findViewById(R.id.tv_to_more);
            moreButton.setOnClickListener(this);
            recyclerView = itemView.findViewById(R.id.recycler);
            // Four columns, so eight items fill the two rows that the height rule allows.
            GridLayoutManager layoutManager = new GridLayoutManager(context,4);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            if(pos < 1 || pos > games.size()){
                return;
            }
            switch(view.getId()){
                case R.id.tv_to_more:
                    GameBean gameBean = games.get(pos - 1);
                    if(clickListener != null){
                        clickListener.onTypeMoreClick(gameBean.type,gameBean.listBeans);
                    }
                    break;
            }
        }
    }
    /**
     * Callbacks for a tap on a single game and for a category's "more" button.
     */
    public interface GameItemListener{
        void onItemClick(GameInfoListBean.ListBean item);
        void onTypeMoreClick(String type,List<GameInfoListBean.ListBean> items);
    }

    public void setClickListener(GameItemListener listener){
        this.clickListener = listener;
    }
}
