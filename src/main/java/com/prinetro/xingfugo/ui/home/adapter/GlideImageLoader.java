/*
 * Gives the banner library its page views and its image loading: createImageView makes a rounded,
 * centre-cropped view for each page, and displayImage then loads that page's path into it.
 */
package com.prinetro.xingfugo.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path arrives as an Object and is turned into text with String.valueOf, so a null
        // path becomes the text "null".
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(context,String.valueOf(path),imageView,R.mipmap.image_holder,R.mipmap.image_holder);
    }

    //使用圆角ImageView展示banner图片
    @Override
    public ImageView createImageView(Context context) {
        RoundImageView simpleDraweeView=new RoundImageView(context);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return simpleDraweeView;
    }
}
