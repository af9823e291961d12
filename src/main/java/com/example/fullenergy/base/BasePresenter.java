package com.example.fullenergy.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests in flight; detaching drops the view and cancels them.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    protected void addSubscribe(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
