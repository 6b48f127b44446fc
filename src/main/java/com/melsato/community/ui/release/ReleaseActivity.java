/*
 * Composes a post and uploads it. initView builds the photo grid, the circle bottom sheet and the
 * progress dialog, then asks for the circle list, which comes back through showCircleTypes. Picks
 * arrive in onActivityResult and fill uploadFiles; a picked video sets isVideo and shows its cover
 * in place of the grid. The upload click checks the circle, the content and the video size, stores
 * the signed "datas" part in uploadParams and runs UploadTask. Its onPostExecute hands the files
 * and uploadParams to the presenter, and showUploadResult or showError closes the dialog.
 */
package com.melsato.community.ui.release;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.entity.CircleType;
import com.melsato.community.entity.UploadFiles;
import com.melsato.community.entity.Video;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.MediaUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.VideoFrameUtils;
import com.melsato.community.widget.CustomPopup;
import com.melsato.community.utils.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The older post composer (opened from OldMainActivity): text, up to nine photos or one video,
 * and a circle chosen from a bottom sheet. Upload compresses the media in UploadTask and sends it
 * through ReleaseNewsPresenterImpl, like ReleaseNewsActivity.
 */
public class ReleaseActivity extends BaseViewActivity implements ReleaseNewsView {

    @BindView(R.id.recycler_view)
    RecyclerView rv;
    @BindView(R.id.et_text)
    AppCompatEditText etText;
    @BindView(R.id.iv_video_image)
    AppCompatImageView ivVideoImage;
    @BindView(R.id.tv_circle)
    AppCompatTextView tv_circle;

    /**
     * Photos in grid order, or the one video while isVideo is true.
     */
    ArrayList<UploadFiles> uploadFiles = new ArrayList<>();
    /**
     * Reads uploadFiles directly and keeps no copy, so every change to the list must be followed
     * by a notify call.
     */
    PhotoAdapter photoAdapter;
    /**
     * -1 until a circle is picked; upload refuses to start while it stays -1.
     */
    int circleId = -1;
    /**
     * Holds the circle list built in initView and is opened by onClick().
     */
    BottomSheetDialog circlePopup;
    private CircleAdapter circleAdapter;
    /**
     * Set true in onActivityResult when a video is picked; it picks poststype and the branch taken
     * in both doInBackground and onPostExecute.
     */
    private boolean isVideo = false;
    private ReleaseNewsPresenterImpl presenter;
    private ProgressDialog progressDialog;
    /**
     * Built by the upload click before UploadTask starts, because onPostExecute passes it to the
     * presenter.
     */
    private Map<String, okhttp3.RequestBody> uploadParams;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initP() {
        presenter = new ReleaseNewsPresenterImpl();
        // Lets the presenter call back showCircleTypes, onProgress, showUploadResult and
        // showError; onDestroy detaches it.
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        photoAdapter = new PhotoAdapter(this);
        // Three columns, matching the cell height of a third of the width in onCreateViewHolder.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(photoAdapter);
        ivVideoImage.setVisibility(View.GONE);
        ivVideoImage.setOnLongClickListener(new VideoLongClickListener(this));

        // The circle chooser: a tap on a row selects it, its join button opens the circle.
        RecyclerView circleList = new RecyclerView(this);
        circleList.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter = new CircleAdapter();
        // BaseQuickAdapter delivers child clicks only for ids registered here, so a view id left
        // out of this list gets no click.
        circleAdapter.addChildClickViewIds(R.id.rl_root, R.id.tv_join_circle);
        circleAdapter.setOnItemChildClickListener(new CircleChildClickListener(this));
        circleList.setAdapter(circleAdapter);
        circlePopup = new BottomSheetDialog(this);
        circlePopup.setContentView(circleList);
        tv_circle.setText("选择圈子");
        tv_circle.setOnClickListener(v -> onClick());

        progressDialog = new ProgressDialog(this);
        // A maximum of 100 lets the percentages from UploadTask and onProgress be used as they
        // come.
        progressDialog.setMax(100);
        // Not cancelable, so the dialog stays up during compression and upload until
        // showUploadResult or showError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("压缩文件中");

        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("squareCircleList");
        builder.put("order", "asc");
        builder.put("limit", "99");
        // Asks for up to 99 circles in ascending order; sign() turns the builder into the signed
        // string the presenter sends, and the reply fills the chooser through showCircleTypes.
        presenter.getType(builder.sign());
    }

    /**
     * Opens the circle chooser.
     */
    void onClick() {
        circlePopup.show();
    }

