// Stand-in for the XDroidMvp library (not served): the runtime-permission helper of XActivity (RxPermissions).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class Permissions {

    private static final int REQUEST_CODE = 0x4d50;

    private final Activity activity;
    private PublishSubject<Boolean> pending;

    Permissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits whether all the permissions are granted, asking the user first for those that are not. */
    public Observable<Boolean> request(String... permissions) {
        if (granted(permissions)) {
            return Observable.just(true);
        }
        pending = PublishSubject.create();
        // Results arrive only when the activity forwards them to onResult; RxPermissions instead
        // receives them in a headless fragment of its own.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return pending;
    }

    void onResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        pending = null;
        subject.onNext(all);
        subject.onComplete();
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
