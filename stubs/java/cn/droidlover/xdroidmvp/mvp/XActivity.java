// Stand-in for the XDroidMvp library (not served): base activity of the MVP screens.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout a()/getLayoutId(), binds the views, creates the presenter b()/newP() and attaches
 * this screen to it, then calls a(Bundle)/initData(Bundle). Subclasses override one name of each pair.
 */
public abstract class XActivity<P> extends RxAppCompatActivity {

    /** This activity. */
    protected Activity a;

    private P presenter;
    private LoadingDialog loadingDialog;
    private Permissions permissions;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        setContentView(a());
        ButterKnife.bind(this);
        presenter = b();
        if (presenter instanceof XPresent) {
            ((XPresent<Object>) presenter).attachV(this);
        }
        a(savedInstanceState);
    }

    /** Layout id; see getLayoutId(). */
    public int a() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /** New presenter, or null; see newP(). */
    public P b() {
        return newP();
    }

    public P newP() {
        return null;
    }

    /** Called once the views are bound and the presenter attached; see initData(Bundle). */
    public void a(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** The presenter made by b(). */
    public P d() {
        return presenter;
    }

    public P getP() {
        return d();
    }

    /** The loading dialog of this screen. */
    public LoadingDialog c() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public LoadingDialog getLoadingDialog() {
        return c();
    }

    /** Runtime permissions: f().b(permissions) emits whether they are granted. */
    public Permissions f() {
        if (permissions == null) {
            permissions = new Permissions(this);
        }
        return permissions;
    }

    /** See bindToLifecycle(). */
    public <T> LifecycleTransformer<T> n() {
        return bindToLifecycle();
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
        cn.droidlover.xdroidmvp.d.a_2.a().unregister(this);
        if (presenter instanceof XPresent) {
            ((XPresent<?>) presenter).detachV();
        }
        if (loadingDialog != null) {
            loadingDialog.d();
        }
    }
}
