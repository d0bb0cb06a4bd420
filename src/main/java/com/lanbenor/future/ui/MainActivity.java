/*
 * Hosts five tab screens in one frame layout and switches between them by string tag: home,
 * entertainment, profit, task and mine. A tag arrives from the launch intent, a later intent, a
 * tab check or a broadcast, and each of these paths goes through switchMenu, which checks the
 * matching radio button and then adds or shows the tagged fragment while hiding the previous one.
 * A fragment is made on first use and afterwards found again by tag in the fragment manager. At
 * start the activity also subscribes to ad events for the presenter, registers a receiver for tab
 * switching and tab locking, starts login and update checks, and keeps shake detection state.
 */
package com.lanbenor.future.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanbenor.future.App;
import com.lanbenor.future.R;
import com.lanbenor.future.model.UpdateApkBean;
import com.lanbenor.future.model.event.AdEvent;
import com.lanbenor.future.presenter.MainPresenter;
import com.lanbenor.future.ui.common.HtmlFragment;
import com.lanbenor.future.ui.dialog.UpdateApkDialog;
import com.lanbenor.future.utils.ClickThrottle;
import com.lanbenor.future.utils.thirdpart.AdUtils;
import com.lanbenor.umenglibrary.UmengUtils;

public class MainActivity extends XActivity<MainPresenter> implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tab_entertainment)
    RadioButton tabEntertainment;
    @BindView(R.id.tab_task)
    RadioButton tabTask;
    @BindView(R.id.tab_home)
    RadioButton tabHome;
    @BindView(R.id.tab_profit)
    RadioButton tabProfit;
    @BindView(R.id.tab_mine)
    RadioButton tabMine;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.group_bottom)
    RadioGroup groupBottom;
    @BindView(R.id.img_home)
    ImageView imgHome;

    /**
     * Each of these is set when its tab's fragment is first created; later switches look the
     * fragment up by tag instead.
     */
    private HtmlFragment htmlFragment;
    private EntertainmentFragment entertainmentFragment;
    private TaskFragment taskFragment;
    private ProfitFragment profitFragment;
    private MineFragment mineFragment;
    /**
     * Fragment now visible; switchFragment hides it when another tab is chosen.
     */
    private Fragment currentFragment;
    /**
     * Tag last passed to switchMenu; the home and task guards in onCheckedChanged and
     * SwitchReceiver compare against it.
     */
    private String currentTag;
    private SwitchReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter newP() {
        return newPresenter();
    }

    /**
     * Opens the activity on the home tab.
     */
    public static void start(Activity activity) {
        startWithTag(activity, "home");
    }

    /**
     * The tag travels as the "tag" extra. It is read in initData(Bundle) on first start and in
     * onNewIntent when the activity already exists.
     */
    public static void startWithTag(Activity activity, String tag) {
        cn.droidlover.xdroidmvp.router.Router.newIntent(activity).to(MainActivity.class)
                .putString("tag", tag)
                .launch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XLog.d("===MainActivity--onNewIntent()");
        // Only intents carrying a tag switch tabs; others leave the current tab as it is.
        if (intent != null && intent.hasExtra("tag"))
            switchMenu(intent.getStringExtra("tag"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener is set before the first switchMenu, so checking the initial tab's button
        // also runs through onCheckedChanged.
        groupBottom.setOnCheckedChangeListener(this);
        String tag = null;
        if (getIntent() != null && getIntent().hasExtra("tag"))
            tag = getIntent().getStringExtra("tag");
        // A missing or empty tag falls back to home.
        if (TextUtils.isEmpty(tag))
            tag = "home";
        XLog.d("===MainActivity--initData()");
        switchMenu(tag);


        AdUtils.getAdManager().requestPermissionIfNecessary(MainActivity.this);

        // Each AdEvent posted on the bus is reported through the presenter with its type and
        // partner.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().subscribe(this, new RxBus.Callback<AdEvent>() {
            @Override
            public void onEvent(AdEvent adEvent) {
                getP().reportAdEvent(adEvent.type, adEvent.partner);
            }
        });

        //创建内部的广播
        IntentFilter intentFilter = new IntentFilter("com.lanbenor.future.Broad");
        // Receives only the action in the filter above; onDestroy unregisters it.
        receiver = new SwitchReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 == Context.RECEIVER_NOT_EXPORTED
            registerReceiver(receiver, intentFilter, 4);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        //震动游戏的相关
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        getP().loginHuanxin();
        getP().checkAppUpdate();
        // A tap on the home tab broadcasts a Home action only when ClickThrottle.isRapidClick
        // returns true. That action differs from the one SwitchReceiver listens for, so it does
        // not reach that receiver.
        tabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) {

                    Intent intent = new Intent("com.lanbenor.future.Home");
                    intent.putExtra("temp", "Home");
                    sendBroadcast(intent);
                }

            }

        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs both for user taps and for setChecked inside switchMenu. For example,
        // switchMenu("task") checks tabTask, which calls back here and runs switchMenu("task")
        // again; the inner call adds and shows the fragment, then the outer call finds it as
        // currentFragment and stops. The task and profit events are logged on either path.
        switch (checkedId) {
            case R.id.tab_task:
                UmengUtils.onEvent(this, "app_task_001");
                switchMenu("task");
                break;
            case R.id.tab_home:
                // Returns early when home is already the current tag, which is the case when
                // switchMenu("home") checked this button itself.
                if ("home".equals(currentTag)) {
                    XLog.d("=========FRAGMENT_HOME_TAG_NAME.equals(currentFragmentTag)");
                    return;
                }
                switchMenu("home");
                break;
            case R.id.tab_profit:
                UmengUtils.onEvent(this, "app_profit_001");
                switchMenu("profit");
                break;
            case R.id.tab_mine:
                switchMenu("mine");
                break;
            case R.id.tab_entertainment:
                switchMenu("entertainment");
                break;
        }
    }

    /**
     * currentTag is set before any button is checked, so the nested onCheckedChanged call already
     * sees the new tag. Only home shows the selected icon on imgHome; the other four tags show the
     * unselected one.
     */
    private void switchMenu(String tag) {
        XLog.d("=====switchMenu:" + tag);
        currentTag = tag;
        if ("home".equals(tag)) {
            imgHome.setImageResource(R.mipmap.ic_tab_home_selected);
            tabHome.setChecked(true);
        } else if ("entertainment".equals(tag)) {
            imgHome.setImageResource(R.mipmap.ic_tab_home_unselected);
            tabEntertainment.setChecked(true);
        } else if ("profit".equals(tag)) {
            imgHome.setImageResource(R.mipmap.ic_tab_home_unselected);

            tabProfit.setChecked(true);
        } else if ("task".equals(tag)) {
            imgHome.setImageResource(R.mipmap.ic_tab_home_unselected);

            tabTask.setChecked(true);
        } else if ("mine".equals(tag)) {
            imgHome.setImageResource(R.mipmap.ic_tab_home_unselected);

            tabMine.setChecked(true);
        }
        switchFragment(tag);
    }

    private void switchFragment(String tag) {
        // The tag is stored under switchType on every call, even when the method returns early
        // below.
        cn.droidlover.xdroidmvp.cache.SharedPref.getInstance(getApplication()).putString("switchType", tag);
        XLog.d("====switchFragment===:" + tag);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // Reselecting the visible fragment returns here, before the hide step, so it is not
            // hidden.
            if (fragment == currentFragment) {
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
        } else {
            if (tag.equals("home")) {
                htmlFragment = HtmlFragment.newInstance("http://game-cdn.example/");
                fragment = htmlFragment;

            } else if (tag.equals("entertainment")) {

                entertainmentFragment = EntertainmentFragment.newInstance();
                fragment = entertainmentFragment;

            } else if (tag.equals("profit")) {

                profitFragment = ProfitFragment.newInstance();
                fragment = profitFragment;
            } else if (tag.equals("task")) {

                taskFragment = TaskFragment.newInstance();
                fragment = taskFragment;
            } else if (tag.equals("mine")) {
                mineFragment = MineFragment.newInstance();
                fragment = mineFragment;
            }
            // commitNow adds the fragment at once, so a later findFragmentByTag with this tag
            // finds it instead of making a second one.
            getSupportFragmentManager().beginTransaction()
                    .add(frameLayout.getId(), fragment, tag)
                    .commitNow();
        }
        // The previous fragment is hidden after the new one is shown or added; hidden fragments
        // stay in the manager for reuse.
        if (currentFragment != null)
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .commit();
        currentFragment = fragment;

    }

    public void showUpdateDialog(UpdateApkBean.InfoBean updataInfo) {
        // The dialog gets the update tip text and the package URL from the update info.
        UpdateApkDialog.show(MainActivity.this, App.getAppContext().getString(R.string.update_app_tips), updataInfo.getAndroid_apk_url());
    }

    public MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UmengUtils is told of each resume and, in onPause, each pause.
        UmengUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData(Bundle).
        unregisterReceiver(receiver);
        XLog.d("==MainActivity.onDestroy:");
    }
    /**********************以下为震动游戏的相关***************************************/


    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last kept sensor event in milliseconds. It starts at 0, as do lastX, lastY and
     * lastZ, so the first event's interval is the whole current time and its speed comes out near
     * zero.
     */
    private long lastShakeTime;
    //传感器
    private SensorManager sensorManager;
    //震动
    private Vibrator vibrator;
    private boolean shakeEnabled = false;//设置是否可以震动的开关
    /**
     * Turns sensor readings into a shake check: events less than 50 ms after the last kept one are
     * dropped, and for the rest the change in x, y and z is measured as a length, divided by the
     * elapsed milliseconds and multiplied by 100.
     */
    private SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            long currentShakeTime = System.currentTimeMillis();
            long timeInter = currentShakeTime - lastShakeTime;
            if (timeInter < 50) {
                return;
            }
            // Updated only for kept events, so dropped ones do not shorten the next interval.
            lastShakeTime = currentShakeTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            // Stored before the threshold check, so each reading is compared only with the one
            // kept just before it.
            lastX = x;
            lastY = y;
            lastZ = z;

            //sqrt(..)开平方
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInter * 100;

            // Example: a change of (12, 16, 0) over 50 ms has length 20, and 20 / 50 * 100 = 40,
            // which reaches 30 and vibrates; the same change over 100 ms gives 20 and does not.
            if (speed >= 30) {
                //震动时间/ms
                vibrator.vibrate(300);
                XLog.e("Main", lastX + "--" + lastY + "--" + lastZ);
            }
        }
    };

    /**
     * Acts on the temp extra of the registered action. Task switches to home and Game switches to
     * task, each skipped when that tab is already current; 1 disables all five tabs and 2 enables
     * them; any other value does nothing.
     */
    class SwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String temp = intent.getStringExtra("temp");
            Log.e("onReceive:", "内部的接收到" + temp);
            if ("Task".equals(temp)) {
                if ("home".equals(currentTag)) {
                    XLog.d("=========FRAGMENT_HOME_TAG_NAME.equals(currentFragmentTag)");
                    return;
                }
                switchMenu("home");
            } else if ("Game".equals(temp)) {
                if ("task".equals(currentTag)) {
                    XLog.d("=========FRAGMENT_HOME_TAG_NAME.equals(currentFragmentTag)");
                    return;
                }
                switchMenu("task");
            }else if ("1".equals(temp)) {
                // Disabled tabs ignore taps, but switchMenu can still check them from code.
                tabHome.setEnabled(false);
                tabMine.setEnabled(false);
                tabProfit.setEnabled(false);
                tabTask.setEnabled(false);
                tabEntertainment.setEnabled(false);
            } else if ("2".equals(temp)) {
                tabHome.setEnabled(true);
                tabMine.setEnabled(true);
                tabProfit.setEnabled(true);
                tabTask.setEnabled(true);
                tabEntertainment.setEnabled(true);
            }

        }
    }

    /*************************震动游戏的相关结束************************************/
}
