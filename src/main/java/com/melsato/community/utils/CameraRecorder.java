/*
 * Drives one Camera2 device as a process-wide singleton: it shows a preview on an
 * AutoFitTextureView, takes JPEG stills through an ImageReader and records MP4 video with audio
 * through MediaRecorder. The expected order is init, then setRecordingCallback, which opens the
 * camera at once if the texture is available and otherwise registers a surface-texture listener.
 * openCamera starts a background HandlerThread, picks sizes in setUpCameraOutputs, sets the
 * preview transform and opens the device. Device, session, capture, image and texture events go to
 * helper callback objects constructed with this instance, which is why many fields are
 * package-private and shared with them. startRecordingVideo swaps the preview session for a
 * recording session, stopRecordingVideo ends it, and releaseCamera tears everything down; most
 * public entry points do nothing below Lollipop.
 */
package com.melsato.community.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsato.community.StoragePaths;
import com.melsato.community.camera.CameraErrorListener;
import com.melsato.community.camera.CameraSession;
import com.melsato.community.widget.AutoFitTextureView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class CameraRecorder {

    String tag = CameraRecorder.class.getSimpleName();
    /**
     * Created eagerly at class load; with the private constructor this is the only instance, so
     * every caller shares the camera state below.
     */
    private static CameraRecorder INSTANCE = new CameraRecorder();
    /**
     * Maps display rotation to degrees; used only by getJpegOrientation.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Orientation hints for setUpMediaRecorder: the PORTRAIT table is used when the sensor reports
     * 90 degrees and the REVERSE table when it reports 270.
     */
    private static final SparseIntArray ORIENTATIONS_PORTRAIT = new SparseIntArray();
    private static final SparseIntArray ORIENTATIONS_REVERSE = new SparseIntArray();

    static {
        ORIENTATIONS_PORTRAIT.append(Surface.ROTATION_0, 90);
        ORIENTATIONS_PORTRAIT.append(Surface.ROTATION_90, 0);
        ORIENTATIONS_PORTRAIT.append(Surface.ROTATION_180, 270);
        ORIENTATIONS_PORTRAIT.append(Surface.ROTATION_270, 180);
    }

    static {
        ORIENTATIONS_REVERSE.append(Surface.ROTATION_0, 270);
        ORIENTATIONS_REVERSE.append(Surface.ROTATION_90, 180);
        ORIENTATIONS_REVERSE.append(Surface.ROTATION_180, 90);
        ORIENTATIONS_REVERSE.append(Surface.ROTATION_270, 0);
    }

    /**
     * Largest absolute difference between width/height ratios that chooseOptimalSize accepts when
     * no size matches the requested shape exactly.
     */
    private double aspectTolerance = 0.25;
    private String saveDir = StoragePaths.rootDir;

    /**
     * releaseCamera calls MediaRecorder.stop only while this is true; stopRecordingVideo resets it
     * to false.
     */
    boolean isRecordingVideo = false;
    private boolean camera2Supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; //判断SDK版本是否支持Camera2调用
    /**
     * Set to the first listed id by init and toggled by switchCamera; passed to
     * getCameraCharacteristics and openCamera.
     */
    String cameraId;
    Context context;

    CameraManager cameraManager;

    AutoFitTextureView textureView;
    MediaRecorder mediaRecorder;
    private boolean autoFocusSupported;
    private boolean flashSupported;


    CameraDevice cameraDevice;

    /**
     * lockFocus resets this to 0 and runPrecaptureSequence sets it to 2 just before its capture.
     */
    int captureState; //相机的捕捉状态值
    private HandlerThread backgroundThread;

    /**
     * Handler on backgroundThread's looper; camera opening, session creation, the JPEG reader and
     * most capture results are delivered here. Null before openCamera and after
     * stopBackgroundThread.
     */
    Handler backgroundHandler;

    /**
     * Rebuilt by each createCameraPreviewSession; its SCALER_CROP_REGION is copied into still and
     * recording requests so the current zoom carries over, and lockFocus and runPrecaptureSequence
     * add one-shot triggers to it.
     */
    CaptureRequest.Builder previewRequestBuilder;

    /**
     * Repeating request that lockFocus resends after its one-shot capture.
     */
    CaptureRequest previewRequest;
    CameraCaptureSession captureSession;

    /**
     * Both chosen by chooseOptimalSize in setUpCameraOutputs and either may be null when no size
     * fits; previewSize sizes the texture buffer and transform, videoSize the recorder and the
     * texture during recording.
     */
    private Size videoSize;
    private Size previewSize;

    /**
     * Boxed value read from the camera characteristics; getJpegOrientation and setUpMediaRecorder
     * unbox it, so setUpCameraOutputs must have run first.
     */
    private Integer sensorOrientation;

    private String outputFilePath;

    /**
     * Read once in init and never refreshed, so a later device rotation does not change the JPEG
     * orientation, recorder hint or preview transform.
     */
    private int displayRotation;

    private WindowManager windowManager;

    /**
     * captureImageReader holds one JPEG at the largest still size and feeds PhotoSaver;
     * videoFrameReader holds up to two YUV frames at preview size and is created only while a
     * recording session is being set up.
     */
    private ImageReader captureImageReader;
    private ImageReader videoFrameReader;

    private CameraSession touchCallback;
    /**
     * Receives the saved file path from stopRecordingVideo(true); assigned in
     * setRecordingCallback.
     */
    CameraErrorListener recordCallback;

    CameraCaptureSession.CaptureCallback captureCallback = new CaptureStateCallback(this); //相机预览捕捉的回调

    private ImageReader.OnImageAvailableListener onImageAvailableListener = new PhotoSaver(this);

    private CameraDevice.StateCallback stateCallback = new CameraDeviceCallback(this); //相机状态回调

    private CameraCaptureSession.StateCallback sessionStateCallback = new CaptureSessionCallback(this); //相机捕捉session状态回调


    private TextureView.SurfaceTextureListener surfaceTextureListener = new PreviewTextureListener(this);


    public static CameraRecorder getInstance() {
        return INSTANCE;
    }

    private CameraRecorder() {
    }

    /**
     * 设置自动控制模式
     */
    private void applyControlMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
    }

    /**
     * 开启自动聚焦模式
     */
    final void applyAutoFocus(CaptureRequest.Builder captureBuilder) {
        if (autoFocusSupported) {
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        }
    }

    /**
     * 设置曝光编辑模式
     */
    final void applyAeMode(CaptureRequest.Builder captureBuilder) {

        if (flashSupported) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        }
    }

    /**
     * Adds the table value for the display rotation, the sensor orientation and 270, wrapped into
     * 0 to 359. Example: ROTATION_0 (table 90) with a 90-degree sensor gives (90 + 90 + 270) % 360
     * = 90; ROTATION_90 (table 0) with a 270-degree sensor gives (0 + 270 + 270) % 360 = 180.
     */
    private int getJpegOrientation(int rotation) {
        // 根据屏幕旋转和传感器方向计算JPEG方向
        return (ORIENTATIONS.get(rotation) + sensorOrientation + 270) % 360;
    }


    /**
     * 取消自动聚焦触发并恢复预览
     */
    final void lockFocus() {
        try {
            //重置自动聚焦状态
            if (autoFocusSupported) {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            }

            applyAeMode(previewRequestBuilder);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);

            captureState = 0; //回到预览状态，重新开始重复预览请求
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新预览
     */
    final void updatePreview(CaptureRequest.Builder builder) {
        if (cameraDevice == null) {
            return;
        }

        try {
            applyControlMode(builder);
            captureSession.setRepeatingRequest(builder.build(), null, backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择与指定宽高比例相同或相近的最大输出尺寸。
     *
     * @return The chosen {@code Size}, or null if none fits
     */
    private Size chooseOptimalSize(Size[] choices, int width, int height) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> big = new ArrayList<>();
        for (Size option : choices) {
            // Example: for a 1000x500 target, 2000x1000 passes (2.0 on both axes) but 1920x1080
            // does not.
            if ((option.getWidth() * 1.0 / width) == (option.getHeight() * 1.0 / height)) {
                bigEnough.add(option);
            }
        }
        if (!bigEnough.isEmpty()) {
            return Collections.max(bigEnough, new SizeAreaComparator());
        } else {
            double outputAspectSelect = 0;
            double outputAspect = width * 1.0 / height;
            for (Size option : choices) {
                double currentAspect = option.getWidth() * 1.0 / option.getHeight();
                double fixTolerance = Math.abs(currentAspect - outputAspect);
                // Later qualifying sizes overwrite earlier ones, so the last match in array order
                // decides the aspect. Example: target 1920x1088 (1.765) and option 1920x1080
                // (1.778) differ by 0.013 and qualify, while 1600x1200 (1.333) is rejected. With
                // no match the aspect stays 0, no size equals it, and null is returned.
                if (option.getHeight() > 500 && fixTolerance <= aspectTolerance) {
                    outputAspectSelect = currentAspect;
                }
            }
            for (Size option : choices) {
                if ((option.getWidth() * 1.0 / option.getHeight()) == outputAspectSelect) {
                    big.add(option);
                }
            }
            if (!big.isEmpty()) {
                return Collections.max(big, new SizeAreaComparator());
            } else {
                return null;
            }
        }
    }


    /**
     * 配置录像会话，开始录制视频。
     */
    public void startRecordingVideo() {
        if (!camera2Supported)
            return;
        clearVideoPath();
        if (null == cameraDevice || !textureView.isAvailable() || null == previewSize) {
            return;
        }
        try {
            closePreviewSession();
            setUpMediaRecorder();
            if (mediaRecorder == null) {
                clearVideoPath();
                createCameraPreviewSession();
                return;
            }
            //接收来自surface的二维图像。
            setUpImageReader();
            //获取一个由系统提供的图像流,通过设置的压缩比例预览等。
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // While recording the texture buffer takes the video size rather than the preview
            // size.
            texture.setDefaultBufferSize(videoSize.getWidth(), videoSize.getHeight());
            // This local builder shadows the field; TEMPLATE_RECORD targets all three surfaces
            // below, and each must also be in the session's surface list.
            CaptureRequest.Builder previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            // Set up Surface for the camera preview
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            previewRequestBuilder.addTarget(previewSurface);
            // Set up Surface for the image Reader
            surfaces.add(videoFrameReader.getSurface());
            previewRequestBuilder.addTarget(videoFrameReader.getSurface());
            // Set up Surface for the MediaRecorder
            Surface recorderSurface = mediaRecorder.getSurface();
            previewRequestBuilder.addTarget(recorderSurface);
            surfaces.add(recorderSurface);

            // The crop region is read from the preview session's field builder, so zoom applied
            // during preview carries into the recording.
            Rect zoom = this.previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION); //指定应用输出流的时候crop或者降采样。

            if (zoom != null) {
                previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
            }


            cameraDevice.createCaptureSession(surfaces, new PreviewSessionCallback(this, previewRequestBuilder), backgroundHandler);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机释放
     */
    public void releaseCamera() {
        if (!camera2Supported)
            return;
        try {
            if (mediaRecorder != null) {
                if (isRecordingVideo) {
                    mediaRecorder.stop();
                }
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
            closePreviewSession();
            if (cameraDevice != null) {
                cameraDevice.close();
            }
            if (videoFrameReader != null) {
                videoFrameReader.close();
                videoFrameReader = null;
            }
            if (captureImageReader != null) {
                captureImageReader.close();
                captureImageReader = null;
            }
            stopBackgroundThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍摄照片
     */
    final void captureStillPicture() {
        try {
            if (null == context || null == cameraDevice) {
                return;
            }
            // 使用静态图片（抓拍模式），通过onImageAvailableListener回调处理图片
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(captureImageReader.getSurface());
            // Use the same AE and AF modes as the preview.
            applyAutoFocus(captureBuilder);
            applyAeMode(captureBuilder);

            Rect zoom = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (zoom != null) {
                captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
            }

            // Orientation
            int rotation = displayRotation;
            int orietation = getJpegOrientation(rotation);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, orietation);

            CameraCaptureSession.CaptureCallback CaptureCallback = new CaptureCompletedCallback(this);

            captureSession.stopRepeating();
            captureSession.abortCaptures();
            captureSession.capture(captureBuilder.build(), CaptureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按预览尺寸创建YUV图像读取器
     */
    private void setUpImageReader() {
        if (videoFrameReader != null) {
            videoFrameReader.close();
        }
        videoFrameReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        videoFrameReader.setOnImageAvailableListener(new VideoFrameListener(this), null);
    }

    /**
     * 设置输出视频的基本参数
     */
    private void setUpMediaRecorder() {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            // 设置输入和输出
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            String videoFileName = UUID.randomUUID() + ".mp4";
            File file = new File(StoragePaths.recordVideoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            outputFilePath = StoragePaths.recordVideoDir + File.separator + videoFileName;
            File videoFile = new File(outputFilePath);
            Log.e(tag, videoFile.getAbsolutePath());
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoFrameRate(30);
            // Only 90 and 270 degree sensors get an orientation hint; any other value leaves it
            // unset. Example: a 90-degree sensor at ROTATION_0 gets 90, a 270-degree sensor at
            // ROTATION_0 gets 270.
            switch (sensorOrientation) {
                case 90:
                    mediaRecorder.setOrientationHint(ORIENTATIONS_PORTRAIT.get(displayRotation));
                    break;
                case 270:
                    mediaRecorder.setOrientationHint(ORIENTATIONS_REVERSE.get(displayRotation));
                    break;
            }
            // Must come after all setters. A failure anywhere here is logged and releases the
            // recorder, leaving it null.
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Starts a background thread and its {@link Handler}.
     * 创建后台线程，并监听启动
     *
     */
    private void startBackgroundThread() {
        if (!camera2Supported)
            return;
        backgroundThread = new HandlerThread(CameraRecorder.class.getSimpleName());
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Stops the background thread and its {@link Handler}.
     * 停止后台线程，并取消监听启动
     */
    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Orders sizes by pixel area, e.g. 1920x1080 (2,073,600) ranks above 1280x720 (921,600); used
     * with Collections.max.
     */
    static class SizeAreaComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * 设置相机输出参数
     */
    private void setUpCameraOutputs(int width, int height) {

        try {
            //获取CameraCharacteristics的对象，该对象的一些相机的特征描述信息
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            //StreamConfigurationMap是封装一个相机的可用输出流格式和传输间隔信息的类。
            StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfigurationMap == null) { //获取StreamConfigurationMap对象失败，则直接返回
                return;
            }
            // For still image captures, we use the largest available size.
            Size largest = Collections.max(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)), new SizeAreaComparator()); //通过size集合类获取可用I/O数据流格式中最大尺寸的分辨率
            captureImageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
            captureImageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION); //获取相机传感器的方向信息
            boolean swappedDimensions = false;
            // A swap is needed when display rotation and sensor orientation are a quarter turn
            // apart, so the view size is compared in the sensor's axes. Example: ROTATION_0 with a
            // 90-degree sensor turns a 1080x1920 view into a 1920x1080 target.
            switch (displayRotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (sensorOrientation == 90 || sensorOrientation == 270) {
                        swappedDimensions = true;
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    if (sensorOrientation == 0 || sensorOrientation == 180) {
                        swappedDimensions = true;
                    }
                    break;
                default:
                    Log.e(tag, "Display rotation is invalid: " + displayRotation);
            }
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            int rotatedPreviewWidth = width;
            int rotatedPreviewHeight = height;
            int maxPreviewWidth = displaySize.x;
            int maxPreviewHeight = displaySize.y;
            if (swappedDimensions) {
                rotatedPreviewWidth = height;
                rotatedPreviewHeight = width;
                maxPreviewWidth = displaySize.y;
                maxPreviewHeight = displaySize.x;
            }
            previewSize = chooseOptimalSize(
                    streamConfigurationMap.getOutputSizes(SurfaceTexture.class),
                    rotatedPreviewWidth,
                    rotatedPreviewHeight
            );
            videoSize = chooseOptimalSize(
                    streamConfigurationMap.getOutputSizes(MediaRecorder.class),
                    rotatedPreviewWidth,
                    rotatedPreviewHeight
            );
            // In landscape the preview size goes to setAspectRatio; otherwise
            // adjustTextureViewSize rewrites the view's layout params.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            } else {
                adjustTextureViewSize(previewSize);
            }


            Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashSupported = available == null ? false : available;

            int[] afAvailableModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            // A camera listing exactly one AF mode is treated as having no autofocus; any other
            // count, including zero, enables it.
            autoFocusSupported = afAvailableModes.length != 1;

        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据预览尺寸调整TextureView的布局大小
     */
    private void adjustTextureViewSize(Size previewSize) {
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        double maxRatio = width * 1.0 / height;

        double previewSizeRatio = previewSize.getHeight() * 1.0 / previewSize.getWidth();
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
        lp.bottomToBottom = 0;
        lp.topToTop = 0;
        lp.leftToLeft = 0;
        lp.rightToRight = 0;
        if (maxRatio < previewSizeRatio) {
            lp.height = height;
            lp.width = (int) (1.0 * height * previewSize.getHeight() / previewSize.getWidth());
        } else {
            lp.width = width;
            lp.height = (int) (1.0 * width * previewSize.getWidth() / previewSize.getHeight());
        }
        textureView.setLayoutParams(lp);
    }

    /**
     * 获取相机id集合，获取到第一个id，确定操作的相机
     *
     * @param context
     * @param textureView
     * @throws CameraAccessException
     */
    public void init(Context context, AutoFitTextureView textureView) throws CameraAccessException {
        if (!camera2Supported)
            return;
        this.context = context;
        this.textureView = textureView;
        //获取窗体管理器
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        //获取相机管理器
        cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        displayRotation = windowManager.getDefaultDisplay().getRotation(); //返回设备的屏幕旋转方向
        //初始化MeidaRecorder
        mediaRecorder = new MediaRecorder();

        //getCameraIdList方法可以用来返回系统内所有的摄像头的id。
        String[] cameraIdList = cameraManager.getCameraIdList();

        //判断相机ID
        if (cameraIdList.length > 0) {
            cameraId = cameraIdList[0];
        }

    }

    /**
     * 设置录制回调，并在预览可用时打开相机
     */
    public void setRecordingCallback(CameraErrorListener recordCallback) {
        if (!camera2Supported)
            return;
        if (textureView.isAvailable()) {
            Log.e(tag, "isAvailable");
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
        this.recordCallback = recordCallback;
    }

    /**
     * Set by setUpMediaRecorder; null after clearVideoPath, which startRecordingVideo and a
     * discarding stopRecordingVideo call.
     */
    public String getVideoPath() {
        return outputFilePath;
    }

    public void clearVideoPath() {
        outputFilePath = null;
    }

    /**
     * 停止录制视频
     *
     * @param saved true 保存录制的视频，反之则删除
     */
    public void stopRecordingVideo(boolean saved) {
        if (!camera2Supported)
            return;
        // Stop recording
        try {
            isRecordingVideo = false;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.reset();
                mediaRecorder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaRecorder = null;
        }
        // With saved true the path goes to recordCallback, which must already be set, and stays
        // available from getVideoPath, and no preview session is rebuilt here; with false the file
        // is deleted, the recording session is stopped and closed, a fresh preview session is
        // built, and the path is cleared.
        if (saved) {
            //保存当前录制的视频
            recordCallback.onMessage(getVideoPath());
        } else {
            //删除录制的视频
            File videoFile = outputFilePath == null ? null : new File(outputFilePath);
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
            try {
                if (captureSession != null) {
                    captureSession.stopRepeating();
                    captureSession.abortCaptures();
                    captureSession.close();
                    captureSession = null;
                }
                createCameraPreviewSession();
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearVideoPath();
        }
    }

    /**
     * With two or more cameras, moves from id "0" to the second listed id and from any other id to
     * the first, so ids ["0","1"] toggle; with one camera nothing happens. It closes the session,
     * device and JPEG reader and stops the thread, then openCamera restarts the thread and
     * rebuilds outputs for the new id. Requires an open cameraDevice.
     */
    public void switchCamera() throws CameraAccessException {
        if (!camera2Supported)
            return;
        String[] cameraIdList = cameraManager.getCameraIdList();
        if (cameraIdList.length > 1) {
            cameraId = TextUtils.equals(cameraId, "0") ? cameraIdList[1] : cameraIdList[0];
            closePreviewSession();
            cameraDevice.close();
            if (captureImageReader != null) {
                captureImageReader.close();
                captureImageReader = null;
            }
            stopBackgroundThread();
            openCamera(textureView.getWidth(), textureView.getHeight()); //重新初始化相机
        }
    }


    /**
     * 运行预拍摄序列，触发自动曝光。
     */
    final void runPrecaptureSequence() {
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START); //开始预触发序列
            captureState = 2; //相机状态为等待预捕捉

            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the texture view a CameraRequestHelper bound to this recorder as its touch callback,
     * kept in touchCallback.
     */
    final void setupTouchListener() {
        touchCallback = new CameraRequestHelper(this);
        textureView.setTouchCallback(touchCallback);
    }

    /**
     * 关闭当前的预览会话
     */
    private void closePreviewSession() {
        try {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new CameraCaptureSession for camera preview.
     * 创建一个新的相机会话，来预览
     */
    final void createCameraPreviewSession() throws CameraAccessException {
        Log.e("thread", " createCameraPreviewSession  " + Thread.currentThread().getId());
        SurfaceTexture texture = textureView.getSurfaceTexture();
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface previewSurface = new Surface(texture);
        previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        previewRequestBuilder.addTarget(previewSurface); //输出
        cameraDevice.createCaptureSession(Arrays.asList(previewSurface, captureImageReader.getSurface()), sessionStateCallback, backgroundHandler);

    }

    /*
    启动相机
     */
    @SuppressLint("MissingPermission")
    final void openCamera(int width, int height) {
        try {
            startBackgroundThread();
            setUpCameraOutputs(width, height);
            if (previewSize == null) {
                return;
            }
            configureTransform(width, height);
            cameraManager.openCamera(cameraId,
                    stateCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /*
    根据屏幕旋转配置预览的变换矩阵
     */
    final void configureTransform(int viewWidth, int viewHeight) {
        if (null == textureView || null == previewSize || null == context) {
            return;
        }
        Matrix matrix = new Matrix(); //构造单位矩阵
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight); //View的显式区域
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth()); //获取预览size的宽高
        float centerX = viewRect.centerX(); //获取View的中心X坐标
        float centerY = viewRect.centerY(); //获取View的中心Y坐标

        int rotation = displayRotation;

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            //bufferRect中心点坐标 - viewRect中心点坐标
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            //将View区域映射到预览缓冲区域
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Example: a 1920x1080 view with a 1920x1080 preview gives max(1080/1080, 1920/1920) =
            // 1, so no extra scaling.
            float scale = Math.max(
                    (float) viewHeight / previewSize.getHeight(),
                    (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY); //按比例缩放，再按屏幕方向旋转
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        textureView.post(new MatrixApplier(this, matrix));
    }

}
