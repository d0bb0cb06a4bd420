// Stand-in for the XDroidMvp library (not served): base fragment of the MVP screens (XFragment).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Inflates the layout a() once, binds the views, creates the presenter b() and attaches this
 * fragment to it, then calls a(Bundle) once the host activity is created.
 */
public abstract class e<P> extends RxFragment {

    /** The host activity. */
    protected Activity a;

    private View rootView;
    private boolean created;
    private P presenter;
    private LoadingDialog loadingDialog;

    /** Layout id. */
    public abstract int a();

    /** New presenter, or null. */
    public abstract P b();

    /** Called once, after the views are bound and the presenter attached. */
    public abstract void a(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(a(), container, false);
            ButterKnife.bind(this, rootView);
            presenter = b();
            if (presenter instanceof XPresent) {
                ((XPresent<Object>) presenter).attachV(this);
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!created) {
            created = true;
            a(savedInstanceState);
        }
    }

    /** The presenter made by b(). */
    public P d() {
        return presenter;
    }

    /** The loading dialog of this fragment. */
    public LoadingDialog c() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(a);
        }
        return loadingDialog;
    }

    /** See bindToLifecycle(). */
    public <T> LifecycleTransformer<T> k() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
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
