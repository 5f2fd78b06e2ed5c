package com.teldedor.hulizhuanye.network.base;

import com.teldedor.hulizhuanye.network.exception.HandleHttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(HandleHttpException.ResponseException e);

    @Override
    public void onSubscribe(Disposable d) {
    }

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
