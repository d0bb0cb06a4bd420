// Stand-in for the XDroidMvp library (not served): base activity of the MVP screens.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout getLayoutId(), binds the views, creates the presenter newP() and attaches this
 * screen to it, then calls initData(Bundle).
 */
public abstract class XActivity<P> extends RxAppCompatActivity {

    /** This activity. */
    protected Activity context;

    private P presenter;
    private LoadingDialog loadingDialog;
    private Permissions permissions;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is always set and bound here, with no check on the id, unlike XDroidMvp's
        // XActivity, which does so only when getLayoutId() is above zero.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = newP();
        if (presenter instanceof XPresent) {
            ((XPresent<Object>) presenter).attachV(this);
        }
        initData(savedInstanceState);
    }

    /** Layout id. */
    public abstract int getLayoutId();

    /** New presenter, or null. */
    public abstract P newP();

    /** Called once the views are bound and the presenter attached. */
    public abstract void initData(Bundle savedInstanceState);

    /** The presenter made by newP(). */
    public P getP() {
        return presenter;
    }

    /** The loading dialog of this screen. */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    /** Runtime permissions: getRxPermissions().request(permissions) emits whether they are granted. */
    public Permissions getRxPermissions() {
        if (permissions == null) {
            permissions = new Permissions(this);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.permissions != null) {
            this.permissions.onResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().unregister(this);
        if (presenter instanceof XPresent) {
            ((XPresent<?>) presenter).detachV();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
