/*
 * Shows the user's invitation QR code and code, and lets them copy or share the invitation link.
 * initView takes the stored token, signs a "qcode" request and asks SharePresenter for the share
 * info. The presenter answers through showShareInfo, which builds shareUrl, fills the text views
 * and encodes the QR bitmap. The copy and save buttons then work from shareUrl and qrBitmap, so
 * before that callback they see an empty URL and a null bitmap.
 */
package com.melsato.community.ui.mine.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.SharaInfo;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;

import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareActivity extends BaseMvpViewActivity<SharePresenter> implements ShareView {


    @BindView(R.id.iv_qr_code)
    AppCompatImageView ivQrCode;
    @BindView(R.id.tv_invitation)
    AppCompatTextView tvInvitation;
    @BindView(R.id.tv_code_number)
    AppCompatTextView tvCodeNumber;

    /**
     * Minute precision, so file names derived from it repeat within the same minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    SharaInfo shareInfo;

    private Bitmap qrBitmap;

    /**
     * Empty until showShareInfo runs; shareImage refuses to share while it stays empty.
     */
    String shareUrl = "";
    String picUrl = "";
    String invitationCode = "";
    /**
     * 用户token
     */
    String token;


    @Override
    protected void initView() {
        token = UserPrefs.getToken(context);
        loadQrCode();
    }


    private void loadQrCode() {
        RequestBuilder builder = new RequestBuilder();
        // The func name and token go into the builder before sign(), whose result is the only
        // value handed to the presenter.
        builder.setFunc("qcode");
        builder.put("token", token);
        String sign = builder.sign();
        presenter.fetchShareInfo(sign);
    }

    @OnClick({R.id.tv_copy, R.id.btn_save})
    void onClick(View view) {
        // Ignores a click that follows the previous one too closely, as decided by DateTimeUtils.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without the clipboard service the handler ends with no copy and no toast.
                if (cmb == null) {
                    return;
                }
                // Copies the full invitation link, including the userid query.
                cmb.setPrimaryClip(ClipData.newPlainText("share", shareUrl));
                showToast("拷贝成功");
                break;
            case R.id.btn_save:
                // Shares the bitmap from showShareInfo; if it is still null, saveBitmapToFile
                // returns null and the user sees the missing-file toast.
                shareImage(qrBitmap);
                break;
        }
    }


    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setStatuBar() {
        StatusBarUtils.setStatusBar(context, toolbar);
    }


    /**
     * Checks run in order: URL present, external storage mounted, file written; each failure shows
     * its own toast and stops.
     */
    final void shareImage(Bitmap bitmap) {
        if (TextUtils.isEmpty(shareUrl)) {
            showToast("地址不存在");
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("未插入sd卡");
            return;
        }
        File file = saveBitmapToFile(bitmap);
        if (file == null || !file.exists()) {
            showToast("图片文件不存在");
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //设置7.0以上共享文件
            Uri uri = FileProvider.getUriForFile(getApplicationContext()
                    , getApplicationContext().getPackageName() + ".sharefileprovider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            Uri uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The read grant lets the receiving app open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "分享图片"));

    }

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_share;
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenterImpl();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // Colour 0 is fully transparent ARGB, so the layout behind shows through the toolbar.
        toolbar.setBackgroundColor(0);
        super.setupToolbar(toolbar);
        setTitle2("分享", false);

    }

    @Override
    public void showShareInfo(SharaInfo info) {
        shareInfo = info;
        // For example, info.url "A" with stored user id 42 gives "A?userid=42", which is both the
        // copied text and the QR content.
        shareUrl = info.url + "?userid=" + UserPrefs.getUserId(context);
        picUrl = info.pic;
        invitationCode = info.invitationcode;
        tvInvitation.setText(info.invitation_times + "人");
        tvCodeNumber.setText("" + info.invitationcode);
        try {
            // Encodes shareUrl into a 600 by 600 QR bitmap; any failure here is only logged and
            // leaves qrBitmap as it was.
            qrBitmap = new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(shareUrl, com.google.zxing.BarcodeFormat.QR_CODE, 600, 600);

            ImageLoader.load(context, qrBitmap, ivQrCode, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null only for a null bitmap; a failed write is logged and the File is still
     * returned, so callers check exists().
     */
    private File saveBitmapToFile(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String path = appDir.getAbsolutePath();
        // The name is "Share-" plus the date and minute, so a second save in the same minute
        // overwrites the first.
        String fileName = "Share-" + dateFormat.format(new Date().getTime()) + ".jpg";
        File file = new File(path, fileName);
        try {

            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } // JPEG 格式，压缩质量 100, 输出到文件流

        return file;
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    @Override
    public void showError(int code, String error) {

        // Only the message is shown; the code is not used here.
        showToast(error);
    }
    /**
     * Builds a share card from a loaded image. It copies the image into a new bitmap of the same
     * size and config, draws a 280 by 280 QR of shareUrl 20 px from the left and bottom edges, and
     * writes the invitation code above it. For an image 1000 px tall, the QR spans y 700 to 980
     * and the text baseline sits at y 680. The card goes to shareImage, and hideLoading runs
     * whether or not encoding failed.
     */
    com.bumptech.glide.request.target.SimpleTarget<Bitmap> qrTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {


        @Override
        public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

            try {
                Bitmap bitmap = new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(shareUrl, com.google.zxing.BarcodeFormat.QR_CODE, 280, 280);
                //创建同样宽高的位图，设置参数和相应的参数一样
                Bitmap bmp2 = Bitmap.createBitmap(resource.getWidth(), resource.getHeight(), resource.getConfig());
                Canvas canvas = new Canvas(bmp2);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                //将位图和对应内容画到画布上
                canvas.drawBitmap(resource, new Matrix(), paint);
                canvas.drawBitmap(bitmap, 20, resource.getHeight() - bitmap.getHeight() - 20, paint);
                paint.setFakeBoldText(true);
                paint.setTextSize(40);
                canvas.drawText("邀请码：" + invitationCode, 20, resource.getHeight() - bitmap.getHeight() - 40, paint);

                shareImage(bmp2);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            hideLoading();

        }
    };
}
