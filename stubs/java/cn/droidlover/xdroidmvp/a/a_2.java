// Stand-in for the XDroidMvp library (not served): list adapter base (SimpleRecAdapter).
package cn.droidlover.xdroidmvp.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Rows are inflated from a() and wrapped by a(View); the data list b_3 is refilled in place. */
public abstract class a_2<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {

    protected final List<T> b_3 = new ArrayList<>();

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** Row layout id. */
    public abstract int a();

    /** Holder for an inflated row. */
    public abstract F a(View itemView);

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(LayoutInflater.from(context).inflate(a(), parent, false));
    }

    @Override
    public int getItemCount() {
        return b_3.size();
    }

    /** Replaces the data. */
    public void a(List<T> data) {
        b_3.clear();
        b_3.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        a(data);
    }

    /** Adds the data after the rows already held. */
    public void b(List<T> data) {
        b_3.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        b(data);
    }

    public void appendData(List<T> data) {
        b(data);
    }
}
