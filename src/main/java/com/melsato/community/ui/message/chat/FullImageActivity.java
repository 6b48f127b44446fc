/*
 * Shows the image of a chat message full screen. initView reads the message from the "chatMessage"
 * extra and loads its local file, or else its remote path. A long press opens a bottom dialog
 * built with FullImageDialogBinder, which gets this activity and the path; saveImage is
 * package-visible so that code can call it. Saving runs on a new thread and reports the result in
 * a toast on the UI thread.
 */
package com.melsato.community.ui.message.chat;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.ToastUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FullImageActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String localPath="";
    ChatMessage message;

    @Override
    protected void initView() {
        // Needs a bundle holding a serialized ChatMessage under "chatMessage"; with no extras
        // getExtras returns null and this line throws NullPointerException.
        message = (ChatMessage) getIntent().getExtras().getSerializable("chatMessage");
        localPath = message.getBodies().getLocalFilePath();
        // An empty or null local path falls back to the remote one, so a message with neither
        // passes an empty or null path to the loader.
        if (TextUtils.isEmpty(localPath)){
            localPath = message.getBodies().getFileRemotePath();
        }
        ImageLoader.load(mContext,localPath,iv_pic, 1);
        iv_pic.setOnLongClickListener(v -> {
            showLongPressDialog(localPath);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        iv_back.setOnClickListener(v -> finish());
    }

    private void showLongPressDialog(String resUrl) {
        CustomDialog.build(FullImageActivity.this, R.layout.dialog_pic_save, new FullImageDialogBinder(this,resUrl))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM).show();
    }

    final void saveImage(String resUrl){
        new Thread(()->{
            // A new formatter is made for each call on the worker thread. The name is the 14-digit
            // time of the save plus ".jpg", so two saves in the same second get the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            boolean saveState = FileUtils.saveImage(FileUtils.loadImage(resUrl), sdf.format(new Date()) + ".jpg",FullImageActivity.this);
            if (saveState) {
                // Toasts have to be shown on the UI thread, so both branches post back to it.
                runOnUiThread(()->{
                    ToastUtils.showToast(mContext, "保存成功");
                });
            } else {
                runOnUiThread(()->{
                    ToastUtils.showToast(mContext, "保存失败");
                });
            }
        }).start();
    }

    @Override
    protected void setStatuBar() {
        super.setStatuBar();
        // From API 19 the content is laid out behind the status and navigation bars; from API 21
        // both bars are also made transparent, because their color setters need that level.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_full_image;
    }
}
