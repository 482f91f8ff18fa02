/*
 * Single-value counterpart of SimpleApiObserver. It registers with the view's CompositeDisposable,
 * disposes itself on its terminal event, and routes errors through RxErrorProcessor on the
 * computation scheduler back to the main thread. Unlike the Observable version, the success and
 * error callbacks run whether or not the activity is running; only the view's own onSuccess and
 * onError calls depend on that check. References are cleared once a result or error has been
 * delivered.
 */
package valmevik.com.streoapp.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;

public class SimpleApiSingleObserver<T> extends DisposableSingleObserver<T> {
    private final String TAG = SimpleApiSingleObserver.class.getCanonicalName();
    /**
     * Passed to RxErrorProcessor.process to choose whether the HTTP error body supplies the
     * detail.
     */
    private boolean parseErrorBody;
    private ObserverOnNextFunctionalInterface<T> observerOnNextFunctionalInterface;
    private ObserverOnErrorFunctionalInterface onErrorFunctionalInterface;
    private IView iView;
    private AppLogger logger;

    private int apiIds[];

    /**
     * iView must be non-null since it is used before any null check; a disposed composite disposes
     * this observer as soon as it is added.
     */
    public SimpleApiSingleObserver(boolean parseErrorBody, ObserverOnNextFunctionalInterface<T> observerOnNextFunctionalInterface, ObserverOnErrorFunctionalInterface onErrorFunctionalInterface, IView iView, AppLogger logger, int[] apiIds) {
        this.parseErrorBody = parseErrorBody;
        this.observerOnNextFunctionalInterface = observerOnNextFunctionalInterface;
        this.onErrorFunctionalInterface = onErrorFunctionalInterface;
        this.iView = iView;
        this.logger = logger;
        this.apiIds = apiIds;
        if (iView.getCompositeDisposable().isDisposed()) {
            logger.log(LogLevel.ERROR, TAG, "disposable is already disposed,iView=" + iView);
        }
        this.iView.getCompositeDisposable().add(this);

    }

    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    /**
     * Disposing first marks this observer finished. The view is told of success only while
     * running, but the callback always receives the value.
     */
    @Override
    public void onSuccess(T t) {
        dLog("entering onSuccess with, t = " + t);
        if (!isDisposed()) {
            dispose();
        }
        if (iView != null && iView.isActivityRunning()) {
            dLog("(iView != null && iView.isActivityRunning()) is true");
            this.iView.onSuccess();
        }else {
            dLog("(iView != null && iView.isActivityRunning()) is false");
        }
        // Relies on Single delivering at most one success, since this reference is set to null
        // just below.
        this.observerOnNextFunctionalInterface.onNext(t);
        onErrorFunctionalInterface = null;
        observerOnNextFunctionalInterface = null;
        iView = null;
        dLog("exiting onSuccess");
    }

    @Override
    public void onError(Throwable e) {
        dLog("entering onError with, e = " + e);
        logger.log(LogLevel.ERROR, TAG, e.getMessage());
        // The observer is disposed before the error is mapped, so isDisposed reports true while
        // the ErrorModel is still on its way.
        if (!isDisposed()) {
            dispose();
        }
        e.printStackTrace();

        Observable<Throwable> t = Observable.just(e);
        // process runs on the computation scheduler and the result returns to the main thread,
        // where the view and the callback are reached.
        t.observeOn(Schedulers.computation())
                .map(throwable -> RxErrorProcessor.process(throwable, this.parseErrorBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ErrorModel>() {
                    private Disposable d1;

                    @Override
                    public void onSubscribe(Disposable d) {
                        dLog("entering onSubscribe with, d = " + d);
                        this.d1 = d;
                        dLog("exiting onSubscribe");
                    }

                    @Override
                    public void onNext(ErrorModel errorModel) {
                        dLog("entering onNext with, errorModel = " + errorModel);
                        if (iView != null && iView.isActivityRunning()) {
                            dLog("(iView != null && iView.isActivityRunning()) is true");
                            iView.onError(errorModel);
                        }else {
                            dLog("(iView != null && iView.isActivityRunning()) is false");
                        }
                        // The callback is called even when the activity is not running, unlike in
                        // SimpleApiObserver.
                        onErrorFunctionalInterface.onError(errorModel);
                        dLog("exiting onNext");
                    }

                    @Override
                    public void onError(Throwable e1) {
                        dLog("entering onError with, e1 = " + e1);
                        e1.printStackTrace();
                        if (this.d1 != null && !this.d1.isDisposed()) {
                            this.d1.dispose();
                        }
                        // If mapping fails, an ErrorModel with no fields set is sent to the view
                        // when running and always to the callback.
                        ErrorModel errorModel = ErrorModel.Builder.anErrorModel().build();
                        if (iView != null && iView.isActivityRunning()) {
                            dLog("(iView != null && iView.isActivityRunning()) is true");
                            iView.onError(errorModel);
                        }else {
                            dLog("(iView != null && iView.isActivityRunning()) is false");
                        }
                        onErrorFunctionalInterface.onError(errorModel);
                        onErrorFunctionalInterface = null;
                        observerOnNextFunctionalInterface = null;
                        iView = null;
                        dLog("exiting onError");
                    }

                    // Follows the one ErrorModel that just emits and clears the outer references
                    // afterwards.
                    @Override
                    public void onComplete() {
                        dLog("entering onComplete");
                        if (this.d1 != null && !this.d1.isDisposed()) {
                            this.d1.dispose();
                        }
                        onErrorFunctionalInterface = null;
                        observerOnNextFunctionalInterface = null;
                        iView = null;
                        dLog("exiting onComplete");
                    }
                });

    }

}
