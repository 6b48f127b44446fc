/*
 * QR code screen with two sources: a live camera scan run by zxing-android-embedded's
 * CaptureManager inside the DecoratedBarcodeView, and a gallery image decoded with QrCodeScanner.
 * Lifecycle, key and permission callbacks are forwarded to the manager and the view. A decoded
 * gallery image returns its text to the caller in the scanResult extra with RESULT_OK. The cancel
 * button finishes the screen and the card button opens MyCardActivity.
 */
package com.melsato.community.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.ui.mine.card.MyCardActivity;
import com.melsato.community.utils.GlideImageLoader;
import com.melsato.community.utils.QrCodeScanner;
import com.melsato.community.utils.ToastUtils;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 扫描二维码
 */
public class ScanActivity extends AppCompatActivity {
    @BindView(R.id.dbv)
    @SuppressLint("NonConstantResourceId")
    DecoratedBarcodeView dbv;

    private CaptureManager captureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492990);
        // Binding must follow setContentView so that dbv exists before CaptureManager is built on
        // it.
        ButterKnife.bind(this);
        captureHelper = new CaptureManager(ScanActivity.this, dbv);
        // The manager takes its settings from the launching intent and the saved state; decode()
        // then starts a single scan whose result CaptureManager handles itself.
        captureHelper.initializeFromIntent(getIntent(), savedInstanceState);
        captureHelper.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager resumes the camera preview here and pauses it again in onPause.
        captureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureHelper.onPause();
        dbv.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return dbv.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so that the manager can react to the result of the camera permission it
        // requests.
        captureHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_card, R.id.iv_my_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_card:
                Intent intent = new Intent(this, MyCardActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_my_code:
                openPictureSelector();
                break;
        }
    }

    private void openPictureSelector(){
        // Configures a gallery picker over images only, without GIFs, with preview and compression
        // enabled; the outcome arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelectionModel selector = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
        selector.imageSpanCount(4);
        selector.selectionMode(1);
        selector.previewImage(true);
        selector.isGif(false);
        selector.isZoomAnim(false);
        selector.isCompress(true);
        selector.minimumCompressSize(300);
        selector.imageEngine(GlideImageLoader.getInstance());
        selector.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results with RESULT_OK and a non-empty selection are processed; anything
        // else is ignored and the screen stays open.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null && list.size() != 0) {
                        // Only the first selected item is decoded.
                        LocalMedia localMedia = list.get(0);
                        String path;
                        // The compressed file is preferred, then a cropped one, then the original
                        // path; because openPictureSelector enables compression, a compressed
                        // image takes getCompressPath.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        Log.e("scan====", path);
                        // The image is decoded to a sampled bitmap and scanned; a null result
                        // means no readable code was found, so a toast is shown and the screen
                        // stays open.
                        Result result = QrCodeScanner.scanBitmap(QrCodeScanner.decodeSampledBitmap(path));
                        if (result == null) {
                            ToastUtils.showToast(ScanActivity.this, "图片无效");
                        } else {
                            String resultText = result.getText();
                            Intent intent = new Intent();
                            // The decoded text goes back to the launching activity under the
                            // scanResult key before this screen finishes.
                            intent.putExtra("scanResult", resultText);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;
        }
    }
}
