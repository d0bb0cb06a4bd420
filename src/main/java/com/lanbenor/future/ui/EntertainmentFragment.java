/*
 * Shows a list of games under a title bar with a shake icon, backed by an EntertainmentPresenter
 * that loads data and calls back into the public methods here. On start it shows a loading view
 * and asks the presenter for the top game. setSingleGame resets the shared gameList to that one
 * entry and asks for the game list, and appendGames adds entries and shows the content. The right
 * title icon starts a shake request under a loading dialog, which the ad, toast and red packet
 * callbacks each dismiss. A red packet dialog passes the entered text to the presenter, and the
 * result closes the dialog and opens a result screen or shows a toast.
 */
package com.lanbenor.future.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.GameAdapter;
import com.lanbenor.future.model.GameBean;
import com.lanbenor.future.model.GameInfoListBean;
import com.lanbenor.future.model.RedPacketBean;
import com.lanbenor.future.presenter.entertainment.EntertainmentPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;
import com.lanbenor.future.ui.common.RedPacketOpendActivity;
import com.lanbenor.future.ui.dialog.AdDialog;
import com.lanbenor.future.ui.dialog.DialogActionListener;
import com.lanbenor.future.ui.dialog.RedPacketDialog;
import com.lanbenor.future.ui.entertainment.SpecialTypeGameListActivity;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class EntertainmentFragment extends XFragment<EntertainmentPresenter> implements OnTitleBarListener {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar1)
    TitleBar titlebar;
    private GameAdapter adapter;
    /**
     * Shared by reference with the adapter, so the fragment edits it in place and the adapter sees
     * the edits only after a notifyDataSetChanged.
     */
    private List<GameBean> gameList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_entertainment;
    }

    @Override
    public EntertainmentPresenter newP() {
        return newPresenter();
    }

    public static EntertainmentFragment newInstance() {
        EntertainmentFragment fragment = new EntertainmentFragment();
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.getLeftView().setVisibility(View.GONE);
        titlebar.setTitle(getString(R.string.entertainment));
        titlebar.setRightIcon(R.mipmap.ic_shake);
        titlebar.getRightView().setText("");
        titlebar.setOnTitleBarListener(this);
        // Must exist before initRecyclerView, which hands this same list to the adapter.
        gameList = new ArrayList<>();
        initRecyclerView();
        // The loading view stays until appendGames, showEmpty or showError replaces it.
        contentLayout.showLoading();
        getP().loadTopGame();
    }

    /**
     * Created once in initRecyclerView and reused as the content layout's error view.
     */
    StateView stateView;

    /**
     * The adapter is not notified here, so the new single entry appears only at the next
     * notifyDataSetChanged, as in appendGames.
     */
    public void setSingleGame(GameBean entertainment) {
        gameList.clear();
        gameList.add(entertainment);
        getP().loadGameList();
    }

    /**
     * Appends after any entry left by setSingleGame, redraws the whole adapter and swaps the
     * loading or error view for the list.
     */
    public void appendGames(List<GameBean> games) {
        gameList.addAll(games);
        adapter.notifyDataSetChanged();
        contentLayout.showContent();
    }

    public void showEmpty() {
        contentLayout.showEmpty();
    }

    public void showError(String error) {
        contentLayout.showError();
    }

    private void initRecyclerView() {
        final XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);

        adapter = new GameAdapter(context, gameList);
        adapter.setClickListener(new GameAdapter.GameItemListener() {
            @Override
            public void onTypeMoreClick(String title, List<GameInfoListBean.ListBean> mListData) {
                SpecialTypeGameListActivity.start(context, title, mListData);
            }

            @Override
            public void onItemClick(GameInfoListBean.ListBean item) {
                // The presenter turns the item id into a URL, which HtmlActivity opens with the
                // item name as its title.
                String url = getP().buildAuthUrl(item.getId());
                XLog.d("----url:" + url);
                HtmlActivity.start(context, url, item.getName());
            }
        });

        recyclerView.setAdapter(adapter);
        //设置刷新
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from the top game, the same call initData makes.
                getP().loadTopGame();
            }

            @Override
            public void onLoadMore(int page) {

            }

        });
        // Inflated without a parent and added as a list header; the banner image is loaded with
        // corner radius 10.
        View headView = LayoutInflater.from(context).inflate(R.layout.header_entertainment, null);
        ImageView imgAd = headView.findViewById(R.id.img_ad);
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCorner(R.mipmap.ic_pxb_top, imgAd, 10, null);
        recyclerView.addHeaderView(headView);
        // The null check keeps one error view per fragment instance.
        if (stateView == null)
            stateView = new StateView(context);
        contentLayout.errorView(stateView);
        contentLayout.loadingView(View.inflate(getContext(), R.layout.layout_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public void showAd(TTNativeAd ttNativeAd) {
        // Closes the loading dialog that onRightClick opened before the ad dialog appears.
        getLoadingDialog().dismiss();
        AdDialog.showAd(context, ttNativeAd);
    }

    @Override
    public void onLeftClick(View v) {
    }


    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        // The loading dialog stays up until showAd, showToast or showRedPacketDialog dismisses it.
        getLoadingDialog().show(null, true);
        getP().requestShake();
    }

    /**
     * Empties the list, dropping the top game entry from setSingleGame as well, and asks for the
     * game list again.
     */
    public void refreshList(String category) {
        gameList.clear();
        getP().loadGameList();
    }

    /**
     * Kept so onRedPacketOpened and onRedPacketFailed can stop and close the dialog that
     * showRedPacketDialog opened.
     */
    private RedPacketDialog dialog;

    public void showToast(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(context, msg);
    }

    public void showRedPacketDialog(String id) {
        getLoadingDialog().dismiss();
        // Each call replaces the stored dialog with a new one built from the packet id.
        dialog = RedPacketDialog.create(context, id, "");
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPrimaryAction() {

            }

            @Override
            public void onTextResult(String text) {
                // Text entered in the dialog goes to the presenter to open the packet; the dialog
                // stays open until onRedPacketOpened or onRedPacketFailed closes it.
                getP().openRedPacket(text);
            }

            @Override
            public void onSecondaryAction(String secondaryButtonText) {

            }
        });
        dialog.show();
    }

    public void onRedPacketOpened(RedPacketBean result) {
        // The dialog is stopped and cleared only if it is still showing; the result screen opens
        // either way with the amount and balance.
        if (dialog != null && dialog.isShowing()) {
            dialog.stopAnimation();
            dialog.dismiss();
            dialog = null;
        }
        RedPacketOpendActivity.launch(context, result.getAmount(), result.getBalance());
    }

    public void onRedPacketFailed(String msg) {
        // Same closing step as onRedPacketOpened, then the message is shown as a toast.
        if (dialog != null && dialog.isShowing()) {
            dialog.stopAnimation();
            dialog.dismiss();
            dialog = null;
        }
        ToastUtils.show(context, msg);
    }

    public EntertainmentPresenter newPresenter() {
        return new EntertainmentPresenter();
    }
}
