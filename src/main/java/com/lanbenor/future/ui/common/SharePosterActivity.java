/*
 * Shows an invite poster with share options. initData() sets up the title bar and shows the user's
 * invite code. It then either shows a passed "file" in an ImageView or, in gallery mode, asks
 * SharePosterPresenter for invite images and notices. A stored "poster" preference decides which
 * share rows are visible. setGalleryImages() builds a Gallery and an indicator list kept in step
 * through selectedPosition, and showNotices() fills a ViewFlipper with one row per notice. Share
 * clicks send a SHARE_MEDIA target and shareListener to the presenter, and the right title action
 * saves the presenter's current bitmap as poster.png.
 */
package com.lanbenor.future.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lanbenor.future.R;
import com.lanbenor.future.adapter.GalleryAdapter;
import com.lanbenor.future.adapter.SelectorAdapter;
import com.lanbenor.future.model.NoticBean;
import com.lanbenor.future.model.UserBean;
import com.lanbenor.future.model.singleton.UserManager;
import com.lanbenor.future.presenter.share.SharePosterPresenter;
import com.lanbenor.future.utils.ClipboardUtils;
import com.lanbenor.future.utils.ImageUtils;
import com.lanbenor.future.utils.ToastUtils;
import com.lanbenor.umenglibrary.UmengUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePosterActivity extends XActivity implements OnTitleBarListener {

    /**
     * initData() treats a missing title and the literal string "null" the same way: both get the
     * default title.
     */
    public static void launchWithTitle(Activity activity, String title) {
        Router.newIntent(activity)
                .putString("title", title)
                .to(SharePosterActivity.class)
                .launch();
    }

    /**
     * The "file" extra switches initData() into single-image mode with the save action hidden.
     */
    public static void launchWithFile(Activity activity, File file) {
        Router.newIntent(activity)
                .putSerializable("file", file)
                .to(SharePosterActivity.class)
                .launch();
    }

    @BindView(R.id.gallery)
    Gallery gallery;
    @BindView(R.id.recy_indicator)
    RecyclerView recy_indicator;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.line_share_friends)
    LinearLayout line_share_friends;
    @BindView(R.id.line_share_circle)
    LinearLayout line_share_circle;
    @BindView(R.id.line_share_friends_packect)
    LinearLayout line_share_friends_packect;
    @BindView(R.id.line_share_sina)
    LinearLayout line_share_sina;
    @BindView(R.id.line_share_qq)
    LinearLayout line_share_qq;
    @BindView(R.id.line_share_qzone)
    LinearLayout line_share_qzone;

    @BindView(R.id.titlebar1)
    TitleBar titlebar1;
    @BindView(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.tv_friend_code)
    TextView tv_friend_code;
    @BindView(R.id.tv_share_count)
    TextView tv_share_count;


    private GalleryAdapter galleryAdapter;
    private SelectorAdapter indicatorAdapter;

    /**
     * selectedPosition starts at 0 and follows the Gallery selection. imageUrls is set by
     * setGalleryImages() and shareFile only in file mode; each stays null otherwise.
     */
    private int selectedPosition = 0;
    private List<String> imageUrls;
    private Map<String, Bitmap> bitmapCache;
    private File shareFile;
    /**
     * setShareText() stores the value it gets and returns that same value. The click handlers pass
     * shareText back into it, so it stays "" unless another caller supplies new text.
     */
    private String shareText = "";
    private String shareType;


    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar1.setOnTitleBarListener(this);
        titlebar1.setRightTitle("保存海报");
        titlebar1.setLeftTitle("");
        titlebar1.setOnTitleBarListener(this);
        UserBean user = UserManager.getUser();
        // Without a user, initData() stops here. The invite code, mode, share rows and presenter
        // requests are then all left unset.
        if (user == null) {
            return;
        }
        // Concatenating with "" turns the invite code into text whatever its type.
        tv_friend_code.setText("" + user.getInvite_code());
        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            if (!intent.getStringExtra("title").equals("null"))
                titlebar1.setTitle(intent.getStringExtra("title"));
            else {
                titlebar1.setTitle("晒一晒收益");
            }
        } else {
            titlebar1.setTitle("晒一晒收益");
        }
        if (intent != null && intent.hasExtra("file")) {
            image.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
            shareFile = (File) intent.getSerializableExtra("file");
            ILFactory.getLoader().loadFile(image, shareFile, null);
            // In file mode the save action is hidden, so onRightClick() can only be reached in
            // gallery mode.
            titlebar1.getRightView().setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            titlebar1.getRightView().setVisibility(View.VISIBLE);
            // This dialog is dismissed by setGalleryImages(), showToast() or onStop(), whichever
            // runs first.
            getLoadingDialog().show("", true);
            ((SharePosterPresenter) getP()).loadInviteImage();
            ((SharePosterPresenter) getP()).loadNotices();
        }
        bitmapCache = new HashMap<>();
        // The preference defaults to "poster", so with no stored value only line_share_circle is
        // shown. Any other value also shows the friends and qq rows. The sina, qzone and
        // friend-packet rows are hidden in both branches.
        shareType = cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).getString("poster", "poster");
        if (shareType.equals("poster")) {
            line_share_friends.setVisibility(View.GONE);
            line_share_circle.setVisibility(View.VISIBLE);
            line_share_sina.setVisibility(View.GONE);
            line_share_qq.setVisibility(View.GONE);
            line_share_qzone.setVisibility(View.GONE);
            line_share_friends_packect.setVisibility(View.GONE);

        } else {
            line_share_friends.setVisibility(View.VISIBLE);
            line_share_circle.setVisibility(View.VISIBLE);
            line_share_sina.setVisibility(View.GONE);
            line_share_qq.setVisibility(View.VISIBLE);
            line_share_qzone.setVisibility(View.GONE);
            line_share_friends_packect.setVisibility(View.GONE);

        }

        ((SharePosterPresenter) getP()).loadUrl();
        // friendCount defaults to an empty string, so with no stored value nothing appears between
        // the two parts of the text.
        tv_share_count.setText("有" + cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(this).getString("friendCount", "") + "位好友正在为我赚钱");
    }

    /**
     * The same URL list backs both the gallery and the indicator, so item n in one matches item n
     * in the other.
     */
    public void setGalleryImages(List<String> imageUrls) {
        getLoadingDialog().dismiss();
        this.imageUrls = imageUrls;
        // The adapter receives the bitmapCache created in initData(), and getBitmapCache() returns
        // that same map.
        galleryAdapter = new GalleryAdapter(this, imageUrls, bitmapCache);
        // Gallery spacing is in pixels, so items sit 40 px apart.
        gallery.setSpacing(40);
        gallery.setAdapter(galleryAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_indicator.setLayoutManager(manager);
        indicatorAdapter = new SelectorAdapter(this, imageUrls);

        recy_indicator.setAdapter(indicatorAdapter);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection updates three things in order: the field read by
                // getSelectedPosition(), the indicator highlight, and the gallery adapter, which
                // is then redrawn. For example, moving to item 2 sets selectedPosition to 2 and
                // marks indicator 2.
                selectedPosition = position;
                indicatorAdapter.setSelected(position);
                galleryAdapter.setSelectedPosition(position);
                galleryAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public void showNotices(List<NoticBean> noticBeans) {
        // A null or empty list hides the flipper. Otherwise rows are added and none are removed,
        // so a second call appends to the rows already there.
        if (noticBeans != null && noticBeans.size() > 0) {
            mViewFlipper.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < noticBeans.size(); i++) {
                View view = inflater.inflate(R.layout.layout_notic, null);
                TextView tv_notic_name = (TextView) view.findViewById(R.id.tv_notic_name);
                TextView tv_notic_price = (TextView) view.findViewById(R.id.tv_notic_price);
                TextView tv_notic_profit = (TextView) view.findViewById(R.id.tv_notic_profit);
                // Each notice becomes one inflated layout_notic row holding the nick name and
                // type, the amount after a "￥" sign, and a unit label.
                tv_notic_name.setText("恭喜" + noticBeans.get(i).getNick_name() + "通过" + noticBeans.get(i).getType() + "获得");
                tv_notic_price.setText("￥" + noticBeans.get(i).getAmount());
                tv_notic_profit.setText("元");
                mViewFlipper.addView(view);
            }
        } else {
            mViewFlipper.setVisibility(View.GONE);
        }
    }


    @Override
    public Object newP() {
        // Every getP() result here is cast to SharePosterPresenter, which matches the presenter
        // created by newPresenter().
        return newPresenter();
    }

    public SharePosterPresenter newPresenter() {
        return new SharePosterPresenter();
    }

    /**
     * onStart calls getLoadingDialog().show(...). Each outcome (result, error or cancel) calls
     * getLoadingDialog().dismiss().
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

    @OnClick({R.id.line_share_friends_packect, R.id.img_wechat, R.id.img_wxcircle, R.id.img_sina, R.id.img_qq, R.id.img_qzone, R.id.tv_friend_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_friend_copy:
                // 复制好友码
                ClipboardUtils.copyText(this, tv_friend_code.getText().toString());
                ToastUtils.show(this, "复制成功！");
                break;
            // 微信分享红包
            case R.id.line_share_friends_packect:
                // The packet share decodes a bundled image as the thumbnail and sends it with
                // shareText through shareMusic() to WEIXIN.
                Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.share_repacket);
                ((SharePosterPresenter) getP()).shareMusic(SHARE_MEDIA.WEIXIN, shareListener, setShareText(shareText), thumb);
                break;
            case R.id.img_wechat:
                ((SharePosterPresenter) getP()).share(SHARE_MEDIA.WEIXIN, shareListener);
                // This only logs the current shareText and does not change it.
                cn.droidlover.xdroidmvp.log.XLog.e("psoter=2=", setShareText(shareText));
                break;
            case R.id.img_wxcircle:
                ((SharePosterPresenter) getP()).share(SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                //上报
                UserBean userBean = UserManager.getUser();
                ((SharePosterPresenter) getP()).reportShareCircle(userBean.getNo());
                break;
            case R.id.img_sina:
                ((SharePosterPresenter) getP()).share(SHARE_MEDIA.SINA, shareListener);
                break;
            case R.id.img_qq:
                ((SharePosterPresenter) getP()).share(SHARE_MEDIA.QQ, shareListener);
                break;
            case R.id.img_qzone:
                ((SharePosterPresenter) getP()).share(SHARE_MEDIA.QZONE, shareListener);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }


    public Map<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public File getShareFile() {
        return shareFile;
    }

    public String setShareText(String shareText) {
        this.shareText = shareText;
        return shareText;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

        // ImageUtils saves the presenter's current bitmap under the name "poster.png".
        ImageUtils.saveImage(this, ((SharePosterPresenter) getP()).getCurrentBitmap(), "poster.png");
    }

    /**
     * getLoadingDialog().dismiss() runs before the toast, as it does at the start of setGalleryImages().
     */
    public void showToast(String msg) {
        getLoadingDialog().dismiss();
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is also dismissed on stop, so it does not depend on a share callback arriving
        // before the screen is left.
        getLoadingDialog().dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UmengUtils.umengRelease() receives this activity after super.onDestroy(), as the last
        // step of destruction.
        UmengUtils.umengRelease(this);
    }
}
