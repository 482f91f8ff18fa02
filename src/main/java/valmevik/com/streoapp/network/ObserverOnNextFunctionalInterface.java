/*
 * Generic single-method callback for a delivered value of type T; works as a lambda.
 */
package valmevik.com.streoapp.network;

public interface ObserverOnNextFunctionalInterface<T> {
    void onNext(T t);

}
