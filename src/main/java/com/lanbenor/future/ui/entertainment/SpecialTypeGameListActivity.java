/*
 * Shows a titled four-column grid of games handed in by the caller and opens a tapped game in
 * HtmlActivity. start() puts a title and a list into the launch intent, and initData reads both
 * back under the same keys. initData then sets the title, hides the title bar's right view and
 * fills the grid. A tap asks the AuthUrlPresenter for a URL built from the game's id and passes it
 * with the game's name to HtmlActivity.start.
 */
package com.lanbenor.future.ui.entertainment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.GameItemAdapter;
import com.lanbenor.future.model.GameInfoListBean;
import com.lanbenor.future.presenter.auth.AuthUrlPresenter;
import com.lanbenor.future.ui.common.HtmlActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 特色游戏列表
 */

public class SpecialTypeGameListActivity extends XActivity<AuthUrlPresenter> {

    private String titleText;

    /**
     * The keys "title" and "list" must match the ones read in initData(Bundle). The cast throws
     * ClassCastException when the list's class is not Serializable.
     */
    public static void start(Activity activity, String title, List<GameInfoListBean.ListBean> list) {
        Router.newIntent(activity)
                .putString("title", title)
                .putSerializable("list", (Serializable) list)
                .to(SpecialTypeGameListActivity.class)
                .launch();
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<GameInfoListBean.ListBean> gameList;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        titleText = intent.getStringExtra("title");
        // The cast is unchecked, and gameList is null when the intent carries no "list" extra.
        gameList = (List<GameInfoListBean.ListBean>) intent.getSerializableExtra("list");

        titlebar.setTitle(titleText);
        titlebar.getRightView().setVisibility(View.GONE);

        // A span count of 4 wraps the items into rows of four.
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        GameItemAdapter adapter = new GameItemAdapter(context, gameList, true);
        adapter.setClickListener(new RecyclerItemCallback<GameInfoListBean.ListBean, GameItemAdapter.GameItemViewHolder>() {
            @Override
            public void onItemClick(int position, GameInfoListBean.ListBean listBean, int dataType, GameItemAdapter.GameItemViewHolder holder) {
                // The URL depends only on the tapped item's id, and the item's name becomes the
                // next screen's title.
                String url = SpecialTypeGameListActivity.this.getP().buildAuthUrl(listBean.getId());
                XLog.d("----url:" + url);
                HtmlActivity.start(SpecialTypeGameListActivity.this.context, url, listBean.getName());
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public AuthUrlPresenter newP() {
        // Delegates to createPresenter(), which builds a new AuthUrlPresenter on each call.
        return createPresenter();
    }

    public AuthUrlPresenter createPresenter() {
        return new AuthUrlPresenter();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the titlebar and recycler ids that the view binding looks up.
        return R.layout.activity_special_type_game;
    }
}
