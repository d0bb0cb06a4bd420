/*
 * Callback that carries the typed captcha code together with the key of the image it answers.
 */
package com.lanbenor.future.ui.dialog;

/**
 * 图片确认文字监听器
 */
public interface CaptchaConfirmListener {

    void onCaptchaConfirm(String captchCode, String captchaKey);
}
