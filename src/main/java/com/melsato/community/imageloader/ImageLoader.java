package com.melsato.community.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h.n;
import com.bumptech.glide.load.d.a.i_2;
import com.bumptech.glide.load.d.a.k_2;
import com.bumptech.glide.load.d.a.z;
import com.bumptech.glide.load.o;

/**
 * Static helpers that load an image into an ImageView in one of three fixed styles chosen by type.
 */
public class ImageLoader {


    /**
     * 仅加载图片 不添加加载中和加载失败图片
     */
    public static void load(Context context, Object url, ImageView imageView, int type){
        // A null context means no load is started and the call returns quietly.
        if (context == null){
            return;
        }
        // Nothing is loaded when n.d() is false.
        if (n.d()) {
            // Only types 1, 2 and 3 are handled; any other value loads nothing and leaves the
            // ImageView unchanged.
            if (type == 1) {
                b_2.b(context).a(url).a(imageView);
            }else if (type == 2){
                b_2.b(context).a(url).a(new o[]{new i_2(),new k_2()}).a(imageView);
            }else if (type == 3){
                b_2.b(context).a(url).a(new o[]{new i_2(), new z(10)}).a(imageView);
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
        if (n.d()){
            if (type == 1){
                b_2.b(context).a(url).c(placeholderRes).a(errorPlaceholderRes).a(imageView);
            }else if (type == 2){
                b_2.b(context).a(url).a(new o[]{new i_2(),new k_2()}).c(placeholderRes).a(errorPlaceholderRes).a(imageView);
            }else if (type == 3){
                // Unlike type 2, this chain sets placeholders before the transformations; the
                // result is built only at the final into-view call.
                b_2.b(context).a(url).c(placeholderRes).a(errorPlaceholderRes).a(new o[]{new i_2(),new z(10)}).a(imageView);
            }
        }
    }
}
