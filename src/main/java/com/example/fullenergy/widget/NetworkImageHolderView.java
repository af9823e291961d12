/*
 * A banner page that loads a URL into iv_banner with Glide, showing the default banner image while
 * loading, on error, or for a null or empty URL.
 */
package com.example.fullenergy.widget;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;

/**
 * 站点图片轮播的一页 (R.layout.view_convenient_banner). url 为空时显示默认图
 */
public class NetworkImageHolderView extends Holder<String> {
    private ImageView imageView;

    public NetworkImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(String url) {
        if (url == null || url.isEmpty()) {
            // Clears any earlier load on this reused view, so an old request cannot replace the
            // default image later.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.ic_banner_default);
            return;
        }
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default))
                .into(imageView);
    }
}
