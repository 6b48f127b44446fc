/*
 * Static helpers that load an image source into an ImageView with Glide and pick the image's shape
 * from an integer type. load uses no placeholders, while loadWithPlaceholder adds a drawable for
 * loading and one for failure. Both return without doing anything for a null context or when
 * called off the main thread.
 */
package com.melsato.community.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;

public class ImageLoader {


    /**
     * 仅加载图片 不添加加载中和加载失败图片
     */
    public static void load(Context context, Object url, ImageView imageView, int type){
        // A null context returns without loading, so the view stays unchanged.
        if (context == null){
            return;
        }
        // Nothing is loaded when Util.isOnMainThread() is false.
        if (Util.isOnMainThread()) {
            // Type 1 loads the image as is, type 2 center-crops and then circle-crops it, and type
            // 3 center-crops it and then rounds the corners with a 10 pixel radius. Any other
            // value loads nothing.
            if (type == 1) {
                Glide.with(context).load(url).into(imageView);
            }else if (type == 2){
                Glide.with(context).load(url).transform(new Transformation[]{new CenterCrop(),new CircleCrop()}).into(imageView);
            }else if (type == 3){
                Glide.with(context).load(url).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(10)}).into(imageView);
            }
        }
    }

    /**
     * 加载图片 添加加载中和加载失败图片
     */
    public static void loadWithPlaceholder(Context context,Object url,int placeholderRes, int errorPlaceholderRes, ImageView imageView, int type){
        if (context == null){
            return;
        }
        if (Util.isOnMainThread()){
            if (type == 1){
                // The placeholder shows while the request runs, and the error drawable replaces it
                // if loading fails. The three types give the same shapes as in load.
                Glide.with(context).load(url).placeholder(placeholderRes).error(errorPlaceholderRes).into(imageView);
            }else if (type == 2){
                Glide.with(context).load(url).transform(new CenterCrop(),new CircleCrop()).placeholder(placeholderRes).error(errorPlaceholderRes).into(imageView);
            }else if (type == 3){
                Glide.with(context).load(url).placeholder(placeholderRes).error(errorPlaceholderRes).transform(new Transformation[]{new CenterCrop(),new RoundedCorners(10)}).into(imageView);
            }
        }
    }
}
