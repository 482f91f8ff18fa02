/*
 * Contract a screen implements so other code can show short or long toasts from text or resource
 * ids, report success or an ErrorModel, check network and activity state, reach its Activity,
 * Context and strings, and share one CompositeDisposable.
 */
package valmevik.com.streoapp.interfaces;

import android.app.Activity;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import valmevik.com.streoapp.models.ErrorModel;

public interface IView {

    void toastShort(String message);

    void toastShort(int resId);

    void toastLong(String message);

    void toastLong(int resId);

    void onSuccess();

    void onError(ErrorModel errorModel);

    boolean isNetworkAvailable();

    boolean isActivityRunning();

    Activity getImplementingActivity();

    Context getContext();

    String getStringFromResId(int resId);

    CompositeDisposable getCompositeDisposable();
}
