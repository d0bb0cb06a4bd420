/*
 * Drives SharePosterActivity: three network calls fill the poster gallery, the notice flipper and
 * the share text, and the share methods send the selected poster or a music card through
 * UmengUtils. Each request runs the same chain (the API transformer, the scheduler and the
 * activity's lifecycle binding) and hands the reply to an anonymous ApiSubscriber whose
 * handleModel casts and reads the BaseModel. share and getCurrentBitmap both find the selected
 * poster through currentUrl, which reads the activity's URL list, selected position and bitmap
 * cache. Until loadInviteImage has delivered the posters, they give nothing.
 */
package com.lanbenor.future.presenter.share;

import android.graphics.Bitmap;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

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
public class SharePosterPresenter extends XPresent<SharePosterActivity> {

    /**
     * 加载邀请海报. Results arrive on the main thread after initData(Bundle) has returned, so the
     * activity's bitmap cache exists by then.
     */
    public void loadInviteImage() {
        // loadUrl calls the same getInviteImage endpoint; here only the poster URLs are used.
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped Object, so the cast relies on the endpoint
                        // returning a BaseModel of InviteImageBean. handleModel is a plain method
                        // of this subscriber, not an override.
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        // Success needs code 0 plus non-null data and a non-null URL. Any other
                        // reply, including code 0 with no data, shows the server's message
                        // instead.
                        if (model.getCode() == 0 && model.getData() != null && model.getData().getUrl() != null) {
                            SharePosterPresenter.this.getV().setGalleryImages(model.getData().getUrl());
                        } else {
                            SharePosterPresenter.this.getV().showToast(model.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // A network failure both shows the generic failure text and passes the
                        // error, together with the activity, to NetErrorHandler.
                        SharePosterPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(e, SharePosterPresenter.this.getV());
                    }
                });
    }

    /**
     * 加载公告. Anything but a list (error, other code) hides the flipper.
     */
    public void loadNotices() {
        ServiceFactory.getUserApi()
                .getNotices()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<List<NoticBean>>) o);
                    }

                    public void handleModel(BaseModel<List<NoticBean>> model) {
                        // Code 0 passes the data through even when it is null, so the activity
                        // receives null both for an empty success and for a failure code.
                        SharePosterPresenter.this.getV().showNotices(model.getCode() == 0 ? model.getData() : null);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        // Failures are only logged; null tells the activity to hide the flipper,
                        // just as a bad code does.
                        XLog.d("----notices:" + e.getMessage());
                        SharePosterPresenter.this.getV().showNotices(null);
                    }
                });
    }

    /**
     * The invite link becomes the share text. A failure leaves the text as it is.
     */
    public void loadUrl() {
        ServiceFactory.getUserApi()
                .getInviteImage()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<InviteImageBean>) o);
                    }

                    public void handleModel(BaseModel<InviteImageBean> model) {
                        // Unlike loadInviteImage, this does not require the URL list.
                        // getInvite_url() may still be null and is passed on as it is.
                        if (model.getCode() == 0 && model.getData() != null) {
                            SharePosterPresenter.this.getV().setShareText(model.getData().getInvite_url());
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("----invite url:" + e.getMessage());
                    }
                });
    }

    /**
     * Shares the passed file, else the selected poster: its loaded bitmap, or its URL while the
     * bitmap is still loading. Nothing is shared before the posters have arrived.
     */
    public void share(SHARE_MEDIA media, UMShareListener listener) {
        SharePosterActivity activity = getV();
        // The file check comes first, so a file set on the activity is shared even when posters
        // are loaded.
        if (activity.getShareFile() != null) {
            UmengUtils.shareImage(activity, activity.getShareFile(), media, listener);
            return;
        }
        // currentUrl returns null for a missing or empty poster list. That ends the call without
        // sharing and without notifying the listener.
        String url = currentUrl();
        if (url == null) {
            return;
        }
        // A hit in the bitmap cache shares the decoded image; a miss falls back to the URL form of
        // shareImage.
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
        SharePosterActivity activity = getV();
        // The text is passed in two argument positions, the app name string in a third and an
        // empty string in the sixth. What each position means is defined by UmengUtils.
        UmengUtils.shareUMusic(activity, text, activity.getString(R.string.app_name), thumb, text, "", media, listener);
    }

    /**
     * 上报朋友圈分享. Fire and forget: the reply is not used.
     */
    public void reportShareCircle(String userNo) {
        Map<String, String> map = new HashMap<>();
        // The user number goes under the key "no"; a null userNo is put into the map as is.
        map.put("no", userNo);
        ServiceFactory.getUserApi()
                .reportShareCircle(map)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleModel((BaseModel<Object>) o);
                    }

                    public void handleModel(BaseModel<Object> model) {
                        // Only the reply code is logged; the view is never touched, whatever the
                        // code.
                        XLog.d("----share circle:" + model.getCode());
                    }

                    @Override
                    protected void onFail(NetError e) {
                        XLog.d("----share circle:" + e.getMessage());
                    }
                });
    }

    /**
     * The bitmap of the selected poster, or null while it (or the poster list) is not loaded.
     */
    public Bitmap getCurrentBitmap() {
        // A missing list and a poster whose bitmap is not cached both yield null, so a caller
        // cannot tell the two apart.
        String url = currentUrl();
        return url == null ? null : getV().getBitmapCache().get(url);
    }

    private String currentUrl() {
        List<String> urls = getV().getImageUrls();
        if (urls == null || urls.isEmpty()) {
            return null;
        }
        // getSelectedPosition() must be an index into the list, or get throws
        // IndexOutOfBoundsException.
        return urls.get(getV().getSelectedPosition());
    }
}
