/*
 * Grid picker for images on external storage, opened for a result through start. initView reads
 * how many images the caller already holds ("num") and the limit ("max"), builds a three-column
 * adapter over images, and calls photoTask. photoTask checks the read permission through
 * EasyPermissions and, when access is granted and storage is mounted, runs LoadImagesTask to fill
 * the grid from MediaStore. Taps pass through ItemClickListener into selectedImages, and the
 * adapter reads that list to draw each mask. The complete menu item returns the chosen paths in
 * the "list" extra with RESULT_OK, while preview opens them in ImageDialog.
 */
package com.melsato.community.ui.imge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.ui.imge.dialog.ImageDialog;
import com.melsato.community.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectImageActivity extends BaseViewActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Package-visible so ItemClickListener can read the tapped path by its adapter position.
     */
    List<Object> images;
    /**
     * Chosen paths in tap order; contains and remove match Strings by equals, so a path is found
     * by value.
     */
    List<Object> selectedImages;
    ImageAdapter adapter;
    private View permissionEmptyView;
    private View noPhotoEmptyView;
    /**
     * Filled from the "num" and "max" extras, both defaulting to 0; with max 0, the check 0 + 0 >=
     * 0 refuses every new pick.
     */
    int selectedCount = 0;
    int maxCount = 0;


    private boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        images = new ArrayList<>();
        selectedImages = new ArrayList<>();
        selectedCount = getIntent().getIntExtra("num", 0);
        maxCount = getIntent().getIntExtra("max", 0);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(images);
        adapter.setOnItemClickListener(new ItemClickListener(this));

        rv.setAdapter(adapter);

        // Both empty views are built up front and swapped in with setEmptyView as the permission
        // and load results arrive.
        permissionEmptyView = ViewUtils.createEmptyView(this, rv,
                "您当前禁止应用读取您的相册权限，请授权后点击重试",
                new RetryClickListener(this));
        noPhotoEmptyView = ViewUtils.createEmptyView(this, rv, "您当前的相册没有图片", null);

        photoTask();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_image_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.select_image_menu_complete:
                Intent intent = new Intent();
                // The cast relies on the runtime list being an ArrayList, which is Serializable;
                // the caller receives path strings in selection order.
                intent.putExtra("list", (Serializable) selectedImages);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.select_image_menu_preview:
                if (selectedImages.size() > 0)
                    ImageDialog.show(SelectImageActivity.this, selectedImages, 2, 0);
                else showSnackbar("请选择至少一张图片进行预览");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted/onPermissionsDenied
        // and re-run the @AfterPermissionGranted(103) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 103 must match here, in the request below, and in onPermissionsGranted and
     * onPermissionsDenied.
     */
    @AfterPermissionGranted(103)
    public void photoTask() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // When storage is not mounted, the grid shows the no-photo view instead of loading.
            if (isExternalStorageMounted()) {
                new LoadImagesTask().execute();
            } else {
                adapter.setEmptyView(noPhotoEmptyView);
            }
        } else {
            // EasyPermissions shows the rationale first if the user declined before, then asks the
            // system; the answer comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this,
                    "应用需要使用您的读取相册权限",
                    103, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 103) {
            if (isExternalStorageMounted()) {
                new LoadImagesTask().execute();
            } else {
                adapter.setEmptyView(noPhotoEmptyView);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 103) {
            // The retry view stays until photoTask succeeds; the settings dialog leads to the
            // system app settings, where a permission denied for good can still be granted.
            adapter.setEmptyView(permissionEmptyView);

            new AppSettingsDialog.Builder(this)
                    .setTitle("权限通知")
                    .setRationale("应用需要使用您读取相册权限")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .build()
                    .show();
        }
    }

    /**
     * Runs the MediaStore query off the main thread and delivers the paths to onPostExecute on the
     * main thread.
     */
    class LoadImagesTask extends AsyncTask<Void, Void, List<Object>> {
        @Override
        protected List<Object> doInBackground(Void... params) {
            // Rows are collected into a separate list; onPostExecute copies them into the list the
            // adapter was built with, so click positions index into it.
            List<Object> result = new ArrayList<>();
            // With no projection or filter, every column of every external image is returned,
            // newest DATE_TAKEN first.
            Cursor cursor = SelectImageActivity.this.getApplicationContext().getContentResolver().query
                    (MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            null,
                            null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC");
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String url = cursor.getString(index);
                result.add(url);

            }
            cursor.close();
            return result;
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            // An empty result still goes through setList, so the grid clears before the no-photo
            // view is shown.
            if(objects.isEmpty()){
                adapter.setList(objects);
                adapter.setEmptyView(noPhotoEmptyView);
            }else{
                adapter.setList(objects);
            }
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("选择图片", true);
    }

    class ImageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public ImageAdapter(List<Object> data) {
            super(R.layout.select_image_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, Object item) {
            // Set on every bind because a recycled cell keeps the previous item's mask visibility.
            if (selectedImages.contains(item)) {
                helper.setVisible(R.id.imageView_mask, true);
            } else {
                helper.setVisible(R.id.imageView_mask, false);
            }
            AppCompatImageView imageView = (AppCompatImageView) helper.getView(R.id.imageView);
            Uri uri = Uri.parse("file://" + item);
            Glide.with(SelectImageActivity.this.context).load(uri).placeholder(R.drawable.holder_loading_image).error(R.drawable.holder_failed_image).into(imageView);
        }
    }


    /**
     * The caller gets the result in onActivityResult under requestCode; num is how many images it
     * already holds and max is the overall limit.
     */
    public static void start(Activity activity, int requestCode, int num, int max) {
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("max", max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.select_image_layout;
    }

}
