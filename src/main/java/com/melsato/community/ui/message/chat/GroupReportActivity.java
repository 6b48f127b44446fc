/*
 * Collects a group report in which the user ticks report types, writes a reason and may attach up
 * to nine images. Report types come from a string array resource. The image picker feeds results
 * back through onActivityResult into imageBeans, and the submit handler checks its inputs before
 * passing the room id, the joined type titles and the reason to the presenter. The GroupQrView
 * callback showQrCode closes the screen.
 */
package com.melsato.community.ui.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.ImageBean;
import com.melsato.community.entity.ReportTypeEntity;
import com.melsato.community.widget.loader.GlideImageLoader;
import com.melsato.community.ui.message.adapter.ReportTypeAdapter;
import com.melsato.community.ui.message.chat.contract.GroupQrPresenter;
import com.melsato.community.ui.message.chat.contract.GroupQrView;
import com.melsato.community.ui.message.chat.presenter.GroupInfoUpdatePresenter;
import com.melsato.community.ui.view.imageshowpickerview.ImageShowPickerView;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.util.ColorDividerDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 群举报
 */
public class GroupReportActivity extends BaseMvpActivity<GroupQrPresenter> implements GroupQrView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.reportTypeRv)
    RecyclerView reportTypeRv;
    @BindView(R.id.pickerView)
    ImageShowPickerView pickerView;
    @BindView(R.id.et_reason)
    EditText et_reason;

    private String roomId;
    /**
     * Every image chosen so far, in selection order; each picker result adds to it and nothing in
     * this class removes entries.
     */
    private List<ImageBean> imageBeans = new ArrayList<>();
    private ReportTypeAdapter reportTypeAdapter;

    private void initPickerView() {
        //设置图片加载器
        pickerView.setImageLoaderInterface(new GlideImageLoader());
        //设置是否展示动画
        pickerView.setShowAnim(true);
        //设置单行显示数量
        pickerView.setOneLineShowNum(3);
        //设置添加图片的数量
        pickerView.setMaxNum(9);
        //设置事件回调
        pickerView.setPickerListener(new GroupReportPickerCallback(this));
        //开启执行
        pickerView.show();

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_report;
    }

    @Override
    protected void initView() {
        initPickerView();
        Bundle bundle = getIntent().getExtras();
        // Precondition: the extras carry roomId, which is sent unchanged with the report.
        roomId = bundle.getString("roomId");
        reportTypeRv.setLayoutManager(new LinearLayoutManager(this));
        reportTypeRv.addItemDecoration(new ColorDividerDecoration(GroupReportActivity.this,
                2131165357,
                2131165384,
                2131099814)
        );

        List<ReportTypeEntity> mData = new ArrayList<>();
        String[] reportTypeList = getResources().getStringArray(R.array.report_item);
        // Index 0 of the array is skipped, and each later title is paired with its index plus one,
        // because reportTypeList[i] is read before ++i runs. A four-entry array therefore yields
        // the titles at indexes 1, 2 and 3 with ids 2, 3 and 4.
        for (int i = 1; i < reportTypeList.length; ) {
            // The increment inside the call is the loop's only step; without it the loop never
            // ends.
            mData.add(new ReportTypeEntity(reportTypeList[i], ++i));
        }
        reportTypeAdapter = new ReportTypeAdapter(mData);
        reportTypeRv.setAdapter(reportTypeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed selections are ignored and leave imageBeans as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 188 is handled. Each selection is appended to imageBeans, so it
                // holds every selected image.
                case PictureConfig.CHOOSE_REQUEST:
                    List<ImageBean> newBeans = new ArrayList<>();
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item's MIME type is checked; when it is an image, the whole
                    // batch is accepted.
                    if (selectList.size() > 0 && PictureMimeType.isHasImage(selectList.get(0)
                            .getMimeType())) {
                        // 设置选择的图片
                        for (LocalMedia media : selectList) {
                            String mPath = media.getPath();
                            // Content URIs are replaced by the media's real path so that ImageBean
                            // holds a file-system path.
                            if (mPath.startsWith("content://")) {
                                mPath = media.getRealPath();
                            }
                            newBeans.add(new ImageBean(mPath));
                            File file = new File(mPath);
                        }
                        // New images go both to the activity's list and to the picker view, which
                        // keeps the two in step.
                        imageBeans.addAll(newBeans);
                        pickerView.addData(newBeans);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        List<String> selectedTitles = reportTypeAdapter.getSelectedTitles();
        // A report type is checked first and then the reason; the first check that fails shows a
        // toast and stops the submit.
        if (selectedTitles.size() == 0) {
            ToastUtils.showShort("请选择举报类型");
            return;
        }
        String reason = et_reason.getText().toString().trim();
        // Length is counted after trimming and must be 10 to 200 inclusive, so a reason with 9
        // visible characters is rejected even with surrounding spaces, while 10 is accepted.
        if (!(reason.length() >= 10 && reason.length() <= 200)) {
            ToastUtils.showShort("原因描述不能为空且长度为10到200之间");
            return;
        }

        String imgPath = "";
        for (int i = 0; i < imageBeans.size(); i++) {
            ImageBean imageBean = imageBeans.get(i);
            if ("".equals(imgPath)) {
                imgPath = imageBean.setImageShowPickerUrl();
            } else {
                imgPath += "," + imageBean.setImageShowPickerUrl();
            }
        }
        String mText = "";
        // Titles are joined with commas and no trailing separator, so A and B become A,B, which is
        // sent as type.
        for (int i = 0; i < selectedTitles.size(); i++) {
            Log.e("----", selectedTitles.get(i));
            if ("".equals(mText)) {
                mText = selectedTitles.get(i);
            } else {
                mText += "," + selectedTitles.get(i);
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("type", mText);
        params.put("desc", reason);
        presenter.reportGroup(UserPrefs.getToken(mContext), params);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showQrCode() {
        showToast("举报成功");
        finish();
    }

    @Override
    protected GroupQrPresenter createPresenter() {
        return new GroupInfoUpdatePresenter();
    }

    @Override
    public void hideLoading() {

    }

    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }
}
