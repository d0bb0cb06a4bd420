/*
 * Asks the user to type the code shown in a captcha image and passes that code, with its key, to a
 * CaptchaConfirmListener. onCreate loads the first image, bypassing the image cache, from the URL
 * given at construction. Tapping the image calls loadCaptcha, which requests a new captcha and, on
 * success, replaces captchaUrl and captchaKey before reloading the image. Because the key changes
 * together with the URL, the confirm button sends the key that came with the URL loaded last.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.api.ServiceFactory;
import com.lanbenor.future.model.BaseModel;
import com.lanbenor.future.model.CaptureBean;
import com.lanbenor.future.utils.ToastUtils;

import java.util.HashMap;

public class CaptureDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvTitle;
    private TextView tvSure;
    private EditText etInput;
    private ImageView imgCapture;

    private String title;
    private String hint;
    /**
     * captchaUrl and captchaKey start as constructor arguments, and a successful loadCaptcha
     * overwrites both together.
     */
    private String captchaUrl;
    private String captchaKey;


    /**
     * When this is null, confirming with non-empty input just dismisses the dialog. When it is
     * set, the dialog stays open and closing it is left to the listener.
     */
    private CaptchaConfirmListener listener;


    /**
     * Returns the shown dialog so the caller can attach a listener with setListener.
     */
    public static CaptureDialog showCapture(Context context, String title, String hint, String url,
                                            String captchaKey) {
        CaptureDialog withOneButtonDialog = new CaptureDialog(context, title, hint, url, captchaKey);
        withOneButtonDialog.show();
        return withOneButtonDialog;
    }

    public CaptureDialog(@NonNull Context context, String title, String hint, String captchaUrl,
                         String captchaKey) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.captchaUrl = captchaUrl;
        this.captchaKey = captchaKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_capture);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        etInput = (EditText) findViewById(R.id.edittext);
        imgCapture = (ImageView) findViewById(R.id.img_capture);

        tvSure.setOnClickListener(this);
        imgCapture.setOnClickListener(this);

        tvTitle.setText(title);
        etInput.setHint(hint);

        // loadNetNoCache bypasses the loader's cache, so the captcha image is fetched again
        // instead of being reused.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNetNoCache(imgCapture, captchaUrl, null);
    }

    public void loadCaptcha() {
        // The captcha request is sent with an empty parameter map.
        HashMap params = new HashMap();
        ServiceFactory.getUserApi().getCaptcha(params)
                .compose(cn.droidlover.xdroidmvp.net.XApi.getApiTransformer())
                .compose(cn.droidlover.xdroidmvp.net.XApi.getScheduler())
                .subscribe(new cn.droidlover.xdroidmvp.net.ApiSubscriber<BaseModel<CaptureBean>>() {
                    @Override
                    public void onNext(BaseModel<CaptureBean> captureBean) {
                        cn.droidlover.xdroidmvp.log.XLog.d("captureBean:" + captureBean);
                        // A null body is ignored. Any code other than 0 leaves the current image
                        // and key as they are and shows nothing to the user.
                        if (captureBean == null) {
                            return;
                        }
                        captureBean.getMessage();
                        if (captureBean.getCode() == 0) {
                            //刷新验证码图片
                            captchaUrl = captureBean.getData().getCaptcha();
                            captchaKey = captureBean.getData().getKey();
                            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNetNoCache(imgCapture, captchaUrl, null);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A network or API failure is logged and shown as the service_failed
                        // toast; the current captcha and key stay in place.
                        cn.droidlover.xdroidmvp.log.XLog.e("onFail:" + error.getMessage());
                        ToastUtils.showToast(context,
                                App.getAppContext().getString(R.string.service_failed));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_capture: {
                //刷新验证码图片
                loadCaptcha();
                break;
            }
            case R.id.tv_sure: {
                // The input is not trimmed, so a field holding only spaces counts as entered. An
                // empty field shows the input_verifycode_first toast and sends no callback.
                if (etInput.getText() != null &&
                        etInput.getText().toString().length() > 0) {
                    String captureCode = etInput.getText().toString();
                    if (listener != null) {
                        listener.onCaptchaConfirm(captureCode, captchaKey);
                    } else {
                        dismiss();
                    }
                } else {
                    ToastUtils.showToast(context, App.getAppContext().getString(R.string.input_verifycode_first));
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setListener(CaptchaConfirmListener listener) {
        this.listener = listener;
    }

}
