package com.lanbenor.future.ui.entertainment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.c;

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
     * The keys "title" and "list" must match the ones read in a(Bundle). The cast throws
     * ClassCastException when the list's class is not Serializable.
     */
    public static void start(Activity activity, String title, List<GameInfoListBean.ListBean> list) {
        a_2.a(activity)
                .a("title", title)
                .a("list", (Serializable) list)
                .a(SpecialTypeGameListActivity.class)
                .a();
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<GameInfoListBean.ListBean> gameList;

    @Override
    public void a(Bundle savedInstanceState) {
        Intent intent = getIntent();
        titleText = intent.getStringExtra("title");
        // This is an unchecked cast, and it yields null when the screen is started without a
        // "list" extra.
        gameList = (List<GameInfoListBean.ListBean>) intent.getSerializableExtra("list");

        titlebar.setTitle(titleText);
        titlebar.getRightView().setVisibility(View.GONE);

        // The grid shows four games per row.
        recycler.setLayoutManager(new GridLayoutManager(a, 4));
        GameItemAdapter adapter = new GameItemAdapter(a, gameList, true);
        adapter.setClickListener(new c<GameInfoListBean.ListBean, GameItemAdapter.GameItemViewHolder>() {
            @Override
            public void a(int position, GameInfoListBean.ListBean listBean, int dataType, GameItemAdapter.GameItemViewHolder holder) {
                // Each tap builds an auth URL from the game's id and opens it, using the game's
                // name as the page title.
                String url = SpecialTypeGameListActivity.this.d().buildAuthUrl(listBean.getId());
                b.a("----url:" + url);
                HtmlActivity.start(SpecialTypeGameListActivity.this.a, url, listBean.getName());
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public AuthUrlPresenter b() {
        // This delegates so the presenter type is chosen in one place.
        return createPresenter();
    }

    public AuthUrlPresenter createPresenter() {
        return new AuthUrlPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_special_type_game;
    }
}
