/*
 * Base for screens shown as fragments: onAttach keeps the host activity, onCreateView builds the
 * view and wires in an optional presenter before initView runs, onDestroyView detaches the
 * presenter, and onDestroy releases the view bindings. Concrete subclasses must supply
 * getLayoutId, initView and the two BaseView methods, because this abstract class leaves them
 * open.
 */
package com.example.fullenergy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Inflates the layout, binds the views, attaches the presenter, then calls initView.
 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment implements BaseView {
    /**
     * Null unless createPresenter assigns it, and every lifecycle step checks for null before
     * using it.
     */
    protected P presenter;
    protected Activity mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Runs after binding and before attachView, so an override that assigns presenter gets it
     * attached in the same pass.
     */
    protected void createPresenter() {
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Called last, so initView can already use the bound views and a presenter that holds this
        // view.
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Drops the view and clears the pending subscriptions, so results that arrive later
            // are not delivered to a view that is gone.
            presenter.detachView();
        }
    }

    /** After onDestroyView, so that a subclass's own teardown there still finds its views. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected void showShort(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityAndCloseThis(Class<?> clazz) {
        openActivity(clazz);
        // Finishes the host only after startActivity has been requested.
        mContext.finish();
    }
}
