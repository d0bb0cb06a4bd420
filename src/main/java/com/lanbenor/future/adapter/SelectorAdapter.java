/*
 * Renders selectable image cells, one per string in the list, giving the selected index one
 * background resource and every other cell another. setSelected changes the index and redraws
 * every cell, so only one cell is marked at a time.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbenor.future.R;

import java.util.List;
import java.util.Map;

public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.SelectorViewHolder> {

    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first cell is marked until setSelected is called.
     */
    private int selected = 0;
    private Map<String,Bitmap> bitmaps;
    public SelectorAdapter(Context context,List<String> items){
        this.context = context;
        this.items = items;
        this.bitmaps = bitmaps;
    }

    public void setSelected(int select){
        selected = select;
        // Rebinds all rows so both the old and the new selection get the right background.
        notifyDataSetChanged();
    }

    @Override
    public SelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectorViewHolder holder, int position) {
        bindItem(holder,position);
    }

    public SelectorViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item,parent,false);

        return new SelectorViewHolder(view);
    }

    public void bindItem(@NonNull SelectorViewHolder holder,int pos){
        // An index outside 0..size-1 marks no cell.
        if(pos == selected){
            holder.bigImageView.setBackgroundResource(R.mipmap.sun_xuan_z);
        }else{
            holder.bigImageView.setBackgroundResource(R.mipmap.sun_xuan_w);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since it is used without a check.
        return items.size();
    }

    public class SelectorViewHolder extends RecyclerView.ViewHolder {
        private ImageView bigImageView;
        public SelectorViewHolder(View itemView) {
            super(itemView);
            bigImageView = itemView.findViewById(R.id.iv_big);
        }
    }
}
