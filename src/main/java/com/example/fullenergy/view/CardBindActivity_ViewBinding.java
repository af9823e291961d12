/*
 * Binds CardBindActivity's six view fields from a root view and routes clicks on the back control
 * and the submit button to onViewClicked(View), which tells them apart by id. The one-argument
 * constructor uses the activity window's decor view. unbind clears every field, detaches both
 * listeners and may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class CardBindActivity_ViewBinding implements Unbinder {
    private CardBindActivity target;

    private View ivReturnView;
    /**
     * Held alongside ivReturnView so that unbind can detach the submit listener after the
     * activity's fields are set to null.
     */
    private View tvBindCardSubmitView;

    @UiThread
    public CardBindActivity_ViewBinding(CardBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardBindActivity_ViewBinding(final CardBindActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
        target.etBindCardNum = Utils.findRequiredViewAsType(source, R.id.et_bind_card_num, "field 'etBindCardNum'", EditText.class);
        target.etBindCardPwd = Utils.findRequiredViewAsType(source, R.id.et_bind_card_pwd, "field 'etBindCardPwd'", EditText.class);
        // This follows the same lookup, cast and listen steps as the back control. A missing id,
        // or a view that is not a TextView, throws with the field name in the message.
        view = Utils.findRequiredView(source, R.id.tv_bind_card_submit, "field 'tvBindCardSubmit' and method 'onViewClicked'");
        target.tvBindCardSubmit = Utils.castView(view, R.id.tv_bind_card_submit, "field 'tvBindCardSubmit'", TextView.class);
        tvBindCardSubmitView = view;
        // The listener is debounced, so a second tap that arrives before the first has been
        // handled is dropped rather than opening another confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardBindActivity target = this.target;
        // A cleared target means unbind has already run, and throwing keeps a second call from
        // reaching the listener views that were set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvBarTitle = null;
        target.tvBarKeep = null;
        target.etBindCardNum = null;
        target.etBindCardPwd = null;
        target.tvBindCardSubmit = null;

        // The listeners are removed because they are anonymous classes that capture the activity,
        // and the views kept here would otherwise still hold them.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        tvBindCardSubmitView.setOnClickListener(null);
        tvBindCardSubmitView = null;
    }
}
