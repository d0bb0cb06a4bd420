/*
 * Lets the user share a fortune image to one of five social platforms. initData() chooses one of
 * two modes. If the intent carries a "file" extra, it shows that file in a single ImageView.
 * Otherwise it shows the banner and a loading dialog and asks ShareFortunePresenter to
 * loadImages(). setBannerData() later dismisses the dialog and fills the banner with caching
 * holders. The selected page, the URL list, the bitmap cache and the file are exposed through
 * public getters. Share buttons pass a SHARE_MEDIA target and shareListener to the presenter.
 */
package com.lanbenor.future.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.presenter.share.ShareFortunePresenter;
import com.lanbenor.future.ui.banner.CachingBannerHolder;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareFortuneActivity extends XActivity implements OnTitleBarListener {

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ShareFortuneActivity.class)
                .launch();
    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.convenientBanner1)
    ConvenientBanner convenientBanner;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.iv_fortune_share)
    ImageView ivFortuneShare;

    private int currentPage = 0;
    private List<String> bannerUrls;
    private Map<String, Bitmap> bitmapCache;
    private File shareFile;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        titlebar.setTitle(getString(R.string.share_reporter));
        // The right view is hidden because onRightClick() does nothing on this screen.
        titlebar.getRightView().setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // The intent is null-checked before hasExtra(), so a missing intent falls into banner
        // mode.
        if (intent != null && intent.hasExtra("file")) {
            image.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
            shareFile = (File) intent.getSerializableExtra("file");
            ILFactory.getLoader().loadFile(image, shareFile, null);
        } else {
            image.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            // This dialog is dismissed in setBannerData(), or in onStop() if the screen is left
            // first.
            getLoadingDialog().show("", true);
            ((ShareFortunePresenter) getP()).loadImages();
        }
        // The same map instance goes to every CachingBannerHolder and is returned by
        // getBitmapCache(), so the holders and any caller of the getter share one cache.
        bitmapCache = new HashMap<>();
    }

    /**
     * The list passed in becomes the banner's page list and is also kept for getBannerUrls().
     * Before this runs, bannerUrls is null.
     */
    public void setBannerData(List<String> imageUrls) {
        getLoadingDialog().dismiss();
        bannerUrls = imageUrls;


        // With looping on, swiping past the last page wraps back to the first.
        convenientBanner.setCanLoop(true);
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public CachingBannerHolder createHolder() {

                // Each holder receives the same cache map, so a bitmap stored while showing one
                // page is visible through getBitmapCache().
                return new CachingBannerHolder(bitmapCache);
            }
        }, bannerUrls).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage holds the last position the banner reported and stays 0 until the
                // first change. getCurrentPage() exposes it.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        convenientBanner.getCurrentItem();

    }

    @Override
    public Object newP() {
        // Every getP() result in this class is cast to ShareFortunePresenter. That cast holds
        // because this is the presenter created here.
        return newPresenter();
    }

    public ShareFortunePresenter newPresenter() {
        return new ShareFortunePresenter();
    }

    /**
     * onStart calls getLoadingDialog().show(...). Each outcome (result, error or cancel) calls
     * getLoadingDialog().dismiss(), so every
     * started share is paired with one dismiss().
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            getLoadingDialog().show("正在调起客户端", true);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getLoadingDialog().dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            getLoadingDialog().dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            getLoadingDialog().dismiss();
        }
    };

    @OnClick({R.id.img_wxcircle, R.id.img_wechat, R.id.img_sina, R.id.img_qq, R.id.img_qzone})
    public void onClick(View view) {
        // Each button id maps to exactly one SHARE_MEDIA target. Views without a listed id do
        // nothing.
        switch (view.getId()) {
            case R.id.img_wxcircle:
                ((ShareFortunePresenter) getP()).share(SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case R.id.img_wechat:
                ((ShareFortunePresenter) getP()).share(SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case R.id.img_sina:
                ((ShareFortunePresenter) getP()).share(SHARE_MEDIA.SINA, shareListener);
                break;
            case R.id.img_qq:
                ((ShareFortunePresenter) getP()).share(SHARE_MEDIA.QQ, shareListener);
                break;
            case R.id.img_qzone:
                ((ShareFortunePresenter) getP()).share(SHARE_MEDIA.QZONE, shareListener);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_fortune;
    }


    /**
     * bannerUrls stays null in file mode and until setBannerData() runs. shareFile stays null in
     * banner mode.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public List<String> getBannerUrls() {
        return bannerUrls;
    }

    public Map<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public File getShareFile() {
        return shareFile;
    }

    @Override
    public void onLeftClick(View v) {
        // The left title action finishes the screen; the title and right actions are empty.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }


    /**
     * getLoadingDialog().dismiss() also runs on stop, so it does not depend on a share callback arriving before the
     * screen is left.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLoadingDialog().dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UmengUtils.umengRelease() receives this activity as the last step of destruction, after
        // super.onDestroy().
        UmengUtils.umengRelease(this);
    }
}
