/*
 * Splits a disposable observer into a success and failure pair: each emitted item goes to
 * onSuccess, and an error is turned by HandleHttpException into an exception with a message, then
 * passed to onFail.
 */
package com.teldedor.hulizhuanye.network.base;

import com.teldedor.hulizhuanye.network.exception.HandleHttpException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(HandleHttpException.ResponseException e);

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        onFail(HandleHttpException.handleException(e));
    }

    @Override
    public void onComplete() {
    }
}
