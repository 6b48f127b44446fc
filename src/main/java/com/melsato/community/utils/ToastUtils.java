package com.melsato.community.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 需在主线程调用
 */
public class ToastUtils {

    public static void showToast(Context context, String msg){
        // The first call's application context creates the shared toast. Later calls reuse it and ignore their
        // context argument.
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * One shared Toast is reused, so a new message replaces the shown text instead of queuing
     * another toast.
     */
    public static Toast toast;

}
