/*
 * Shows a paged, pull-to-refresh list of apprentice rows and opens a details dialog when a row is
 * tapped. initData builds the recycler, adapter, state views and listeners, then asks the
 * presenter for page 1. Page results come in through showData and failures through showError. Each
 * showData reports the total to the optional OnCountChangeListener under index 0, replaces or
 * appends rows depending on the page, and updates the recycler's page count.
 */
package com.lanbenor.future.ui.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits.Dimens;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanbenor.future.R;
import com.lanbenor.future.adapter.ApprenticeAdapter;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.presenter.mine.ApprenticeListPresenter;
import com.lanbenor.future.ui.action.ItemActionListener;
import com.lanbenor.future.widget.StateView;

import java.util.List;

public class ApprenticeListFragment extends XFragment<ApprenticeListPresenter> {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    /**
     * Created in initView, so showData may only be called after initData has run.
     */
    ApprenticeAdapter adapter;
    /**
     * Holds the most recent dialog; each row tap builds a new one.
     */
    AlertDialog dialog;
    StateView stateView;
    private int totalCount;
    /**
     * Optional; while it is null, no counts are reported.
     */
    private OnCountChangeListener listener;

    public static ApprenticeListFragment newInstance() {
        return new ApprenticeListFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        getP().loadApprenticePage(1);
    }

    public void showData(int page, int total, List<ApprenticeBean.ListBean> datas) {
        totalCount = total;
        if (null != listener) {
            // The first argument 0 marks this list; ApprenticesListFragment reports with 1, so one
            // listener can tell the two apart.
            listener.onCountChanged(0, total);
        }
        if (null != datas) {
            // Page 1 replaces all rows, so a refresh discards pages appended before; any other
            // page is appended, so a page delivered twice shows its rows twice.
            if (page == 1) {
                adapter.setData(datas);
            } else {
                adapter.addData(datas);
            }
            // A page is treated as 10 rows: a total of 25 gives 3 pages, 20 gives 2, and 0 gives 0.
            int totalPage = (total + 9) / 10;
            xContentlayout.getRecyclerView().setPage(page, totalPage);
        }
        // This runs on every response, so an empty first page, or a null list with nothing loaded
        // earlier, both reach showEmpty().
        if (adapter.getItemCount() <= 0) {
            xContentlayout.showEmpty();
        }
    }

    /**
     * The error text is not used; the content layout switches to the StateView set as its error
     * view.
     */
    public void showError(String error) {
        xContentlayout.showError();
    }


    private void initView() {
        XRecyclerView xrecycler = xContentlayout.getRecyclerView();
        xrecycler.verticalLayoutManager(context);
        xrecycler.setVerticalScrollBarEnabled(false);
        xrecycler.horizontalDivider(R.color.gray_cccccc, R.dimen.default_divider);
        adapter = new ApprenticeAdapter(context);
        xrecycler.setAdapter(adapter);
        xrecycler.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // onRefresh() always restarts from page 1. onLoadMore(int) loads the page number it is given.
                ApprenticeListFragment.this.getP().loadApprenticePage(1);

            }

            @Override
            public void onLoadMore(int page) {
                ApprenticeListFragment.this.getP().loadApprenticePage(page);
            }
        });

        // The null check keeps a single StateView if initView runs again.
        if (stateView == null) {
            stateView = new StateView(context);
        }
        xContentlayout.errorView(stateView);
        xContentlayout.loadingView(View.inflate(context, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().useDefLoadMoreView();
        // The adapter supplies a row's name, time, image URL and two counts, and they go straight
        // into the dialog.
        adapter.setItemClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, int position, String name, String time, String url, int num1, int num2) {
                showMasterDialog(name, time, url, num1, num2);
            }
        });
    }

    /**
     * Builds the dialog from master_dialog, fills the name, time, two counts and a circular image,
     * shows it, and then resizes its window.
     */
    private void showMasterDialog(String sname, String time, String url, int num1, int num2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.TransparentDialog);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.master_dialog, null);
        TextView tv_master_name = (TextView) layout.findViewById(R.id.tv_master_name);
        TextView tv_mastr_time = (TextView) layout.findViewById(R.id.tv_mastr_time);
        TextView tv_master_appren_num = (TextView) layout.findViewById(R.id.tv_master_appren_num);
        TextView tv_master_disciple_num = (TextView) layout.findViewById(R.id.tv_master_disciple_num);
        ImageView iv_master_img = (ImageView) layout.findViewById(R.id.iv_master_img);
        tv_master_name.setText(sname);
        tv_mastr_time.setText(time);
        // Appending "" turns the int into text; passing a bare int to setText would be read as a
        // string resource id.
        tv_master_appren_num.setText(num1 + "");
        tv_master_disciple_num.setText(num2 + "");
        ILFactory.getLoader().loadCircle(url, iv_master_img, null);
        builder.setView(layout);
        dialog = builder.create();
        dialog.show();
        getActivity().getWindowManager();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sizes are given in dp and converted to pixels for the screen's density, for example 280
        // dp becomes 840 px at density 3.
        lp.height = Dimens.dpToPxInt(context, 200.0F);
        lp.width = Dimens.dpToPxInt(context, 280.0F);
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public ApprenticeListPresenter newP() {
        return createPresenter();
    }

    public ApprenticeListPresenter createPresenter() {
        return new ApprenticeListPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain xrecycler_contentlayout, which the view binding looks up.
        return R.layout.layout_xrecycler_contentlayout;
    }

    /**
     * Only responses that arrive after this call are reported, so it must be set before the first
     * page returns for the first count to reach the listener.
     */
    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
