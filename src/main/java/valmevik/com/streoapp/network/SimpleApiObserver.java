/*
 * Observer for API streams that adds itself to the view's CompositeDisposable when constructed, so
 * disposing that composite cancels the subscription. Values reach the onNext callback only while
 * the view reports its activity running; otherwise they are dropped. An error is turned into an
 * ErrorModel by RxErrorProcessor on the computation scheduler. The model is then handed, on the
 * main thread, to the view and the error callback. Completion, or the end of error delivery, nulls
 * out the callback and view references.
 */
package valmevik.com.streoapp.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;

public class SimpleApiObserver<T> extends DisposableObserver<T> {
    private final String TAG = SimpleApiObserver.class.getCanonicalName();
    /**
     * Forwarded to RxErrorProcessor.process to choose between the error-body message and the
     * exception message.
     */
    private boolean parseErrorBody;
    private ObserverOnNextFunctionalInterface<T> observerOnNextFunctionalInterface;
    private ObserverOnErrorFunctionalInterface onErrorFunctionalInterface;
    private IView iView;
    private AppLogger logger;


    /**
     * iView must be non-null here because it is dereferenced at once; the later null checks cover
     * the references cleared after termination.
     */
    public SimpleApiObserver(boolean parseErrorBody, ObserverOnNextFunctionalInterface<T> observerOnNextFunctionalInterface, ObserverOnErrorFunctionalInterface onErrorFunctionalInterface, IView iView, AppLogger logger) {
        this.parseErrorBody = parseErrorBody;
        this.observerOnNextFunctionalInterface = observerOnNextFunctionalInterface;
        this.onErrorFunctionalInterface = onErrorFunctionalInterface;
        this.iView = iView;
        this.logger = logger;
        if (iView.getCompositeDisposable().isDisposed()) {
            logger.log(LogLevel.ERROR, TAG, "disposable is already disposed,iView=" + iView);
        }
        // Adding to an already disposed CompositeDisposable disposes this observer immediately, so
        // the preceding check only logs that case.
        this.iView.getCompositeDisposable().add(this);

    }

    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    @Override
    public void onNext(T t) {
        dLog("entering onNext with, t = " + t);
        // When the activity is not running the value is discarded and no error callback is
        // invoked.
        if (iView != null && iView.isActivityRunning()) {
            dLog("(iView != null && iView.isActivityRunning()) is true");
            this.observerOnNextFunctionalInterface.onNext(t);
        } else {
            dLog("(iView != null && iView.isActivityRunning()) is false");
        }
        dLog("exiting onNext");
    }

    @Override
    public void onError(Throwable throwable) {
        dLog("entering onError with, e = " + throwable);
        logger.log(LogLevel.ERROR, TAG, throwable.getMessage());
        // Error mapping is moved off the main thread, since parsing the error body can involve
        // reading the response stream.
        Observable<Throwable> t = Observable.just(throwable);
        // Observable.just emits on the main thread via subscribeOn, process runs on computation,
        // and the result is observed back on the main thread.
        t.observeOn(Schedulers.computation())
                .map(throwable1 -> RxErrorProcessor.process(throwable1, this.parseErrorBody))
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
                            // Both the view and the callback get the same model, and only while
                            // the activity runs.
                            onErrorFunctionalInterface.onError(errorModel);
                        }else {
                            dLog("(iView != null && iView.isActivityRunning()) is false");
                        }
                        dLog("exiting onNext");
                    }

                    @Override
                    public void onError(Throwable e1) {
                        dLog("entering onError with, e1 = " + e1);
                        logger.log(LogLevel.ERROR, TAG, e1.getMessage());
                        if (this.d1 != null && !this.d1.isDisposed()) {
                            this.d1.dispose();
                        }
                        if (iView != null && iView.isActivityRunning()) {
                            dLog("(iView != null && iView.isActivityRunning()) is true");
                            // Mapping itself failed, so an ErrorModel with no fields set goes to
                            // the callback; the view is not notified here.
                            ErrorModel errorModel = ErrorModel.Builder.anErrorModel().build();
                            onErrorFunctionalInterface.onError(errorModel);
                        }else {
                            dLog("(iView != null && iView.isActivityRunning()) is false");
                        }
                        onErrorFunctionalInterface = null;
                        observerOnNextFunctionalInterface = null;
                        iView = null;
                        dLog("exiting onError");
                    }

                    // Runs after the single ErrorModel from just and clears the outer references,
                    // which the outer onError does not clear itself.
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


    /**
     * Clears references so the observer holds neither view nor callbacks after completion.
     */
    @Override
    public void onComplete() {
        dLog("entering onComplete");
        onErrorFunctionalInterface = null;
        observerOnNextFunctionalInterface = null;
        iView = null;
        dLog("exiting onComplete");
    }


}
