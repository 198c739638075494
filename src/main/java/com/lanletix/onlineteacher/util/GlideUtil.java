package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;

public class GlideUtil {
    /**
     * Loads an avatar. The default header image shows while loading and when the url is empty or
     * fails. No fade-in, so circular image views draw correctly.
     */
    public static void setImageHeader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.ic_img_header)
                .error(R.mipmap.ic_img_header)
                .dontAnimate()
                .into(imageView);
    }
}
