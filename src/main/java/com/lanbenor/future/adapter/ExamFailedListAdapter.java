/*
 * Lists the wrong answers of an exam, numbering rows from 1 and showing each question's title and
 * tips. Unlike the other adapters here, it extends RecyclerView.Adapter directly. So it inflates
 * rows itself with the stored Context and counts items from the list it was given.
 */
package com.lanbenor.future.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbenor.future.R;
import com.lanbenor.future.model.ExamResultBean;

import java.util.List;

public class ExamFailedListAdapter extends RecyclerView.Adapter {

    private List<ExamResultBean.ErrorQuestionBean> errorQuestions;
    private Context context;

    public ExamFailedListAdapter(List<ExamResultBean.ErrorQuestionBean> data, Context context){
        super();
        // Keeps the caller's list by reference, so later changes to that list show once the
        // adapter is notified.
        errorQuestions = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ExamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    @NonNull
    public ExamHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView adds the row itself.
        return new ExamHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_exam_failed,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ExamHolder) holder,position);
    }
    public void bindHolder(@NonNull ExamHolder holder, int position) {
        // Evaluated left to right, so position 0 becomes 1 and then "1", not "01".
        holder.tvNum.setText(position+1+"");
        ExamResultBean.ErrorQuestionBean data = errorQuestions.get(position);
        holder.tvTitle.setText(data.getTitle());
        holder.tvTips.setText(data.getTips());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return errorQuestions==null?0:errorQuestions.size();
    }


    public class ExamHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tips)
        TextView tvTips;

        public ExamHolder(@NonNull View itemView) {
            super(itemView);
            cn.droidlover.xdroidmvp.kit.KnifeKit.bind(this, itemView);
        }
    }
}
