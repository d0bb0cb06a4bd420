// Stand-in for XRecyclerView (not served): a RecyclerView with header views, a divider, refresh and paged load-more.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * setAdapter wraps the given adapter so that header views come first and the load-more footer
 * last. Scrolling down to the end (or ending a drag there) asks the listener for page + 1 while
 * page < totalPage.
 */
public class XRecyclerView extends RecyclerView {

    private final List<View> headers = new ArrayList<>();
    private TextView footer;
    private OnRefreshAndLoadMoreListener listener;
    private int page = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private Wrapper wrapper;
    /** The content layout holding this view, told when data arrives; null when used alone. */
    XRecyclerContentLayout contentLayout;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    loadMoreAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreAtEnd();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    /** Lays the rows out vertically. */
    public void verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** A horizontal line of the given colour and height (resource ids) below each row. */
    public void horizontalDivider(int colorRes, int dimenRes) {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        addItemDecoration(new Divider(paint, getResources().getDimensionPixelSize(dimenRes)));
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Adds a header view above the rows. */
    public void addHeaderView(View header) {
        headers.add(header);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /** Shows the default load-more footer below the rows. */
    public void useDefLoadMoreView() {
        footer = newFooter();
        updateFooter();
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /** A footer view of its own for each footer row: a view may sit in one holder only. */
    private TextView newFooter() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The page just shown and the number of pages; ends a load-more in progress. */
    public void setPage(int page, int totalPage) {
        this.page = page;
        this.totalPage = totalPage;
        loadingMore = false;
        updateFooter();
    }

    /** Pull-to-refresh: asks the listener for fresh data. */
    void refresh() {
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void loadMoreAtEnd() {
        if (listener == null || loadingMore || page >= totalPage || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= getLayoutManager().getItemCount() - 1) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore(page + 1);
        }
    }

    private void updateFooter() {
        if (footer != null) {
            footer.setText(loadingMore ? "加载中…" : page < totalPage ? "上拉加载更多" : "没有更多了");
        }
    }

    /** Refresh and load-more callbacks. */
    public interface OnRefreshAndLoadMoreListener {
        /** Refresh: reload from the first page. */
        void onRefresh();

        /** Load the given page. */
        void onLoadMore(int page);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    /** Headers, then the caller's rows, then the footer (when there are rows). */
    private class Wrapper extends Adapter<ViewHolder> {

        final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    if (contentLayout != null) {
                        contentLayout.onDataChanged(Wrapper.this.inner.getItemCount());
                    }
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    onChanged();
                }
            });
        }

        private boolean hasFooter() {
            return footer != null && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            if (position - headers.size() == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(newFooter());
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                View header = headers.get(viewType - TYPE_HEADER);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new FixedHolder(header);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_FOOTER) {
                footer = (TextView) holder.itemView;
                updateFooter();
            }
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }

    /** Line below each row. */
    private static class Divider extends ItemDecoration {

        private final Paint paint;
        private final int height;

        Divider(Paint paint, int height) {
            this.paint = paint;
            this.height = height;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            }
        }
    }
}
