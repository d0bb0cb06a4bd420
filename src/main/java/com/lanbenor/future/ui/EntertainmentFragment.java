package com.lanbenor.future.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.e;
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

/**
 * Game tab screen. Startup loads one top game first, then the rest of the list, and both end up in
 * the same gameList. The title bar's right icon starts a shake request.
 */
public class EntertainmentFragment extends e<EntertainmentPresenter> implements OnTitleBarListener {
    @BindView(R.id.xrecycler_contentlayout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.titlebar1)
    TitleBar titlebar;
    private GameAdapter adapter;
    private List<GameBean> gameList;

    @Override
    public int a() {
        return R.layout.fragment_entertainment;
    }

    @Override
    public EntertainmentPresenter b() {
        return newPresenter();
    }

    public static EntertainmentFragment newInstance() {
        EntertainmentFragment fragment = new EntertainmentFragment();
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        titlebar.getLeftView().setVisibility(View.GONE);
        titlebar.setTitle(getString(R.string.entertainment));
        titlebar.setRightIcon(R.mipmap.ic_shake);
        titlebar.getRightView().setText("");
        titlebar.setOnTitleBarListener(this);
        // Only ever mutated in place (clear, add, addAll) after this point, never reassigned,
        // because GameAdapter was given this instance.
        gameList = new ArrayList<>();
        initRecyclerView();
        contentLayout.c();
        d().loadTopGame();
    }

    StateView stateView;

    /**
     * Replaces any previous contents with the single top game and only then requests the rest.
     * appendGames adds after it, so this entry stays at index 0. No adapter notification here; it
     * happens in appendGames.
     */
    public void setSingleGame(GameBean entertainment) {
        gameList.clear();
        gameList.add(entertainment);
        d().loadGameList();
    }

    /**
     * Appends after whatever is already held. An empty list still triggers a full
     * notifyDataSetChanged.
     */
    public void appendGames(List<GameBean> games) {
        gameList.addAll(games);
        adapter.notifyDataSetChanged();
        contentLayout.f();
    }

    public void showEmpty() {
        contentLayout.a();
    }

    public void showError(String error) {
        contentLayout.b();
    }

    private void initRecyclerView() {
        final XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.a(a);

        // Same list instance the fragment mutates later.
        adapter = new GameAdapter(a, gameList);
        adapter.setClickListener(new GameAdapter.GameItemListener() {
            @Override
            public void onTypeMoreClick(String title, List<GameInfoListBean.ListBean> mListData) {
                SpecialTypeGameListActivity.start(a, title, mListData);
            }

            @Override
            public void onItemClick(GameInfoListBean.ListBean item) {
                String url = d().buildAuthUrl(item.getId());
                b.a("----url:" + url);
                HtmlActivity.start(a, url, item.getName());
            }
        });

        recyclerView.setAdapter(adapter);
        //设置刷新
        recyclerView.a(new XRecyclerView.a_2() {
            @Override
            public void a() {
                d().loadTopGame();
            }

            // Left empty, so a page request loads nothing more.
            @Override
            public void a(int page) {

            }

        });
        // Inflated with no parent and then added as the list header.
        View headView = LayoutInflater.from(a).inflate(R.layout.header_entertainment, null);
        ImageView imgAd = headView.findViewById(R.id.img_ad);
        cn.droidlover.xdroidmvp.e.b.a().a(R.mipmap.ic_pxb_top, imgAd, 10, null);
        recyclerView.a(headView);
        // Reuses an existing StateView so repeated setup does not create a second one.
        if (stateView == null)
            stateView = new StateView(a);
        contentLayout.b(stateView);
        contentLayout.a(View.inflate(getContext(), R.layout.layout_loading, null));
        contentLayout.getRecyclerView().b();
    }

    public void showAd(TTNativeAd ttNativeAd) {
        c().d();
        AdDialog.showAd(a, ttNativeAd);
    }

    @Override
    public void onLeftClick(View v) {
    }


    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        c().a(null, true);
        d().requestShake();
    }

    /**
     * Clears before reloading so results are not appended to the old entries. Unlike
     * setSingleGame, this also drops the top game.
     */
    public void refreshList(String category) {
        gameList.clear();
        d().loadGameList();
    }

    private RedPacketDialog dialog;

    public void showToast(String msg) {
        c().d();
        ToastUtils.show(a, msg);
    }

    /**
     * Kept in a field so the opened and failed callbacks can close it. A second call replaces the
     * reference.
     */
    public void showRedPacketDialog(String id) {
        c().d();
        dialog = RedPacketDialog.create(a, id, "");
        dialog.setListener(new DialogActionListener() {
            @Override
            public void onPrimaryAction() {

            }

            // The text entered in the dialog is what gets passed to openRedPacket.
            @Override
            public void onTextResult(String text) {
                d().openRedPacket(text);
            }

            @Override
            public void onSecondaryAction(String secondaryButtonText) {

            }
        });
        dialog.show();
    }

    /**
     * The dialog is only closed if still showing, then nulled so a repeated result does not touch
     * it again. The result screen opens either way.
     */
    public void onRedPacketOpened(RedPacketBean result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.stopAnimation();
            dialog.dismiss();
            dialog = null;
        }
        RedPacketOpendActivity.launch(a, result.getAmount(), result.getBalance());
    }

    /**
     * Same close rule as onRedPacketOpened. The message toast is shown even if the dialog is
     * already gone.
     */
    public void onRedPacketFailed(String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.stopAnimation();
            dialog.dismiss();
            dialog = null;
        }
        ToastUtils.show(a, msg);
    }

    public EntertainmentPresenter newPresenter() {
        return new EntertainmentPresenter();
    }
}
