package com.lanbenor.future.ui.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.e.b;
import cn.droidlover.xdroidmvp.kit.a_2.a_3;
import cn.droidlover.xdroidmvp.mvp.e;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanbenor.future.R;
import com.lanbenor.future.adapter.ApprenticeAdapter;
import com.lanbenor.future.model.ApprenticeBean;
import com.lanbenor.future.presenter.mine.ApprenticeListPresenter;
import com.lanbenor.future.ui.action.ItemActionListener;
import com.lanbenor.future.widget.StateView;

import java.util.List;

/**
 * Paged list that reports its total to the listener with 0 as the first argument.
 * ApprenticesListFragment passes 1 instead.
 */
public class ApprenticeListFragment extends e<ApprenticeListPresenter> {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout xContentlayout;
    ApprenticeAdapter adapter;
    AlertDialog dialog;
    StateView stateView;
    private int totalCount;
    private OnCountChangeListener listener;

    public static ApprenticeListFragment newInstance() {
        return new ApprenticeListFragment();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // The views and adapter must exist before the first load, since showData writes into them.
        initView();
        d().loadApprenticePage(1);
    }

    public void showData(int page, int total, List<ApprenticeBean.ListBean> datas) {
        totalCount = total;
        if (null != listener) {
            // This runs before the null check, so the count updates even when no rows came back.
            listener.onCountChanged(0, total);
        }
        if (null != datas) {
            if (page == 1) {
                adapter.a(datas);
            } else {
                adapter.b(datas);
            }
            // A page is treated as 10 rows: a total of 25 gives 3 pages, 20 gives 2, and 0 gives 0.
            int totalPage = (total + 9) / 10;
            xContentlayout.getRecyclerView().a(page, totalPage);
        }
        // This runs on every response, so an empty first page, or a null list with nothing loaded
        // earlier, both reach a().
        if (adapter.getItemCount() <= 0) {
            xContentlayout.a();
        }
    }

    public void showError(String error) {
        xContentlayout.b();
    }


    private void initView() {
        XRecyclerView xrecycler = xContentlayout.getRecyclerView();
        xrecycler.a(a);
        xrecycler.setVerticalScrollBarEnabled(false);
        xrecycler.b(R.color.gray_cccccc, R.dimen.default_divider);
        adapter = new ApprenticeAdapter(a);
        xrecycler.setAdapter(adapter);
        xrecycler.a(new XRecyclerView.a_2() {
            @Override
            public void a() {
                // a() always restarts from page 1. a(int) loads the page number it is given.
                ApprenticeListFragment.this.d().loadApprenticePage(1);

            }

            @Override
            public void a(int page) {
                ApprenticeListFragment.this.d().loadApprenticePage(page);
            }
        });

        // Created once and reused if initView runs again.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        xContentlayout.b(stateView);
        xContentlayout.a(View.inflate(a, R.layout.layout_loading, null));
        xContentlayout.getRecyclerView().b();
        adapter.setItemClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, int position, String name, String time, String url, int num1, int num2) {
                showMasterDialog(name, time, url, num1, num2);
            }
        });
    }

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
        // Appending "" passes a string, because setText(int) would look the number up as a string
        // resource.
        tv_master_appren_num.setText(num1 + "");
        tv_master_disciple_num.setText(num2 + "");
        b.a().a(url, iv_master_img, null);
        builder.setView(layout);
        // Each tap builds a new dialog, and this field keeps only the latest one.
        dialog = builder.create();
        dialog.show();
        getActivity().getWindowManager();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The size is set after show(), otherwise the dialog's own window setup would replace
        // these values.
        lp.height = a_3.b(a, 200.0F);
        lp.width = a_3.b(a, 280.0F);
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    public ApprenticeListPresenter b() {
        return createPresenter();
    }

    public ApprenticeListPresenter createPresenter() {
        return new ApprenticeListPresenter();
    }

    @Override
    public int a() {
        return R.layout.layout_xrecycler_contentlayout;
    }

    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }
}
