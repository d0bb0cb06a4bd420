// Stand-in for the XDroidMvp library (not served): list adapter base (SimpleRecAdapter).
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Rows are inflated from getLayoutId() and wrapped by newViewHolder(View); the list data is refilled in place. */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected final List<T> data = new ArrayList<>();

    private final Context context;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    /** Row layout id. */
    public abstract int getLayoutId();

    /** Holder for an inflated row. */
    public abstract F newViewHolder(View itemView);

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Replaces the data. */
    public void setData(List<T> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /** Adds the data after the rows already held. */
    public void addData(List<T> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        addData(data);
    }
}
