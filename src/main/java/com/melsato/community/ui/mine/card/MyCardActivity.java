/*
 * Drives the signed-in user's card screen. initView first shows the avatar cached in UserPrefs,
 * then sends two signed requests through the presenter. The user_info result sets the gender
 * badge, avatar frame, avatar and nickname. The self_qcode result carries the URL that becomes a
 * QR code. generateQrCode runs on a worker thread to download the avatar as the code's logo and
 * posts every view update back to the UI thread, falling back to the avatar view's current bitmap.
 */
package com.melsato.community.ui.mine.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.ArrayMap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpViewActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.Mine;
import com.melsato.community.entity.MyCardEntity;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.QrCodeUtils;
import com.melsato.community.utils.UserPrefs;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 我的名片
 */
public class MyCardActivity extends BaseMvpViewActivity<MyCardPresenter> implements MyCardView {

    @BindView(R.id.iv_qr_code)
    AppCompatImageView iv_qr_code;

    @BindView(R.id.iv_avatar)
    AppCompatImageView iv_avatar;

    @BindView(R.id.iv_sex)
    AppCompatImageView iv_sex;

    @BindView(R.id.tv_nickname)
    AppCompatTextView tv_nickname;

    @BindView(R.id.tv_location)
    AppCompatTextView tv_location;

    private Map<String, String> params = new ArrayMap<>();

    private void requestQrCode() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("self_qcode");
        builder.put("token", channel);
        // The card request names the user by the id stored in UserPrefs, while the user_info
        // request sends only the token.
        builder.put("user_id", UserPrefs.getUserId(context));

        // Only the string returned by sign() reaches the presenter, so every parameter must be put
        // before this call.
        String sentParams = builder.sign();

        presenter.loadQrCode(sentParams);
    }

    private void requestUserInfo() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("user_info");
        builder.put("token", channel);

        String sentParams = builder.sign();

        presenter.loadUserInfo(sentParams);
    }

    /**
     * Needs only a Context, because the screen loads everything it shows by itself in initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCardActivity.class));
    }

    /**
     * loadUserInfo calls this before it sends its request. In this activity it shows the loading
     * dialog.
     */
    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    /**
     * The user-info consumers call this after every result or error.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showCardInfo(MyCardEntity entity) {
        // generateQrCode opens an HTTP connection, and Android throws NetworkOnMainThreadException
        // for network I/O on the main thread, so it runs on a new thread.
        new Thread(() -> generateQrCode(entity.getUrl())).start();
    }

    @Override
    public void showUserInfo(Mine mine) {
        // A gender of 1 selects the male badge, and any other value, such as 0 or 2, selects the
        // female badge. vip works the same way on the next line.
        iv_sex.setBackgroundResource(mine.gender == 1 ? R.mipmap.ic_card_male : R.mipmap.ic_card_female);
        iv_avatar.setBackgroundResource(mine.vip == 1 ? R.drawable.bg_avatar_vip : R.drawable.bg_avatar_white);
        // Replaces the cached avatar that initView loaded with the avatar URL returned by the
        // server.
        ImageLoader.loadWithPlaceholder(context, mine.avatar, R.mipmap.ic_avatar_placeholder, R.mipmap.ic_empty_picture, iv_avatar, 3);
        tv_nickname.setText(mine.username);
    }

    @Override
    protected MyCardPresenter createPresenter() {
        return new MyCardPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setTitle2("我的名片", true);
    }

    @Override
    protected void initView() {

        // Gives the avatar view an image before user_info returns. The QR fallback in
        // generateQrCode later takes its logo from this view's drawable.
        ImageLoader.loadWithPlaceholder(context, UserPrefs.getAvatar(context), R.mipmap.ic_avatar_placeholder, R.mipmap.ic_empty_picture, iv_avatar, 3);

        // The two requests run at the same time, so the user info and the card result can arrive
        // in either order.
        requestUserInfo();
        requestQrCode();
    }

    /**
     * Written on the worker thread in generateQrCode before the runnable that reads it is posted
     * to the UI thread.
     */
    Bitmap qrBitmap = null;

    // Builds the QR code with the user's avatar as logo, falling back to the avatar view's bitmap
    public void generateQrCode(String url) {

        // Any exception, from opening the URL, connecting or reading, ends in the catch below,
        // which still builds the code from the avatar view's bitmap.
        try {

            if (!UserPrefs.getAvatar(context).isEmpty()) {
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(UserPrefs.getAvatar(context)).openConnection();

                // getContentLength returns -1 when the length is unknown. A buffer size of 0 or
                // less makes BufferedInputStream throw, so the default buffer size is used then.
                int lengthOfFile = urlConnection.getContentLength();

                urlConnection.connect();

                // try-with-resources closes both streams, and the finally block disconnects even
                // when decoding throws.
                try (InputStream inputStream = urlConnection.getInputStream();
                     BufferedInputStream inputStream1 = lengthOfFile > 0 ? new BufferedInputStream(inputStream, lengthOfFile) : new BufferedInputStream(inputStream)) {

                    qrBitmap = BitmapFactory.decodeStream(inputStream1);
                } finally {
                    urlConnection.disconnect();
                }

                // decodeStream returns null for data it cannot decode. In that case the avatar
                // view's bitmap is used instead.
                if (qrBitmap != null) {
                    runOnUiThread(() -> {
                        // The code is built inside the posted runnable, with the downloaded avatar
                        // as the logo and 600 by 600 passed as the size.
                        Bitmap finalBitmap = QrCodeUtils.createQrCode(url, 600, 600, qrBitmap);

                        iv_qr_code.setImageBitmap(finalBitmap);
                    });
                } else {
                    runOnUiThread(() -> {
                        // The avatar view must hold a BitmapDrawable by now, because its bitmap
                        // becomes the logo in place of the download.
                        Bitmap finalBitmap = QrCodeUtils.createQrCode(url, 600, 600, ((BitmapDrawable) iv_avatar.getDrawable()).getBitmap());

                        iv_qr_code.setImageBitmap(finalBitmap);
                    });
                }
            } else {

                // An empty stored avatar skips the download entirely.
                runOnUiThread(() -> {
                    Bitmap finalBitmap = QrCodeUtils.createQrCode(url, 600, 600, ((BitmapDrawable) iv_avatar.getDrawable()).getBitmap());

                    iv_qr_code.setImageBitmap(finalBitmap);
                });

            }

        } catch (Exception e) {

            // Even after a failure, a QR code is still shown, using the avatar view's bitmap.
            runOnUiThread(() -> {
                Bitmap finalBitmap = QrCodeUtils.createQrCode(url, 600, 600, ((BitmapDrawable) iv_avatar.getDrawable()).getBitmap());

                iv_qr_code.setImageBitmap(finalBitmap);
            });

            e.printStackTrace();
        }
    }
}
