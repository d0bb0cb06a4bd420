/*
 * Shows an opened red packet. launch() puts a gift value and a balance into the intent, and
 * initData() reads them back and shows the gift in tvAmount. Leaving by the close image or by the
 * back key goes through finishWithRefresh(), which posts a RefreshRedPacketEvent on the shared bus
 * and then finishes, so listeners get the event on either exit.
 */
package com.lanbenor.future.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanbenor.future.R;
import com.lanbenor.future.model.event.RefreshRedPacketEvent;
import com.lanbenor.future.utils.StatusBarUtils;
import com.tandong.switchlayout.SwitchLayout;

public class RedPacketOpendActivity extends XActivity {

    private double amount;
    private double balance;

    /**
     * The extra keys "amount" and "balance" must match the keys read back in initData(); the gift value
     * travels under "amount".
     */
    public static void launch(Activity activity, double gift, double balance) {
        Router.newIntent(activity)
                .putDouble("amount", gift)
                .putDouble("balance", balance)
                .to(RedPacketOpendActivity.class)
                .launch();
    }

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar colour and the slide-in run before the intent is read, so they apply even
        // when no intent is present.
        StatusBarUtils.setColor(this, Color.parseColor("#e94448"), 0);
        SwitchLayout.getSlideFromBottom(this, false, null);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 0, so a launch without values shows "0.0" as the
            // amount.
            amount = intent.getDoubleExtra("amount", 0);
            balance = intent.getDoubleExtra("balance", 0);
            tvAmount.setText("" + amount);
        }
    }

    /**
     * Both exit paths call this, so the refresh event is posted before the activity finishes in
     * each case.
     */
    private void finishWithRefresh() {
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshRedPacketEvent());
        finish();
    }

    @Override
    public Object newP() {
        // No presenter is created, and nothing in this class calls getP().
        return null;
    }

    @OnClick(R.id.img_close)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_close) {
            cn.droidlover.xdroidmvp.log.XLog.e("===========onClick");
            finishWithRefresh();
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called here, so finish() happens only through finishWithRefresh(), and
        // backing out still posts the refresh event.
        cn.droidlover.xdroidmvp.log.XLog.e("===========onBackPressed");
        finishWithRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet_opened;
    }
}
