/*
 * Base for screens with an optional presenter. onCreate registers the activity with
 * ActivityCollector and sets the layout. It then binds ButterKnife views, lets the subclass create
 * the presenter and attaches it before initView and initData run. onDestroy undoes those steps in
 * reverse, and helper methods show toasts and start other activities.
 */
package com.example.fullenergy.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fullenergy.utils.ActivityCollector;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the layout, binds the views, attaches the presenter, then calls initView and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity implements BaseView {
    /**
     * Assigned by subclasses in initPresenter. While it is null, attach and detach are skipped.
     */
    protected P presenter;
    protected Activity context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * Runs after the views are bound and before attachView, so the presenter exists before the
     * view is attached.
     */
    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding needs the inflated layout. The Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        context = this;
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initView and initData run with the presenter already attached, so they may call it.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        // Unbinding after detachView leaves the views bound while the presenter is detached.
        unbinder.unbind();
        ActivityCollector.getInstance().removeActivity(this);
    }

    protected void showShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> clazz) {
        // A null bundle means no extras are added.
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityAndCloseThis(Class<?> clazz) {
        openActivity(clazz);
        // finish runs after the start call, so this activity leaves the back stack while the new
        // one opens.
        finish();
    }

    protected void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to onActivityResult carrying this requestCode.
        startActivityForResult(intent, requestCode);
    }
}
