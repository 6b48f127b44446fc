/*
 * Shows a group's QR card with the group's name, id and avatar, plus a QR bitmap that encodes a
 * small JSON description of the group. start packs the Conversation and the verify flag into
 * intent extras, and initView reads them back, so the activity has to be opened through start or
 * with the same extra keys. When the group has no head image, composite avatars in
 * NineGridImageView replace the single avatar image in both the header and the card. The share
 * button opens a bottom dialog whose content GroupQrCodeDialogBinder binds.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.view.NineGridImageView;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.QrCodeUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 群二维码
 */
public class GroupQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_group_headImg)
    ImageView iv_group_headImg;
    @BindView(R.id.iv_group_qrc_headImg)
    ImageView iv_group_qrc_headImg;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupId)
    TextView tvGroupId;
    @BindView(R.id.iv_group_qrcode)
    ImageView iv_group_qrcode;
    @BindView(R.id.tv_shade_prohibit)
    TextView tv_shade_prohibit;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.iv_ngrid_layout)
    NineGridImageView iv_ngrid_layout;
    @BindView(R.id.iv_ngrid_qrc_layout)
    NineGridImageView iv_ngrid_qrc_layout;

    private boolean isShareEnabled = true;
    private String shareUrl = "http://app.example/web/download/android?chInfo=ch_share__chsub_CopyLink";
    private Conversation conversation;
    /**
     * A value of 1 shows the tv_shade_prohibit overlay on the card; any other value hides it.
     */
    private int needVerify;

    private void showShareDialog() {
        // Full-width, wrap-height custom dialog pinned to the bottom of the screen; the binder is
        // given this activity so the dialog's views can call back into it.
        CustomDialog.build(this, R.layout.head_img_dialog_style, new GroupQrCodeDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

    /**
     * initView needs both extras. The conversation goes in through putSerializable, so
     * Conversation has to implement Serializable.
     */
    public static void start(Context context, Conversation mConversation, int isNeedVerify) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("conversation", mConversation);
        bundle.putInt("isNeedVerify", isNeedVerify);
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Precondition: the extras written by start; without them bundle or conversation is null
        // and the lines below fail.
        conversation = (Conversation) bundle.getSerializable("conversation");
        needVerify = bundle.getInt("isNeedVerify");

        if (needVerify == 1) {
            tv_shade_prohibit.setVisibility(View.VISIBLE);
        } else {
            tv_shade_prohibit.setVisibility(View.GONE);
        }
        tvGroupName.setText(conversation.getTargetName());
        // Appending an empty string turns the id into text, so setText never takes the int
        // overload that reads its argument as a string resource id.
        tvGroupId.setText(conversation.getTargetId() + "");
        // One image holder feeds both grids, so the header and the card render the same avatar
        // set.
        GroupQrCodeImageHolder imageHolder = new GroupQrCodeImageHolder(this);
        iv_ngrid_layout.setAdapter(imageHolder);
        iv_ngrid_qrc_layout.setAdapter(imageHolder);
        if (TextUtils.isEmpty(conversation.getTargetHeadImg())) {
            iv_ngrid_layout.setVisibility(View.VISIBLE);
            iv_ngrid_qrc_layout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
            // shift between the two avatar modes.
            iv_group_headImg.setVisibility(View.INVISIBLE);
            iv_group_qrc_headImg.setVisibility(View.INVISIBLE);
            // A 2dp gap between grid cells, converted to pixels for the current screen density.
            iv_ngrid_layout.setGap(DensityUtils.dpToPx(mContext, 2f));
            iv_ngrid_qrc_layout.setGap(DensityUtils.dpToPx(mContext, 2f));
            iv_ngrid_layout.setImagesData(conversation.getTemporaryAvatar());
            iv_ngrid_qrc_layout.setImagesData(conversation.getTemporaryAvatar());
        } else {
            iv_ngrid_layout.setVisibility(View.INVISIBLE);
            iv_ngrid_qrc_layout.setVisibility(View.INVISIBLE);
            iv_group_headImg.setVisibility(View.VISIBLE);
            iv_group_qrc_headImg.setVisibility(View.VISIBLE);
            // The stored head image path is resolved to a full URL by ServerConfig before loading,
            // and the same image fills both the header and the card.
            ImageLoader.loadWithPlaceholder(mContext, ServerConfig.getInstance().resolveUrl(conversation.getTargetHeadImg()), 2131624180, 2131624179, iv_group_headImg, 3);
            ImageLoader.loadWithPlaceholder(mContext, ServerConfig.getInstance().resolveUrl(conversation.getTargetHeadImg()), 2131624180, 2131624179, iv_group_qrc_headImg, 3);
        }

        //生成二维码
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: a group named Fans with id 42 encodes as name Fans, roomId 42 and link set
            // to its head image value. JSONObject drops the link key when that value is null.
            jsonObject.put("name", conversation.getTargetName());
            jsonObject.put("roomId", conversation.getTargetId());
            jsonObject.put("link", conversation.getTargetHeadImg());
        } catch (JSONException e) {
            // If a put fails, the QR code still encodes whatever keys were added before the
            // exception.
            e.printStackTrace();
        }
        Bitmap bitmap = QrCodeUtils.createQrCode(jsonObject.toString(), 600, 600, null);
        iv_group_qrcode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.btnBack, R.id.btnShare})
    public void onClick(View view) {
        // Both ids reach this method through debounced listeners in the view binding, so one tap
        // runs one branch once.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnShare:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void setStatuBar() {
        super.setStatuBar();
        // Content is laid out under the status and navigation bars, and from API 21 both bars are
        // made transparent. The layout therefore has to leave room for the bars itself.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }
}
