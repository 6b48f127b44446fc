/*
 * Records video for the caller. It asks for the camera and microphone permissions, then makes
 * itself the shutter button's callback and hands the texture view to the CameraRecorder singleton.
 * Recording starts when the camera reports open, and the shutter state is passed to the recorder
 * to stop it. A finished path or an error message opens TakepicActivity, and a RESULT_OK from
 * there is passed back to this screen's own caller with its path. The camera is released on stop
 * and the recorder callback is claimed again on resume.
 */
package com.melsato.community.ui.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.camera.CameraErrorListener;
import com.melsato.community.camera.CameraStateListener;
import com.melsato.community.utils.CameraRecorder;
import com.melsato.community.widget.AutoFitTextureView;
import com.melsato.community.widget.CameraShutterBtn;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class CameraActivity extends BaseActivity implements CameraStateListener, CameraErrorListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.capture_iv)
    CameraShutterBtn captureIv;
    @BindView(R.id.main_texture)
    AutoFitTextureView mainTexture;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.flip_iv)
    ImageView flipIv;

    /**
     * Starts the screen for a result under request code 102; the caller gets the path extra set in
     * onActivityResult.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, CameraActivity.class), 102);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_camera;
    }

    /**
     * Called from initView and, through the annotation, again once request 100 has all its
     * permissions granted. Only missing permissions are asked for, and while any is missing the
     * method returns before touching the shutter or the recorder.
     */
    @AfterPermissionGranted(100)
    private void requestPermission() {
        List<String> listPermission = new ArrayList<>();
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            listPermission.add(Manifest.permission.CAMERA);
        }
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            listPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        int size = listPermission.size();
        if (size > 0) {
            String[] perms = listPermission.toArray(new String[size]);
            // Code 100 links this request to the annotation above and to the grant and denial
            // callbacks below.
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 100, perms);
            builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请授权。");
            builder.setNegativeButtonText("取消");
            builder.setPositiveButtonText("确定");
            EasyPermissions.requestPermissions(builder.build());
            return;
        }
        captureIv.setCameraOprCallback(this);
        try {
            CameraRecorder.getInstance().init(mContext, mainTexture);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        requestPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever its request code, is copied into this screen's result with its
        // path extra, and the screen closes; other results leave it open.
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
// 申请权限回调交给 EasyPermissions 处理
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recorder is a singleton, so this screen claims its callbacks again on every resume,
        // once the permissions are given and requestPermission has set it up.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            CameraRecorder.getInstance().setRecordingCallback(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the camera whenever the screen stops, such as when another activity covers it.
        CameraRecorder.getInstance().releaseCamera();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.close_iv, R.id.flip_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.flip_iv:
                try {
                    // An access error while switching is only printed.
                    CameraRecorder.getInstance().switchCamera();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOpened() {
        // Recording starts as soon as the camera opens, not on a shutter press.
        CameraRecorder.getInstance().startRecordingVideo();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onError(int errorCode, String message) {
        // Passes the error message with flag 0, where onMessage passes its path with flag 1.
        TakepicActivity.start(this, message, 0);
    }

    @Override
    public void onMessage(String path) {
        TakepicActivity.start(this, path, 1);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Runs for the permissions granted in request 100; the recorder is set up only when none
        // of them is permanently denied.
        if (requestCode == 100) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                captureIv.setCameraOprCallback(this);
                try {
                    CameraRecorder.getInstance().init(mContext, mainTexture);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setActive(boolean active) {
        // The shutter reports its state here, and the flag goes unchanged to stopRecordingVideo.
        CameraRecorder.getInstance().stopRecordingVideo(active);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
// 用户永久拒绝permission时给出提示 并启动app setting 辅助
        if (requestCode == 100 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("权限通知");
            builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请到设置里面的权限进行授权。");
            builder.setNegativeButton("取消");
            builder.setPositiveButton("确定");
            builder.build().show();
            return;
        }
        // Only the permissions just denied are asked for again, with the same rationale, so the
        // prompt returns until each is granted or permanently denied.
        String[] pems = perms.toArray(new String[perms.size()]);
// 申请被拒，重新发起permission 申请
        PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 100, pems);
        builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请授权。");
        builder.setNegativeButtonText("取消");
        builder.setPositiveButtonText("确定");
        EasyPermissions.requestPermissions(builder.build());
    }
}
