/*
 * Shows a contact card with avatar, name, gender icon, WeChat and QQ, and lets the user copy
 * either contact to the clipboard. createPraise only builds the dialog, so the caller must call
 * show, and a DialogActionListener can be attached before or after that. onCreate sizes the window
 * and binds the views. For each contact it then shows either the value with a coloured copy button
 * or a fixed notice with a grey button, depending on whether the value is empty. Tapping
 * frame_praise reports an empty string through onTextResult.
 */
package com.lanbenor.future.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.future.utils.ViewUtils;

public class PraiseDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String avatarUrl;
    private String name;
    private String wechat;
    private String qq;
    private String gender;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvLevel;
    private TextView tvWechat;
    private TextView tvQq;
    private TextView tvWechatNo;
    private TextView tvQqNo;

    private DialogActionListener listener;


    public static PraiseDialog createPraise(Context context, String avatarUrl, String name, String wechat, String qq, String gender) {
        PraiseDialog dialog = new PraiseDialog(context, avatarUrl, name, wechat, qq, gender);
        return dialog;
    }

    public PraiseDialog(@NonNull Context context, String avatarUrl, String name, String wechat, String qq, String gender) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.wechat = wechat;
        this.qq = qq;
        this.gender = gender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_praise_shifu);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//居中显示
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed at 280 dp while the height wraps the content.
        lp.width = cn.droidlover.xdroidmvp.kit.Kits.Dimens.dpToPxInt(context, 280.0F);//宽度280dp
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度自适应内容
        window.setAttributes(lp);
        initViews();

        // TextUtils.isEmpty treats null and "" alike, so a missing QQ shows the notice and the
        // grey button. For example, qq = "" gives shape_gray_round_5, and qq = "12345" shows that
        // number on shape_green_round_5.
        if (TextUtils.isEmpty(qq)) {
            tvQq.setText("无法查看师傅QQ");
            tvQqNo.setBackgroundResource(R.drawable.shape_gray_round_5);
        } else {
            tvQq.setText(qq);
            tvQqNo.setBackgroundResource(R.drawable.shape_green_round_5);
        }
        if (TextUtils.isEmpty(wechat)) {
            tvWechat.setText("无法查看师傅微信");
            tvWechatNo.setBackgroundResource(R.drawable.shape_gray_round_5);
        } else {
            tvWechat.setText(wechat);
            tvWechatNo.setBackgroundResource(R.drawable.shape_blue_round_5);
        }
        tvName.setText(name);
        // The gender check is exact and case-sensitive: only "MALE" gets ic_man, and anything
        // else, including null or "male", gets ic_women.
        if ("MALE".equals(gender)) {
            ViewUtils.setCompoundDrawable(context, tvName, R.mipmap.ic_man, 2);
        } else {
            ViewUtils.setCompoundDrawable(context, tvName, R.mipmap.ic_women, 2);
        }
        // loadCircle takes the URL first and the view second, the opposite order from loadNet and
        // loadNetNoCache.
        cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadCircle(avatarUrl, ivAvatar, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_praise: {
                if (listener != null) {
                    listener.onTextResult("");
                }
                break;
            }
            case R.id.tv_wechat_no: {
                // An empty contact returns before copying, so the grey button does nothing. A
                // non-empty one is copied and confirmed with the copy_success toast, and the
                // dialog stays open either way.
                if (TextUtils.isEmpty(wechat)) {
                    return;
                }
                ClipboardUtils.copyText(context, wechat);
                ToastUtils.showToast(context, App.getAppContext().getString(R.string.copy_success));
                break;
            }
            case R.id.tv_qq_no: {
                if (TextUtils.isEmpty(qq)) {
                    return;
                }
                ClipboardUtils.copyText(context, qq);
                ToastUtils.showToast(context, App.getAppContext().getString(R.string.copy_success));
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initViews() {
        ivAvatar = (ImageView) findViewById(R.id.img_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvWechat = (TextView) findViewById(R.id.tv_wechat);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        tvQqNo = (TextView) findViewById(R.id.tv_qq_no);
        tvWechatNo = (TextView) findViewById(R.id.tv_wechat_no);

        // frame_praise is wired without being kept in a field. Its click does something only when
        // a listener is set.
        findViewById(R.id.frame_praise).setOnClickListener(this);
        tvQqNo.setOnClickListener(this);
        tvWechatNo.setOnClickListener(this);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }


}
