/*
 * Holds the process-wide Application. onCreate stores this object in a static field, then runs
 * UmengUtils, AdUtils and HuanXinUtils init in that order. Afterwards the same instance carries
 * sign-in state that screens set and read later.
 */
package com.lanbenor.future;

import android.app.Application;
import android.content.Context;

import com.lanbenor.future.model.PxbCountDownBean;
import com.lanbenor.future.utils.thirdpart.AdUtils;
import com.lanbenor.future.utils.thirdpart.HuanXinUtils;
import com.lanbenor.umenglibrary.UmengUtils;

public class App extends Application {

    /**
     * Set only in onCreate, so getAppContext and getInstance return null if called before the
     * Application is created. ServiceFactory reads its base URL through this.
     */
    private static App instance;

    /**
     * The PXB countdown fetched at sign-in; null when the server has none.
     */
    private PxbCountDownBean pxbCountDown;
    /**
     * The server's review flag (config in_review).
     */
    private boolean dataReady;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helper inits run, so any of them that calls getAppContext already
        // gets this instance.
        instance = this;
        UmengUtils.init(this);
        AdUtils.init(this);
        HuanXinUtils.init(this);
    }

    public static Context getAppContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public PxbCountDownBean getPxbCountDown() {
        return pxbCountDown;
    }

    public void setPxbCountDown(PxbCountDownBean pxbCountDown) {
        this.pxbCountDown = pxbCountDown;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }
}
