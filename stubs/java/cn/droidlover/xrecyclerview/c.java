// Stand-in for XRecyclerView (not served): row click callback (RecItemClick).
package cn.droidlover.xrecyclerview;

public interface c<T, H> {
    void a(int position, T item, int tag, H holder);
}
