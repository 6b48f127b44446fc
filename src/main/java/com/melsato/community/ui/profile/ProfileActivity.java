/*
 * Edits the signed-in user's profile. The User passed in the start intent fills the text fields,
 * the avatar and a three-column album grid. Each row opens a dialog, picker or editor activity,
 * and its result updates the matching field. The mode field decides where a camera or gallery pick
 * goes: mode 1 loads it as the avatar and uploads it at once, while mode 2 adds it to the album
 * grid and Save sends the edited fields. upload builds a signed request, UploadTask compresses the
 * new images behind a progress dialog, and the presenter sends them. Its callbacks close the
 * dialog, save the shown code to UserPrefs and, in mode 2, finish the screen.
 */
package com.melsato.community.ui.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.DataPickerDialog;
import com.melsato.community.entity.Album;
import com.melsato.community.entity.User;
import com.melsato.community.ui.city.CityPickerActivity;
import com.melsato.community.ui.profile.album.AlbumAdapter;
import com.melsato.community.ui.profile.edit.EditProfileActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.GlideImageLoader;
import com.melsato.community.utils.MediaUtils;
import com.melsato.community.utils.UserPrefs;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhaoss.weixinrecorded.R;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;

import org.json.JSONArray;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

//编辑用户资料
public class ProfileActivity extends BaseMvpActivity<ProfilePresenter> implements
        ProfileView, EasyPermissions.PermissionCallbacks {

    /**
     * Bottom sheet offering camera or gallery. It is built once in initView and shown once the
     * needed permissions are held.
     */
    private BottomSheetDialog photoDialog;
    /**
     * Bottom sheet whose two buttons write a gender label into tvSex. Nothing is sent until Save.
     */
    private BottomSheetDialog sexDialog;

    /**
     * Horizontal 0 to 100 bar shown while UploadTask compresses and the presenter uploads. While
     * it shows, the back key only shows a toast (see onKeyDown).
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_signature)
    AppCompatTextView tvSignature;
    @BindView(R.id.tv_sex)
    AppCompatTextView tvSex;
    @BindView(R.id.tv_birthday)
    AppCompatTextView tvBirthday;
    @BindView(R.id.tv_city)
    AppCompatTextView tvCity;
    /**
     * Holds the app code. Its text is sent as dx_id, and it is written back to UserPrefs after an
     * upload error or a mode 2 success.
     */
    @BindView(R.id.tv_dx_code)
    AppCompatTextView tv_dx_code;

    //多媒体列表
    AlbumAdapter albumAdapter;

    @BindView(R.id.album_recycler_view)
    RecyclerView albumRecyclerView;

    @BindView(R.id.tvLabel)
    AppCompatTextView tvLabel;         //编辑标签

    @BindView(R.id.tag_recycler_view)
    RecyclerView tagRecyclerView;

    //头像
    @BindView(R.id.iv_head_image)
    AppCompatImageView ivHeadImage;
    @BindView(R.id.btnSave)
    AppCompatTextView btnSave;

    /**
     * Profile received from the start intent under the key "data". Only initView reads it.
     */
    private User user;
    private int mode;                    // 1=头像，2=信息
    /**
     * Reread from UserPrefs in onResume, so each upload uses the value read on the last resume.
     */
    private String token;               // 密钥
    /**
     * Set by the camera result, or to the last gallery pick. In mode 1 it is the avatar that gets
     * loaded and uploaded.
     */
    private String imagePath;          // 头像路径
    /**
     * Random name created in openCamera. onActivityResult rebuilds the same external-storage path
     * from it, so it must not change between the two calls.
     */
    private String tempFileName;    // 照相文件名
    /**
     * Rebuilt by each upload call. UploadTask.onPostExecute hands it to the presenter, and a null
     * map stops the send.
     */
    Map<String, RequestBody> uploadParams;  // 请求参数

    //多媒体信息
    List<Album> albums = new ArrayList<>();
    /**
     * Albums the user already had. upload removes these from albums, so only newly added pictures
     * are compressed and sent.
     */
    private ArrayList<Album> originalAlbums = new ArrayList<>();
    /**
     * Passed to upload as its album source. In mode 2 each entry's id goes into the album JSON
     * array.
     */
    ArrayList<Album> avatarAlbums = new ArrayList<>();
    /**
     * Pictures to compress in the current upload. It is cleared and refilled at the start of every
     * upload call.
     */
    ArrayList<Album> uploadAlbums = new ArrayList<>();

    @BindColor(R.color.black)
    protected int black;


    /**
     * Opens the screen for the given user, which initView reads back from the "data" extra. The
     * User must therefore be storable in an Intent extra.
     */
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("data", user);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenterImpl();
    }

    /**
     * 创建头像弹出框
     */
    private void createPhotoDialog() {
        photoDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.view_select_voice_value, null);
        // The layout is shared with the gender sheet: here btn_strong becomes the gallery button
        // and btn_normal the camera button, with their labels replaced.
        Button btnAlbum = view.findViewById(R.id.btn_strong);
        Button btnCamera = view.findViewById(R.id.btn_normal);
        btnCamera.setText("拍照");
        btnAlbum.setText("从相册选择");
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        // Each option dismisses the sheet before opening the camera or gallery, so the sheet is
        // already gone when the picker returns.
        btnCamera.setOnClickListener(v -> {
            photoDialog.dismiss();
            openCamera();
        });
        btnAlbum.setOnClickListener(v -> {
            photoDialog.dismiss();
            openAlbum();
        });
        btnCancel.setOnClickListener(v -> photoDialog.dismiss());
        photoDialog.setCancelable(true);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.setContentView(view);
    }

    /**
     * 创建性别选择框
     */
    private void createSexDialog() {
        sexDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.view_select_voice_value, null);
        // Same layout as the photo sheet, with btn_normal as male and btn_strong as female. The
        // chosen label is what upload later maps to a gender code.
        Button btnMale = view.findViewById(R.id.btn_normal);
        Button btnFemale = view.findViewById(R.id.btn_strong);
        btnMale.setText("帅哥");
        btnFemale.setText("美女");
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnMale.setOnClickListener(v -> {
            sexDialog.dismiss();
            tvSex.setText("男");
        });
        btnFemale.setOnClickListener(v -> {
            sexDialog.dismiss();
            tvSex.setText("女");
        });
        btnCancel.setOnClickListener(v -> sexDialog.dismiss());
        sexDialog.setCancelable(true);
        sexDialog.setCanceledOnTouchOutside(true);
        sexDialog.setContentView(view);
    }

    @SuppressLint("RestrictedApi")
    private void initCloseButton() {
        // Sets the close icon in code. The close button then finishes the screen without saving.
        Drawable dra = androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.ic_close);
        iv_close.setImageDrawable(dra);
        iv_close.setOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        createPhotoDialog();
        createSexDialog();
        //获取数据
        user =  (User) getIntent().getExtras().get("data");
        // A null user means the intent carried no profile, so the screen closes before any field
        // is bound.
        if (null == user){
            showToast("数据错误，请联系管理员！");
            finish();
            return;
        }
        //多媒体信息
        originalAlbums.addAll(user.album);
        // albums starts as a copy of the existing pictures, so the grid shows old and new pictures
        // together. originalAlbums keeps the old set for upload's comparison.
        albums.addAll(originalAlbums);

        //抖讯号
        tv_dx_code.setText(UserPrefs.getUserAppCode(mContext));

        //初始化多媒体列表
        albumAdapter = new AlbumAdapter(albums);
        // Three columns, so the limit of nine pictures fills three rows.
        albumRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        albumRecyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemLongClickListener(new PhotoLongClickListener(ProfileActivity.this));
        albumAdapter.setOnItemClickListener(new PhotoItemClickListener(ProfileActivity.this));

        // Built once here and reused for every upload. Its message switches from compressing to
        // uploading in onPostExecute.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMax(100);
        // Not cancellable, so the user cannot dismiss it mid-upload. Only showError,
        // onUploadSuccess or an aborted post-execute closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("压缩文件中");

        //绑定用戶信息
        bindUser(user);

        initCloseButton();
    }

    //绑定用戶信息
    public void bindUser(User user) {
        // Copies the user's fields into the views and redraws the album grid. albumAdapter must
        // already exist, which is why initView calls this after creating it.
        tvNickName.setText(user.username);
        tvSignature.setText(user.sign);
        tvSex.setText(user.getGender());
        tvBirthday.setText(user.birthday);
        tvCity.setText(user.city);
        com.melsato.community.imageloader.ImageLoader.loadWithPlaceholder(mContext, user.avatar, R.drawable.search_vip, R.drawable.btn_send, ivHeadImage, 3);
        albumAdapter.notifyDataSetChanged();
    }

    @OnClick({
            R.id.iv_head_image, R.id.layout_sex, R.id.layout_birthday, R.id.btnSave, R.id.layout_city,R.id.layout_label, R.id.layout_dx_code,
            R.id.layout_nick_name, R.id.layout_signature, R.id.layout_head_image, R.id.fl_add_photo
    })
    void onClick(View view) {
        // Drops clicks that DateTimeUtils treats as rapid repeats, so a double tap cannot open two
        // editors or start two uploads.
        if (DateTimeUtils.isRapidRepeat()) {
            return;
        }

        switch (view.getId()) {
            case R.id.layout_nick_name:                 //修改昵称
                String nickName = tvNickName.getText().toString().trim();
                // Code 1001 matches the nickname branch of onActivityResult, which runs when
                // resultCode is 1005.
                EditProfileActivity.start(mContext, nickName, 1001);
                break;
            case R.id.layout_signature:                  //修改个性签名
                String signature = tvSignature.getText().toString().trim();
                EditProfileActivity.start(mContext, signature, 1002);
                break;
            case R.id.layout_sex:                  //性别
                sexDialog.show();
                break;
            case R.id.layout_birthday:                  //生日
                DataPickerDialog dataPickerDialog = DataPickerDialog.newInstance();
                // The picker's formatted date goes straight into tvBirthday and is sent as text on
                // Save.
                dataPickerDialog.setCallback((dialog, formatDate) -> tvBirthday.setText(formatDate));
                dataPickerDialog.show(getSupportFragmentManager(), "data");
                break;
            case R.id.layout_city:                      //所在城市
                String cityName = tvCity.getText().toString().trim();
                // The current city is passed in as the starting value.
                CityPickerActivity.start(mContext, cityName);
                break;
            case R.id.layout_dx_code:                   //抖讯号
                View dialogView = View.inflate(mContext, R.layout.view_input_dx_code, null);
                EditText et_dx_code = dialogView.findViewById(R.id.et_dx_code);
                // The stored code is shown only as a hint, so the field starts empty, and empty
                // input is rejected below.
                et_dx_code.setHint(UserPrefs.getUserAppCode(mContext));
                Dialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
                dialog.show();
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
                dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    String content = et_dx_code.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast("抖讯号不能为空");
                        return;
                    }
                    // The new code is only displayed here. It is sent as dx_id on Save and written
                    // to UserPrefs after the upload returns.
                    tv_dx_code.setText(content);
                    dialog.dismiss();
                });
                break;
            case R.id.layout_label:                      //标签编辑
                showToast("敬请期待！");
                break;

            case R.id.iv_head_image:               //头像
            case R.id.layout_head_image:
                // Mode 1 makes the next camera or gallery result replace the avatar and upload it
                // at once.
                mode = 1;
                requestPermission();
                break;

            case R.id.btnSave:                   //保存
                // Save uses mode 2, which sends the text fields and only the newly added album
                // pictures.
                mode = 2;
                upload(token, avatarAlbums);
                break;

            case R.id.fl_add_photo:     //添加照片
                // Only the current count is checked here; the album picker in mode 2 then allows
                // only the picks left up to 9 in total.
                if (albums.size() < 9){
                    // Mode 2 makes picks join the album grid instead of replacing the avatar.
                    mode = 2;
                    requestPermission();
                }else {
                    showToast("最多只能上传9张图片！");
                }

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here rather than by the superclass. While the progress dialog shows it
        // only shows a toast, so an upload in progress cannot be left this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(progressDialog.isShowing()){
                showToast("正在上传文件，请耐心等待！");
            }else{
                onBackPressed();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgress(int progress) {
        // Upload progress from the presenter callback reuses the bar that showed compression
        // progress.
        progressDialog.setProgress(progress);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and it reruns the method annotated with AfterPermissionGranted(100)
        // once all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 100) {
            //有权限的回调方法
            EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        }
        // Opens the photo sheet after a grant, whatever the request code.
        photoDialog.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial under requestCode 100 ends here. If requestCode isn't 100, the rationale
        // request is shown again. Otherwise the user is sent to the app settings dialog.
        if (requestCode == 100 && !EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            return;
        }
        if (requestCode != 100 || !EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String[] strings = perms.toArray(new String[perms.size()]);
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 100, strings);
            builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请授权。");
            builder.setNegativeButtonText("取消");
            builder.setPositiveButtonText("确定");
            EasyPermissions.requestPermissions(builder.build());
            return;
        }
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle("权限通知");
        builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请到设置里面的权限进行授权。");
        builder.setNegativeButton("取消");
        builder.setPositiveButton("确定");
        builder.build().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the token on every resume, so a value changed while the screen was paused is
        // used on the next upload.
        token = UserPrefs.getToken(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies from the camera (1) and the gallery (2) are handled in this
        // block. Editor replies use resultCode 1005 below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The returned intent is not read. The path is rebuilt from tempFileName, matching
                // the file handed to the camera in openCamera.
                imagePath = Environment.getExternalStorageDirectory() + "/" + tempFileName;
                // In mode 2 the photo joins the grid as a new Album with only its picture set. It
                // is not in originalAlbums, so Save uploads it.
                if (mode == 2){
                    Album album = new Album();
                    album.picture = imagePath;
                    albums.add(album);
                    albumAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 2) {
                // Request code 2 matches model.forResult(2) in openAlbum.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String img;
                List<Album> tempAlbums = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    img = media.getPath();
                    if (img.startsWith("content://")) {
                        img = media.getRealPath();
                    }
                    // After the loop imagePath holds the last pick. In mode 1 only one pick is
                    // allowed, so that pick is the new avatar.
                    imagePath = img;
                    Album album = new Album();
                    album.picture = img;
                    tempAlbums.add(album);
                }
                if (mode == 2){
                    albums.addAll(tempAlbums);
                    albumAdapter.notifyDataSetChanged();
                }
            }

            // Mode 1 shows the new avatar at once and starts the upload. In mode 1, upload does
            // not use its album argument.
            if (mode == 1) {
                loadAvatar(imagePath);
                upload(token, avatarAlbums);
            }
        }

        // Editor activities reply with resultCode 1005 and a "content" extra. The request code
        // picks which field to update, and empty content changes nothing.
        if (resultCode == 1005){
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (requestCode == 1001) {
                // Nicknames must be under 11 characters, so 10 is the longest accepted. Anything
                // longer keeps the old name and shows a toast.
                if (content.length() < 11) {
                    tvNickName.setText(content);
                } else {
                    showToast("昵称不能超过11个字");
                }
            } else if (requestCode == 1002) {
                tvSignature.setText(content);
            } else if (requestCode == 1003) {
                // Only the exact labels 男 or 女 are accepted, which matches upload mapping 男 to 1
                // and anything else to 2.
                if (!TextUtils.equals(content, "男") && !TextUtils.equals(content, "女")) {
                    showToast("请填写正确信息");
                } else {
                    tvSex.setText(content);
                }
            } else if (requestCode == 1004) {
                // City text is capped the same way as the nickname, at 10 characters.
                if (content.length() < 11) {
                    tvCity.setText(content);
                } else {
                    showToast("请填写正确信息");
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps a string as a text/plain part. upload uses it for the signed "datas" field.
     */
    public static RequestBody createTextBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }


    /**
     * 压缩待上传的图片，完成后提交上传
     */
    class UploadTask extends AsyncTask<ArrayList<Album>, Integer, List<File>> {

        @Override
        protected List<File> doInBackground(ArrayList<Album>... params) {

            if (params == null || params.length <= 0) {
                return new ArrayList<>();
            }

            int progress;
            List<File> fileList = new ArrayList<>();
            File file;
            for (int i = 0; i < params[0].size(); i++) {
                // Progress is the share of files done before the current one, using integer
                // division. With 3 files, 100/3 is 33, giving 0, 33 and 66. An empty list skips
                // the loop, so there is no division by zero.
                progress = 100/params[0].size() * i;
                publishProgress(progress);
                // Each picture path is compressed, and the path returned is wrapped as the File to
                // send. These are the files the upload callback deletes afterwards.
                file = new File(MediaUtils.compressPhoto((String) params[0].get(i).picture));
                Logger.d(FileUtils.formatFileSize(file.length()));
                fileList.add(file);
            }

            return fileList;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the bar on the UI thread before compression starts in the background.
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values.length > 0) {
                progressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(List<File> files) {
            super.onPostExecute(files);
            btnSave.setEnabled(true);
            // From here the same dialog tracks the network upload, with presenter progress
            // arriving through onProgress.
            progressDialog.setMessage("正在上传文件");
            // A null map, file list or presenter aborts with a toast. An empty file list is still
            // passed to the presenter.
            if (uploadParams == null || files == null || null == presenter){
                progressDialog.dismiss();
                showToast("文件内容不能为空！");
                return;
            }
            presenter.upload(uploadParams, files);
        }
    }

    @Override
    public void showError(int type, String msg) {
        // Any upload error closes the bar and still saves the displayed code to UserPrefs before
        // showing the message.
        progressDialog.dismiss();
        UserPrefs.setUserAppCode(mContext, tv_dx_code.getText().toString());
        showToast(msg);
    }

    @Override
    public void onUploadSuccess(String data) {
        progressDialog.dismiss();
        // Only a profile save closes the screen. An avatar upload keeps it open for further edits.
        if (mode == 2){
            UserPrefs.setUserAppCode(mContext, tv_dx_code.getText().toString());
            finish();
        }
    }

    public void showToast(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Glide-backed loader for XPopup image previews. It shares its simple name with the project's
     * ImageLoader, which is why that one is written fully qualified in this file.
     */
    class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int type, Object path, ImageView imageView) {
            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at its full size.
            com.bumptech.glide.Glide.with(imageView).load(path).apply(new RequestOptions().override(Integer.MIN_VALUE)).into(imageView);
        }

        @Override
        public File getImageFile(Context context, Object path) {

            // Blocks until Glide has the file. Any failure is printed and null is returned.
            try {
                com.bumptech.glide.RequestBuilder<File> builder = com.bumptech.glide.Glide.with(context).asFile();
                builder.load(path);
                Future<File> future = builder.submit();
                return future.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Avatar mode allows one pick; profile mode allows the picks left up to 9 in total.
        int maxSelectNum = 1 == this.mode ? 1 : 9 - albums.size();
        // The gallery shows images only, with no camera tile and with compression on. The result
        // comes back to onActivityResult.
        PictureSelectionModel model = PictureSelector.create(mContext)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
        // For example, with 6 pictures already in the grid in mode 2, up to 3 more can be picked.
        model.maxSelectNum(maxSelectNum);//最多可选数量
        model.isCamera(false);
        model.isCompress(true);
        model.imageEngine(GlideImageLoader.getInstance());//图片加载引擎，显示图片方式
        model.forResult(2);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random name per shot keeps earlier temp photos from being overwritten. The field keeps
        // it for onActivityResult.
        tempFileName = "temp"
                + UUID.randomUUID()
                + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider
                    .getUriForFile(ProfileActivity.this,
                            ProfileActivity.this.getApplicationContext().getPackageName() + ".provider",
                            new File(Environment.getExternalStorageDirectory(), tempFileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), tempFileName)));
        }
        // Request code 1 routes the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    /*****
     * 权限申请
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(100)
    private void requestPermission() {
        // Collects only the permissions still missing. When all three are held, the photo sheet
        // opens right away.
        List<String> permissions = new ArrayList<>();
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        int length = permissions.size();
        if (length > 0) {
            String[] strings = permissions.toArray(new String[length]);
            // Request code 100 ties this request to the AfterPermissionGranted(100) annotation and
            // to the callbacks above.
            PermissionRequest.Builder builder = new PermissionRequest.Builder(this, 100, strings);
            builder.setRationale("本平台需要能提供手机的相机权限以及读取相册的权限，请授权。");
            builder.setNegativeButtonText("取消");
            builder.setPositiveButtonText("确定");
            EasyPermissions.requestPermissions(builder.build());
        } else {
            photoDialog.show();
        }
    }

    /**
     * In mode 2 this sends the edited text fields and the new album pictures; in mode 1 it sends
     * only the avatar at imagePath. UploadTask then compresses the pictures and passes the files
     * and uploadParams to the presenter.
     */
    private void upload(String token, ArrayList<Album> storageVOS) {
        uploadAlbums.clear();
        //请求参数
        RequestBuilder requestBuilder = new RequestBuilder();
        uploadParams = new HashMap<>();
        requestBuilder.put("token", token);

        if (mode == 2){
            //修改信息
            String userName = tvNickName.getText().toString();
            String sign = tvSignature.getText().toString();
            String gender = tvSex.getText().toString();
            String birthday = tvBirthday.getText().toString();
            String city = tvCity.getText().toString();
            String dxCode = tv_dx_code.getText().toString();
            // 男 gives 1, and 女 or an empty field gives 2.
            int genderCode = TextUtils.equals("男", gender) ? 1 : 2;
            requestBuilder.setFunc("update_user_detail");
            requestBuilder.put("username", userName);
            requestBuilder.put("sign", sign);
            requestBuilder.put("gender", genderCode);
            requestBuilder.put("birthday", birthday);
            requestBuilder.put("city", city);
            requestBuilder.put("dx_id", dxCode);
            // Interest tags are sent as an empty string.
            requestBuilder.put("interesttag", "");    //兴趣标签

            //获取待上传的数据
            uploadAlbums.addAll(albums);
            for (int i=0; i<originalAlbums.size(); i++){
                uploadAlbums.remove(originalAlbums.get(i));
            }

            JSONArray photos = new JSONArray();
            // The album array carries the ids from the storageVOS argument. The new pictures
            // travel as files, not here.
            for (Album storage : storageVOS) {
                photos.put(storage.id);
            }
            requestBuilder.put("album", photos);

            String data = requestBuilder.sign();
            uploadParams.put("datas", createTextBody(data));

        }else {

            //修改头像
            requestBuilder.setFunc("update_user_avatar");
            Album temp = new Album();
            temp.picture = imagePath;
            uploadAlbums.add(temp);

            String data = requestBuilder.sign();
            uploadParams.put("datas", createTextBody(data));
            // With no picture path, the signed params are kept but nothing is compressed or sent.
            if (temp.picture == null) {
                return;
            }
        }
        //压缩
        new UploadTask().execute(uploadAlbums);
    }

    /**
     * 加载头像
     *
     * @param path 头像路径
     */
    private void loadAvatar(String path) {
        // Uses the same loader, drawables and last argument as bindUser, so a newly picked avatar
        // is drawn like the loaded one.
        com.melsato.community.imageloader.ImageLoader.loadWithPlaceholder(
                this, path,
                R.drawable.search_vip,
                R.drawable.btn_send,
                ivHeadImage,
                3);
    }



}
