/*
 * Builds a title-less dialog around an inflated layout. The Builder inflates the layout, sets
 * texts on its views and collects window options; show() then creates the dialog, shows it and
 * applies a transparent background, width, bottom gravity and animation to its window. The
 * returned dialog finds views and sets click listeners by id within that same layout.
 * setContentView must be called on the Builder before setText or show, since both use the inflated
 * view.
 */
package com.example.fullenergy.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A dialog over one of the app's alert layouts, built with {@link Builder}.
 */
public class AlertDialog extends Dialog {
    private final View contentView;

    private AlertDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // Window features must be requested before content is set, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked: the caller's target type must match the view, or a
        // ClassCastException follows at the assignment.
        return (T) contentView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        contentView.findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Starts out cancelable; setCancelable(false) turns off the back key and outside touches.
         */
        private boolean cancelable = true;
        private boolean fullWidth;
        private boolean fromBottom;
        private int horizontalMargin;
        private int animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            // Inflated without a parent, so the layout root's size attributes are not applied;
            // show() sizes the window instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder setHorizontalMargin(int px) {
            horizontalMargin = px;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAnimation(int styleRes) {
            animation = styleRes;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context, contentView);
            dialog.setCancelable(cancelable);
            dialog.show();
            Window window = dialog.getWindow();
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            if (fullWidth) {
                // Example: a 1080 px wide screen with a 110 px margin gives an 860 px wide window.
                params.width = context.getResources().getDisplayMetrics().widthPixels - 2 * horizontalMargin;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (fromBottom) {
                params.gravity = Gravity.BOTTOM;
            }
            // 0 means no style was set, which keeps the default animation.
            if (animation != 0) {
                params.windowAnimations = animation;
            }
            // The attributes are written back after show(), so they apply to the visible window.
            window.setAttributes(params);
            return dialog;
        }
    }
}
