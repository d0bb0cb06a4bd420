// Stand-in for the XDroidMvp library (not served): base fragment of the MVP screens (XFragment).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Inflates the layout getLayoutId() once, binds the views, creates the presenter newP() and
 * attaches this fragment to it, then calls initData(Bundle) once the host activity is created.
 */
public abstract class XFragment<P> extends RxFragment {

    /** The host activity. */
    protected Activity context;

    private View rootView;
    private boolean created;
    private P presenter;
    private LoadingDialog loadingDialog;

    /** Layout id. */
    public abstract int getLayoutId();

    /** New presenter, or null. */
    public abstract P newP();

    /** Called once, after the views are bound and the presenter attached. */
    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated here with no check on the id, unlike XDroidMvp's XFragment, which inflates
            // only when getLayoutId() is above zero.
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            presenter = newP();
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
            initData(savedInstanceState);
        }
    }

    /** The presenter made by newP(). */
    public P getP() {
        return presenter;
    }

    /** The loading dialog of this fragment. */
    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        return loadingDialog;
    }

    @Override
    public void onDestroy() {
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