    /**
     * Upload: needs a circle, then text or media. A video over 30 MiB asks first (the upload may
     * take long); one of 80 MiB or more is refused.
     */
    @OnClick(R.id.upload)
    void onClick(View view) {
        // Trimming makes input of only whitespace count as empty text.
        String text = etText.getText() == null ? "" : etText.getText().toString().trim();
        if (circleId == -1) {
            showToast("请选择圈子");
            return;
        }
        if (text.isEmpty() && uploadFiles.isEmpty()) {
            showToast("内容不能为空");
            return;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("createPost");
        builder.put("token", UserPrefs.getToken(context));
        // The picked circle's id; the check above means -1 is never sent.
        builder.put("circleid", circleId);
        // 1 marks a video post; 0 covers photos and text alone.
        builder.put("poststype", isVideo ? 1 : 0);
        builder.put("text", text);
        builder.put("open_type", 1);
        builder.put("to_user_ids", "");
        builder.put("position", "");
        uploadParams = new HashMap<>();
        // uploadParams holds only the signed text part at this point; the media files are passed
        // to the presenter separately in onPostExecute.
        uploadParams.put("datas", ReleaseNewsActivity.createTextBody(builder.sign()));
        if (isVideo) {
            // For a video the list holds exactly one entry, because onActivityResult clears the
            // list before adding the video.
            File file = new File((String) uploadFiles.get(0).path);
            // 80 * 1024 * 1024 is 83,886,080 bytes. A file of exactly that size is refused, one
            // byte over 30 MiB asks first, and exactly 30 MiB is uploaded without asking.
            if (file.length() >= 80 * 1024 * 1024) {
                showToast("视频过大，无法上传。");
                return;
            }
            if (file.length() > 30 * 1024 * 1024) {
                CustomPopup popup = new CustomPopup(context, getString(R.string.tips),
                        getString(R.string.video_compress_tips), R.mipmap.ic_popup_warning, getString(R.string.confirm));
                new XPopup.Builder(context).dismissOnTouchOutside(true).asCustom(popup);
                popup.show();
                // The task is not started here; any upload after the warning has to go through
                // ReleaseUploadCallback, which holds this activity.
                popup.setListener(new ReleaseUploadCallback(this));
                return;
            }
        }
        // The task gets the live list, not a copy, and doInBackground reads it on a background
        // thread.
        new UploadTask().execute(uploadFiles);
    }

    /**
     * Picks photos or a video once storage and camera access are granted; EasyPermissions calls
     * this again after a grant (request 110).
     */
    @AfterPermissionGranted(110)
    void requestPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "应用需要使用您的相册和相机权限", 110, perms);
            return;
        }
        // An empty grid allows any media type; after the first pick only images are offered, so a
        // video can only be the first pick. maxSelectNum leaves room up to nine: with 4 photos
        // picked, 5 more can be chosen.
        PictureSelector.create(this)
                .openGallery(uploadFiles.isEmpty() ? PictureMimeType.ofAll() : PictureMimeType.ofImage())
                .maxSelectNum(9 - uploadFiles.size())
                .isCamera(true)
                .imageEngine(GlideImageLoader.getInstance())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the @AfterPermissionGranted(110)
        // method again once access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Picks (request 188): a video replaces the grid with its cover; photos are appended to the
     * grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the grid unchanged.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            String path = media.getPath();
            //content:// 地址时改用另一路径
            if (path.startsWith("content://")) {
                // The size check and the compression build File objects from this path, so they
                // need a file path rather than a content uri.
                path = media.getRealPath();
            }
            UploadFiles files = new UploadFiles();
            files.path = path;
            // A video drops every earlier pick and ends the loop. For a pick of [photo A, video B,
            // photo C], A is added, then B replaces it and C is skipped.
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                uploadFiles.clear();
                uploadFiles.add(files);
                isVideo = true;
                rv.setVisibility(View.GONE);
                ivVideoImage.setVisibility(View.VISIBLE);
                ImageLoader.load(context, path, ivVideoImage, 3);
                break;
            }
            uploadFiles.add(files);
        }
        // Runs for a video as well, so the hidden grid stays in step with the list.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses the picked photos, or takes the video's cover, off the main thread, then hands
     * the files to the presenter. For a video the files are the cover, then the video.
     */
    class UploadTask extends AsyncTask<ArrayList<UploadFiles>, Integer, List<File>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("压缩文件中");
            progressDialog.show();
        }

        @Override
        protected List<File> doInBackground(ArrayList<UploadFiles>... lists) {
            List<File> files = new ArrayList<>();
            int size = lists[0].size();
            for (int i = 0; i < size; i++) {
                // Integer division, so progress climbs in whole steps and stays below 100: with 3
                // files it reports 0, 33 and 66. With no files the loop never runs, so nothing is
                // divided by zero.
                publishProgress(100 / size * i);
                String path = (String) lists[0].get(i).path;
                if (isVideo) {
                    // The cover comes first and the video second; onPostExecute labels the files
                    // by this order.
                    Bitmap cover = VideoFrameUtils.extractFrame(path);
                    files.add(new File(MediaUtils.saveCompressed(path, cover)));
                    files.add(new File(path));
                } else {
                    // One compressed file per photo, in grid order.
                    files.add(new File(MediaUtils.compressPhoto(path)));
                }
            }
            return files;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(List<File> files) {
            super.onPostExecute(files);
            // The dialog stays open; from here on its progress comes from the presenter through
            // onProgress.
            progressDialog.setMessage("正在上传文件");
            if (isVideo) {
                List<Video> videos = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    Video video = new Video();
                    video.file = files.get(i);
                    // Index 0 is the cover added first in doInBackground, and every later index is
                    // the video.
                    video.value = i == 0 ? "cover" : "video";
                    videos.add(video);
                }
                presenter.uploadVideos(uploadParams, videos);
            } else {
                // A post with text only arrives here with an empty list.
                presenter.uploadImages(uploadParams, files);
            }
        }
    }

    /**
     * The photo grid: one cell per picked photo plus a trailing "add" cell while fewer than nine
     * are picked. Each cell view is the ImageView itself.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        final ReleaseActivity activity;

        PhotoAdapter(ReleaseActivity activity) {
            this.activity = activity;
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            PhotoViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // A third of the grid width makes square cells in the three-column grid; before layout
            // the width is 0, so the height falls back to wrap_content.
            int size = parent.getWidth() / 3;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    size > 0 ? size : ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new PhotoViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            // The position one past the last photo is the trailing add cell, which getItemCount
            // adds only while fewer than nine photos are picked.
            if (position == activity.uploadFiles.size()) {
                holder.imageView.setImageResource(R.mipmap.message_edit_meeting_ic_add);
            } else {
                Glide.with(holder.imageView).load(activity.uploadFiles.get(position).path).into(holder.imageView);
            }
            // Each bind installs new listeners holding this position, so the positions stay
            // current after notifyDataSetChanged rebinds the cells.
            holder.imageView.setOnClickListener(new ImageGridClickListener(this, position, holder));
            holder.imageView.setOnLongClickListener(new PhotoLongClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            int size = activity.uploadFiles.size();
            // Eight photos give 9 cells, the eighth photo plus the add cell; nine photos give 9
            // cells with no add cell.
            return size < 9 ? size + 1 : size;
        }
    }

    /**
     * Loads the viewer's images with Glide; the file is Glide's cached copy.
     */
    class PhotoImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            Glide.with(imageView).load(uri).into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object uri) {
            try {
                // Blocks until Glide has a local file; any failure is printed and null is
                // returned.
                return Glide.with(context).asFile().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Rows of the circle chooser (item_release_circle): name, and a button that opens the circle.
     */
    static class CircleAdapter extends BaseQuickAdapter<CircleType, BaseViewHolder> {
        CircleAdapter() {
            super(R.layout.item_release_circle);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleType item) {
            // Only the name is bound here; clicks on the row and on the join button come through
            // the child click ids registered in initView.
            helper.setText(R.id.tv_name, item.circlename);
        }
    }

    @Override
    public void showCircleTypes(List<CircleType> circleTypes) {
        // Replaces the rows with the list from the circle request made in initView.
        circleAdapter.setList(circleTypes);
    }

    @Override
    public void showUploadResult(String response) {
        progressDialog.dismiss();
        showToast("上传成功！");
        // Closes the composer only after a successful upload; on error it stays open with its
        // content.
        finish();
    }

    @Override
    public void onProgress(int progress) {
        // Upload percentage from the presenter, shown on the same dialog that showed compression.
        progressDialog.setProgress(progress);
    }

    /**
     * Presenters call this before a request; it shows the loading dialog.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(int code, String msg) {
        // Dismissing here lets the user change the post and try again, because the dialog cannot
        // be cancelled.
        progressDialog.dismiss();
        showToast(msg);
    }

    private void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this view when the screen is destroyed.
        presenter.detachView();
    }
}
