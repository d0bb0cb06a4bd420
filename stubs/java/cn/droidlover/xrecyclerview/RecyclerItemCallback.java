// Stand-in for XRecyclerView (not served): row click callback (RecItemClick).
package cn.droidlover.xrecyclerview;

public interface RecyclerItemCallback<T, H> {
    void onItemClick(int position, T item, int tag, H holder);
}
