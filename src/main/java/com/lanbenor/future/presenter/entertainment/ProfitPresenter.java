/*
 * Loads profit info and notices for ProfitFragment, claims profit, and saves a view as an image
 * file. The three network calls share one chain: the user API call, the framework transformer and
 * scheduler, lifecycle binding to the fragment, and an ApiSubscriber whose onFail shows the
 * service_failed text and passes the NetError to NetErrorHandler. Image saving runs on its own
 * RxJava chain. Capture and file writing happen on the io scheduler, and the result or error is
 * delivered on the Android main thread.
 */
package com.lanbenor.future.presenter.entertainment;

import android.graphics.Bitmap;
import android.view.View;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.ProfitInfoBean;
import com.lanbenor.future.presenter.NetErrorHandler;
import com.lanbenor.future.ui.ProfitFragment;
import com.lanbenor.future.utils.BitmapFileUtils;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public class ProfitPresenter extends XPresent<ProfitFragment> {

    /**
     * Profit info reaches showProfitInfo only when the code is 0 and the data is non-null. Any
     * other reply is dropped without telling the view.
     */
    public void loadProfitInfo() {
        ServiceFactory.getUserApi()
                .getProfitInfo()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ProfitInfoBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ProfitPresenter.this.getV().showToast(App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, ProfitPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<ProfitInfoBean> model) {
                        if (model.getCode() == 0) {
                            if (model.getData() != null) {
                                ProfitPresenter.this.getV().showProfitInfo(model.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Calls refreshData only when the code is 0 and the data is non-null. A code 0 reply with null
     * data, or any non-zero code, leaves the screen unchanged, and only a failed request produces
     * a message.
     */
    public void claimProfit() {
        ServiceFactory.getUserApi()
                .claimProfit()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show(ProfitPresenter.this.getV().getActivity(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, ProfitPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<Object> model) {
                        if (model.getCode() == 0) {
                            if (model.getData() != null) {
                                ProfitPresenter.this.getV().refreshData();

                            }
                        }
                    }
                });
    }

    /**
     * Success hands the saved file to onPosterReady. The capture runs on subscription, so a failing
     * one reaches onError.
     */
    public void saveViewAsImage(final View posterView) {
        // subscribeOn runs the Callable on the io scheduler, so capture and file writing stay off
        // the main thread. observeOn moves onNext and onError back to the main thread, where the
        // view methods are called.
        Observable.fromCallable(new Callable<File>() {
                    @Override
                    public File call() {
                        return captureViewToFile(posterView);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onNext(File picture) {
                        getV().onPosterReady(picture);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed capture or write only calls hideLoading, and no file or message
                        // reaches the view.
                        getV().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Captures the view to a bitmap and writes it to a picture file named from the current time in
     * milliseconds plus .WEBP. It then frees the view's drawing cache and returns the file. For
     * example, a call at millisecond 1234 writes 1234.WEBP, so two calls in the same millisecond
     * produce the same name.
     */
    private File captureViewToFile(View view) {
        Bitmap bitmap = ViewUtils.captureView(view);
        File pictureFile = BitmapFileUtils.getPictureFile(App.getAppContext(), System.currentTimeMillis() + ".WEBP");
        BitmapFileUtils.saveBitmap(bitmap, pictureFile);
        view.destroyDrawingCache();
        return pictureFile;
    }


    /**
     * Logs the first notice's amount, or null for a missing or empty list. Any non-null list, even
     * an empty one, is passed to showNotices, and the reply code is not checked.
     */
    public void loadNotices(){
        ServiceFactory.getUserApi()
                .getNotices()
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<List<NoticBean>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.show(ProfitPresenter.this.getV().getActivity(), App.getAppContext().getString(R.string.service_failed));
                        NetErrorHandler.handleError(error, ProfitPresenter.this.getV().getActivity());
                    }

                    @Override
                    public void onNext(BaseModel<List<NoticBean>> userModel) {
                        XLog.d("onNext---user:" + (userModel.getData() != null && !userModel.getData().isEmpty()
                                ? userModel.getData().get(0).getAmount() : null));
                        if (userModel.getData()!=null){
                            ProfitPresenter.this.getV().showNotices(userModel.getData());
                        }
                    }
                });
    }




}
