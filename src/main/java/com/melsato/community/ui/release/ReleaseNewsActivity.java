/*
 * Lets the user write a post with text, images or one video, choose a circle and an open type, and
 * then compress the media and pass it to the presenter for upload. initView seeds the media state
 * from the launching intent, and onActivityResult updates it from the media chooser and the
 * open-type screen. publishPost signs the post fields into a text part and starts CompressTask.
 * The fields mediaType, uploadFiles and videoPath are shared by these steps and read again on the
 * task's background thread, so the media mode must be settled before publishing. One
 * ProgressDialog covers compression and then upload, and it is dismissed on success or error.
 */
package com.melsato.community.ui.release;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.LoadingDialog;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.ImageBean;
import com.melsato.community.entity.UploadFiles;
import com.melsato.community.entity.Video;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.location.LocationHelper;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerView;
import com.melsato.community.utils.DurationFormatter;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.MediaUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.VideoFrameUtils;
import com.melsato.community.widget.CustomPopup;
import com.melsato.community.widget.loader.GlideImageLoader;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseNewsActivity extends BaseMvpActivity<ReleaseNewsPresenter> implements ReleaseNewsView {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_publish_dynamic)
    TextView tv_publish_dynamic;
    @BindView(R.id.tv_toolbar_center_title)
    TextView tv_toolbar_center_title;
    @BindView(R.id.pickerView)
    ImageShowPickerView pickerView;
    @BindView(R.id.tfl_type)
    TagFlowLayout tfl_type;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.ctl_video_content)
    ConstraintLayout ctlVideoContent;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_open_type)
    TextView openTypeTv;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Holds the media passed in through the intent's uriList; only the delete-video click clears
     * it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    int mediaType = 0;   //0 文本，1 图片，2视频
    /**
     * Open type sent with the post; it stays 1 unless the open-type screen returns a different
     * position extra.
     */
    private int openType = 1;
    /**
     * -1 means no circle is chosen; publishPost refuses to send until showCircleTypes or a tag
     * click sets a real id.
     */
    private int circleId = -1;
    private ProgressDialog progressDialog;
    /**
     * Multipart text parts for the upload, rebuilt on each publish; it holds only the signed post
     * fields, under the key datas.
     */
    Map<String, okhttp3.RequestBody> uploadParams;
    private String videoPath;
    private long videoDuration;
    /**
     * Image picks append here; a video pick replaces the list, and the delete-video click clears it.
     */
    ArrayList<UploadFiles> uploadFiles = new ArrayList<>();
    private LocationHelper locationHelper;
    /**
     * Reverse-geocoded address sent as the post position; the delete-address click empties it in
     * place, so later publishes send an empty value.
     */
    private StringBuffer position;
    /**
     * Refreshed in onResume, so publishPost uses the token that was current when the screen last
     * came to the front.
     */
    private String token;
    boolean hasMedia;
    /**
     * Only read in this class, when the chooser returns media, to decide whether to restyle the
     * publish button as enabled.
     */
    boolean publishEnabled;

    /**
     * Requests up to 99 circles in ascending order with a signed parameter string; this method
     * fills no view, because the tags are built in showCircleTypes.
     */
    private void fetchCircleList() {
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("squareCircleList");
        builder.put("order", "asc");
        builder.put("limit", "99");
        String sign = builder.sign();
        presenter.getType(sign);
    }

    /**
     * The picker shows at most nine images and forwards its events to a ReleaseImagePickerListener
     * that is given this activity.
     */
    private void initPicker() {
        pickerView.setImageLoaderInterface(new GlideImageLoader());
        pickerView.setShowAnim(true);
        pickerView.setMaxNum(9);
        pickerView.setPickerListener(new ReleaseImagePickerListener(this));
        pickerView.show();
    }

    /**
     * Wraps a string as a text/plain request body, the form used for the signed datas part.
     */
    public static okhttp3.RequestBody createTextBody(String s) {
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), s);
    }

    /**
     * Checks the circle, signs the post fields into uploadParams, then picks the media path by
     * mediaType. Videos of 80 MB or more are refused, and videos above 30 MB only open the
     * compression prompt, whose confirm handling sits in ReleasePopupConfirmListener. Everything
     * else starts CompressTask at once. For a text-only post uploadFiles is empty, so the task
     * returns an empty list, which goes to uploadImages.
     */
    private void publishPost(String token) {
        String content = et_content.getText().toString().trim();
        //必须选择圈子
        if (circleId == -1) {
            showToast("请选择圈子");
            return;
        }

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("createPost");
        builder.put("token", token);
        builder.put("circleid", circleId);
        // The server post type is 1 for a video and 0 for text or images.
        builder.put("poststype", mediaType == 2 ? 1 : 0);
        builder.put("text", content);
        builder.put("open_type", openType);
        builder.put("to_user_ids", "");
        builder.put("position", position);
        String sign = builder.sign();
        Logger.d(sign);
        uploadParams = new HashMap<>();
        // CompressTask's onPostExecute reads uploadParams, so it must be filled before any task
        // starts.
        uploadParams.put("datas", createTextBody(sign));
        if (mediaType == 2) {
            File file = new File(videoPath);
            // 80 * 1024 * 1024 is 83,886,080 bytes, and a file of exactly that size is already
            // refused.
            if (file.length() >= 80 * 1024 * 1024) {
                showToast("视频过大，无法上传。");
                return;
            }
            // Between 30 MB and 80 MB the user sees a prompt instead of compression starting
            // straight away.
            if (file.length() > 30 * 1024 * 1024) {
                String title = getString(R.string.tips);
                String content1 = getString(R.string.video_compress_tips);
                String confirm = getString(R.string.confirm);
                CustomPopup popup = new CustomPopup(mContext, title, content1, R.mipmap.ic_popup_warning, confirm);
                com.lxj.xpopup.XPopup.Builder builder1 = new com.lxj.xpopup.XPopup.Builder(mContext);
                builder1.dismissOnTouchOutside(true);
                builder1.asCustom(popup);
                popup.show();
                popup.setListener(new ReleasePopupConfirmListener(this));
            } else {
                new CompressTask().execute(uploadFiles);
            }
        } else {
            new CompressTask().execute(uploadFiles);
        }


    }

    /**
     * Builds single-choice circle tags and preselects the first one, so circleId holds a real id
     * even if the user never taps a tag; each tag click records the tapped circle's id.
     */
    @Override
    public void showCircleTypes(List<CircleType> list) {


        CircleTypeAdapter adapter = new CircleTypeAdapter(this, list);
        tfl_type.setAdapter(adapter);
        tfl_type.setMaxSelectCount(1);
        tfl_type.setOnTagClickListener((view, position, parent) -> {
            circleId = list.get(position).id;
            Log.e("----选中", circleId + "");
            return false;
        });
        //默认选中第一个圈子
        tfl_type.getAdapter().setSelectedList(0);
        circleId = list.get(0).id;

    }

    /**
     * Sets up the location, the progress dialog and the media mode from the intent, then the text
     * watcher, user header, picker and circle request. A non-empty path extra puts the screen in
     * video mode. A uriList extra adds its items to uploadFiles; a single item whose name ends in
     * mp4, in any case, also switches to video mode, and otherwise the screen is in images mode.
     */
    @Override
    protected void initView() {
        locationHelper = new LocationHelper(mContext);
        Location location = locationHelper.getLastKnownLocation();
        position = locationHelper.reverseGeocode(location);
        tv_address.setText(position);
        tv_toolbar_center_title.setText("发帖子");
        progressDialog = new ProgressDialog(mContext);
        // Progress runs out of 100, matching the percentages CompressTask publishes, and the user
        // cannot cancel the dialog.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("压缩文件中");
        videoPath = getIntent().getStringExtra("path");
        // Only a non-empty path counts as a video, and that video becomes the first upload file.
        if (!"".equals(videoPath) && videoPath != null) {
            mediaType = 2;
            hasMedia = true;
            pickerView.setVisibility(View.GONE);
            ctlVideoContent.setVisibility(View.VISIBLE);
            videoDuration = getIntent().getLongExtra("videoDuration", 0);
            tv_duration.setText(DurationFormatter.formatDuration(videoDuration));
            Log.e("----视频地址", videoPath);
            UploadFiles files = new UploadFiles();
            files.path = videoPath;
            uploadFiles.add(files);
            ImageLoader.loadWithPlaceholder(mContext, videoPath, R.mipmap.img_bg_load, R.mipmap.img_bg_error, ivVideoCover, 3);
        }
        ArrayList<LocalMedia> uriList = getIntent().getParcelableArrayListExtra("uriList");
        if (uriList != null && uriList.size() > 0) {
            selectedMedia.addAll(uriList);
            hasMedia = true;
            List<ImageBean> imageUrl = new ArrayList<>();
            String photoPath;
            for (LocalMedia media : selectedMedia) {
                photoPath = media.getPath();
                //content:// 地址时改用另一路径
                if (photoPath.startsWith("content://")) {
                    photoPath = media.getRealPath();
                }
                imageUrl.add(new ImageBean(photoPath));
                UploadFiles files = new UploadFiles();
                files.path = photoPath;
                uploadFiles.add(files);
            }
            //设置类型
            if (imageUrl.size() > 1) {
                mediaType = 1;
                pickerView.addData(imageUrl);
            } else {
                File file = new File(imageUrl.get(0).getImageShowPickerUrl());
                String substring = file.getName();


                // With no dot, lastIndexOf gives -1 and the whole name is taken; for clip.MP4 the
                // extension is MP4, which matches.
                int lastIndexOf = substring.lastIndexOf(".");
                String extension = substring.substring(lastIndexOf + 1);
                if (extension.equalsIgnoreCase("mp4")) {
                    // The entry the loop above already added to uploadFiles serves as the video;
                    // only the display and the mode switch.
                    mediaType = 2;
                    hasMedia = true;
                    pickerView.setVisibility(View.GONE);
                    ctlVideoContent.setVisibility(View.VISIBLE);
                    videoPath = imageUrl.get(0).getImageShowPickerUrl();
                    Log.e("----视频地址", imageUrl.get(0).getImageShowPickerUrl());
                    ImageLoader.loadWithPlaceholder(mContext, videoPath, R.mipmap.img_bg_load, R.mipmap.img_bg_error, ivVideoCover, 3);
                } else {
                    mediaType = 1;
                    pickerView.addData(imageUrl);
                }
            }
        }

        et_content.addTextChangedListener(new ReleaseTitleWatcher(this));
        ImageLoader.loadWithPlaceholder(mContext, UserPrefs.getAvatar(mContext), R.mipmap.img_bg_load,
                R.mipmap.img_bg_error, iv_avatar, 3);
        tv_name.setText(UserPrefs.getUserName(mContext));
        initPicker();

        fetchCircleList();
    }

    /**
     * Upload is finished: this closes the shared dialog, tells the user and leaves the screen.
     */
    @Override
    public void showUploadResult(String s) {
        progressDialog.dismiss();
        showToast("上传成功！");
        finish();
    }


    /**
     * Handles two results. Request code 100 with result 200 comes from the open-type screen and
     * carries its label and position. The other comes from the media chooser, where the first
     * item's MIME type picks the mode: images are appended to uploadFiles, while a video replaces
     * it with one entry. An empty selection greys out and disables the publish button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            String pressionStr = data.getStringExtra("pressionStr");
            //设置文字
            openTypeTv.setText(pressionStr);
            // The returned position becomes the open type, or 1 if the extra is missing.
            openType = data.getIntExtra("position", 1);
            Log.e("---openType", openType + "");
        }
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selected = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (selected.size() > 0) {
                hasMedia = true;
                //启用发布按钮
                if (publishEnabled) {
                    tv_publish_dynamic.setTextColor(getResources().getColor(R.color.color_white));
                    tv_publish_dynamic.setBackground(getResources().getDrawable(R.drawable.shape_d34919_bg_selector));
                    tv_publish_dynamic.setClickable(true);
                }
                // path holds the first item's MIME type, and that one item decides the mode for
                // the whole selection.
                String path = selected.get(0).getMimeType();
                if (com.luck.picture.lib.config.PictureMimeType.isHasImage(path)) {
                    mediaType = 1;  //图片
                    pickerView.setVisibility(View.VISIBLE);
                    ctlVideoContent.setVisibility(View.GONE);
                    String photoPath;
                    List<ImageBean> imageUrl = new ArrayList<>();
                    for (LocalMedia media : selected) {
                        photoPath = media.getPath();
                        //content:// 地址时改用另一路径
                        if (photoPath.startsWith("content://")) {
                            photoPath = media.getRealPath();
                        }
                        imageUrl.add(new ImageBean(photoPath));
                        UploadFiles files = new UploadFiles();
                        files.path = photoPath;
                        // Images add to the existing list, so repeated picks build up more upload
                        // files.
                        uploadFiles.add(files);
                    }
                    pickerView.addData(imageUrl);
                } else if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(path)) {
                    mediaType = 2;  //视频
                    pickerView.setVisibility(View.GONE);
                    ctlVideoContent.setVisibility(View.VISIBLE);
                    tv_duration.setText(DurationFormatter.formatDuration(selected.get(0).getDuration()));
                    videoPath = selected.get(0).getPath();
                    //content:// 地址时改用另一路径
                    if (videoPath.startsWith("content://")) {
                        videoPath = selected.get(0).getRealPath();
                    }
                    Log.e("----视频地址", videoPath);
                    // A video replaces any earlier picks, so uploadFiles holds one entry, which
                    // CompressTask turns into a cover plus the video.
                    uploadFiles.clear();
                    UploadFiles files = new UploadFiles();
                    files.path = videoPath;
                    uploadFiles.add(files);
                    ImageLoader.loadWithPlaceholder(mContext, videoPath, R.mipmap.img_bg_load, R.mipmap.img_bg_error, ivVideoCover, 3);
                    selected.size();
                }
            } else {
                hasMedia = false;
                //禁用和变灰发布按钮
                tv_publish_dynamic.setTextColor(getResources().getColor(R.color.color_text_b));
                tv_publish_dynamic.setBackground(getResources().getDrawable(R.drawable.shape_cccccc_bg));
                tv_publish_dynamic.setClickable(false);
            }
        }
    }

    /**
     * One handler for five views: delete video, close, open-type chooser, publish and delete
     * address.
     */
    @OnClick({R.id.iv_close, R.id.iv_del_video, R.id.tv_open_type, R.id.tv_publish_dynamic, R.id.iv_delete})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del_video:
                //清除已选视频
                pickerView.setVisibility(View.VISIBLE);
                ctlVideoContent.setVisibility(View.GONE);
                ivVideoCover.setImageDrawable(null);
                selectedMedia.clear();
                uploadFiles.clear();
                mediaType = 0;
                hasMedia = false;
                tv_publish_dynamic.setTextColor(getResources().getColor(R.color.color_text_b));
                tv_publish_dynamic.setBackground(getResources().getDrawable(R.drawable.shape_cccccc_bg));
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_open_type:

                // Request code 100 matches the open-type branch in onActivityResult.
                startActivityForResult(new Intent(this, DynamicPressionActivity.class), 100);
                break;
            case R.id.tv_publish_dynamic:
                publishPost(token);
                break;
            case R.id.iv_delete:
                tv_address.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
                // Empties the shared position buffer in place, so the next publish sends an empty
                // position.
                position.setLength(0);
                break;
        }

    }

    /**
     * Prepares media off the main thread: images are compressed one by one, and a video yields a
     * cover frame plus the video file, re-encoded if it is large. It reads the activity's
     * mediaType and shows progress in the shared dialog. When it finishes, it passes the files and
     * uploadParams to the presenter.
     */
    class CompressTask extends AsyncTask<ArrayList<UploadFiles>, Integer, List<File>> {
        @Override
        protected List<File> doInBackground(ArrayList<UploadFiles>... lists) {
            List<File> filesImage = new ArrayList<>();
            for (int i = 0; i < lists[0].size(); i++) {
                String compressPath;
                //progress
                int step = 100 / lists[0].size();
                publishProgress(step * i);
                String path = (String) lists[0].get(i).path;
                //如果是视频
                if (mediaType == 2) {
                    Bitmap bitmap = VideoFrameUtils.extractFrame(path);
                    //封面只取一次
                    if (i == 0) {
                        String cache = MediaUtils.saveCompressed(path, bitmap);
                        filesImage.add(new File(cache));
                    }
                    File file = new File(path);
                    Logger.d("压缩前:" + FileUtils.formatSize(file.length()));
                    // Only files over 30 MB are re-encoded, with a bitrate that falls as the size
                    // grows. A 42 MB file is not in (35, 40] MB but is in [40, 45) MB, so it gets
                    // 1280 * 1024 = 1,310,720. Files over 30 MB up to 35 MB keep the 2 * 1024 *
                    // 1024 default, and exactly 40 MB gets 1.5 MB because the first range includes
                    // its upper bound.
                    if (file.length() > 30 * 1024 * 1024) {
                        int bitrate = 2 * 1024 * 1024;
                        if (file.length() > 35 * 1024 * 1024 && file.length() <= 40 * 1024 * 1024) {
                            bitrate = (int) (1.5 * 1024 * 1024);
                        } else if (file.length() >= 40 * 1024 * 1024 && file.length() < 45 * 1024 * 1024) {
                            bitrate = 1280 * 1024;
                        } else if (file.length() >= 45 * 1024 * 1024 && file.length() < 50 * 1024 * 1024) {
                            bitrate = 1223338;
                        } else if (file.length() >= 50 * 1024 * 1024 && file.length() < 60 * 1024 * 1024) {
                            bitrate = 1152 * 1024;
                        } else if (file.length() >= 60 * 1024 * 1024 && file.length() < 80 * 1024 * 1024) {
                            bitrate = 1 * 1024 * 1024;
                        }
                        Logger.d("码率:" + FileUtils.formatSize(bitrate));
                        String trimPath = MediaUtils.trimVideo(path, bitrate,mContext);
                        // An empty result from trimVideo keeps the original path, so the file that
                        // was not re-encoded is used.
                        if (!TextUtils.isEmpty(trimPath)) {
                            path = trimPath;
                        }
                        file = new File(path);
                    }
                    Logger.d("压缩后:" + FileUtils.formatSize(file.length()));
                    filesImage.add(file);
                } else {
                    //如果是图片
                    compressPath = MediaUtils.compressPhoto(path);
                    File file = new File(compressPath);
                    Logger.d(FileUtils.formatSize(file.length()));
                    filesImage.add(file);
                }
            }
            return filesImage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(List<File> filesImage) {
            super.onPostExecute(filesImage);
            // The same dialog stays open and is relabelled for the upload stage; showUploadResult
            // or showError dismisses it.
            progressDialog.setMessage("正在上传文件");
            if (uploadParams == null && filesImage == null) {
                Toast.makeText(mContext, "文件内容不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                if (mediaType == 2) {
                    List<Video> videos = new ArrayList<>();
                    for (int i = 0; i < filesImage.size(); i++) {
                        Video video = new Video();
                        video.file = filesImage.get(i);
                        // The first file is labelled cover and the rest video, matching the order
                        // built in doInBackground.
                        video.value = i == 0 ? "cover" : "video";
                        videos.add(video);
                    }
                    //视频限制在30m
                    File videoType = videos.get(1).file;
                    // After re-encoding, the video must be 30 MB or less; if it is larger, the
                    // prepared files are deleted and the dialog is closed without an upload.
                    if (videoType.length() > 30 * 1024 * 1024) {
                        Toast.makeText(mContext, "视频大小超过限制！", Toast.LENGTH_SHORT).show();
                        MediaUtils.deleteFiles(filesImage);
                        progressDialog.dismiss();
                    } else {
                        presenter.uploadVideos(uploadParams, videos);
                    }
                } else {
                    // Images and text-only posts go here; for a text-only post the file list is
                    // empty.
                    presenter.uploadImages(uploadParams, filesImage);
                }

            }
        }
    }

    /**
     * Forwards upload progress into the dialog that CompressTask left open.
     */
    @Override
    public void onProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_release_news;
    }

    /**
     * Reloads the token each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = UserPrefs.getToken(mContext);
    }

    public void showToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected ReleaseNewsPresenter createPresenter() {
        return new ReleaseNewsPresenterImpl();
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    /**
     * Closes the progress dialog so a failed request does not leave the screen blocked, then shows
     * the message.
     */
    @Override
    public void showError(int errorCode, String msg) {
        progressDialog.dismiss();
        showToast(msg);
    }
}
