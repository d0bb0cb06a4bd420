package com.lanbenor.future.presenter.share;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.f.b;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.a_2;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.InviteImageBean;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.common.SharePosterActivity;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the invite posters, the notices and the invite link for SharePosterActivity, and shares
 * the passed file or the selected poster.
 */
public class SharePosterPresenter extends f<SharePosterActivity> {

    /**
     * 加载邀请海报. Results arrive on the main thread after a(Bundle) has returned, so the
     * activity's bitmap cache exists by then.
     */
    public void loadInviteImage() {
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        if (model.getCode() == 0 && model.getData() != null && model.getData().getUrl() != null) {
                            SharePosterPresenter.this.c().setGalleryImages(model.getData().getUrl());
                        } else {
                            SharePosterPresenter.this.c().showToast(model.getMessage());
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        SharePosterPresenter.this.c().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, SharePosterPresenter.this.c());
                    }
                });
    }

    /**
     * 加载公告. Anything but a list (error, other code) hides the flipper.
     */
    public void loadNotices() {
        ServiceFactory.getUserApi()
                .getNotices()
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<List<NoticBean>>) o);
                    }

                    public void handleModel(BaseModel<List<NoticBean>> model) {
                        SharePosterPresenter.this.c().showNotices(model.getCode() == 0 ? model.getData() : null);
                    }

                    @Override
                    protected void a(NetError e) {
                        b.a("----notices:" + e.getMessage());
                        SharePosterPresenter.this.c().showNotices(null);
                    }
                });
    }

    /**
     * The invite link becomes the share text. A failure leaves the text as it is.
     */
    public void loadUrl() {
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        if (model.getCode() == 0 && model.getData() != null) {
                            SharePosterPresenter.this.c().setShareText(model.getData().getInvite_url());
                        }
                    }

                    @Override
                    protected void a(NetError e) {
                        b.a("----invite url:" + e.getMessage());
                    }
                });
    }

    /**
     * Shares the passed file, else the selected poster: its loaded bitmap, or its URL while the
     * bitmap is still loading. Nothing is shared before the posters have arrived.
     */
    public void share(SHARE_MEDIA media, UMShareListener listener) {
        SharePosterActivity activity = c();
        if (activity.getShareFile() != null) {
            UmengUtils.shareImage(activity, activity.getShareFile(), media, listener);
            return;
        }
        String url = currentUrl();
        if (url == null) {
            return;
        }
        Bitmap bitmap = activity.getBitmapCache().get(url);
        if (bitmap != null) {
            UmengUtils.shareImage(activity, bitmap, media, listener);
        } else {
            UmengUtils.shareImage(activity, url, media, listener);
        }
    }

    /**
     * 微信分享红包: a music card whose text is the share text, with the given thumbnail.
     */
    public void shareMusic(SHARE_MEDIA media, UMShareListener listener, String text, Bitmap thumb) {
        SharePosterActivity activity = c();
        UmengUtils.shareUMusic(activity, text, activity.getString(R.string.app_name), thumb, text, "", media, listener);
    }

    /**
     * 上报朋友圈分享. Fire and forget: the reply is not used.
     */
    public void reportShareCircle(String userNo) {
        Map<String, String> map = new HashMap<>();
        map.put("no", userNo);
        ServiceFactory.getUserApi()
                .reportShareCircle(map)
                .compose(cn.droidlover.xdroidmvp.net.f.d())
                .compose(cn.droidlover.xdroidmvp.net.f.c())
                .compose(c().n())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<Object>) o);
                    }

                    public void handleModel(BaseModel<Object> model) {
                        b.a("----share circle:" + model.getCode());
                    }

                    @Override
                    protected void a(NetError e) {
                        b.a("----share circle:" + e.getMessage());
                    }
                });
    }

    /**
     * The bitmap of the selected poster, or null while it (or the poster list) is not loaded.
     */
    public Bitmap getCurrentBitmap() {
        String url = currentUrl();
        return url == null ? null : c().getBitmapCache().get(url);
    }

    private String currentUrl() {
        List<String> urls = c().getImageUrls();
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        return urls.get(c().getSelectedPosition());
    }
}
