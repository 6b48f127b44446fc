/*
 * Binds an image chat row. The side is chosen by sender id, and avatars are loaded as in the other
 * chat providers. The picture path is the first non-empty of the local file, the remote file and
 * the remote thumbnail. resizeImage sets the ImageView's layout size from the width and height
 * stored in the body before the image is loaded, so the bubble already has its final size while
 * the placeholder shows. Landscape and portrait pictures get different width limits, both derived
 * from the screen width.
 */
package com.melsato.community.ui.message.chat2;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.DensityUtils;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.UserPrefs;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ImageMessageProvider extends BaseItemProvider<ChatMessage> {
    private long currentUserId;
    private String peerAvatar;

    public ImageMessageProvider(long currentUserId, String peerAvatar) {
        this.currentUserId = currentUserId;
        this.peerAvatar = peerAvatar;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessage data) {
        if (data.isShowTime()) {
            helper.setVisible(R.id.tv_send_time, true);
            helper.setText(R.id.tv_send_time, DateTimeUtils.formatSmartTime(data.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_send_time, true);
        }
        MessageBodies body = data.getBodies();
        //自己的id
        boolean isSelf = data.getFrom_user().id == currentUserId;
        if (isSelf) {//自己发的消息  右边
            helper.setGone(R.id.cl_left, true);
            helper.setVisible(R.id.cl_right, true);
            ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())),
                    R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_from_avatar), 3);
            ImageView image = helper.getView(R.id.iv_show_image_right);
            // TextUtils.isEmpty treats null and the empty string alike, so each fallback runs when
            // the previous source is absent or blank.
            String imgPath = body.getLocalFilePath();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = body.getFileRemotePath();
            }
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = body.getThumbnailRemotePath();
            }
            // The size is set before loading so the loader draws into a view sized for this
            // message, not one left sized by a recycled row.
            resizeImage(body, image);
            // Unlike the avatars, this path goes to the loader as is, without
            // ServerConfig.resolveUrl.
            ImageLoader.loadWithPlaceholder(getContext(), imgPath, R.mipmap.icon_default_image, R.mipmap.icon_default_image, image, 3);
        } else {//别人发的消息  左边
            helper.setVisible(R.id.cl_left, true);
            helper.setGone(R.id.cl_right, true);
            if (data.getSessionId().contains("group")) {
                helper.setText(R.id.tv_to_uer_nick, data.from_user.getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(data.getFrom_user().getAvatar()),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            } else {
                helper.setGone(R.id.tv_to_uer_nick, true);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(peerAvatar),
                        R.mipmap.default_image, R.mipmap.default_head, (ImageView) helper.getView(R.id.iv_to_avatar), 3);
            }
            ImageView image = helper.getView(R.id.iv_show_image_left);
            resizeImage(body, image);

            String imgPath = body.getLocalFilePath();
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = body.getFileRemotePath();
            }
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = body.getThumbnailRemotePath();
            }
            ImageLoader.loadWithPlaceholder(getContext(), imgPath, R.mipmap.icon_default_image, R.mipmap.icon_default_image, image, 3);
            Log.e("-----图片地址", "图片地址：" + imgPath);
        }
    }

    /**
     * Each resizeImage call overwrites this before comparing against it, so it holds only the
     * limit from the latest call.
     */
    private int maxImageWidth = 360;

    // 按屏幕宽度限制图片显示尺寸
    private void resizeImage(MessageBodies body, ImageView image) {
        int origWidth = DensityUtils.dpToPx(context, body.getImgWidth());
        int origHeight = DensityUtils.dpToPx(context, body.getImgHeight());

        if (origWidth > origHeight) {
            maxImageWidth = ScreenUtils.getScreenWidth(this.context) / 3 + 100;
        } else {
            maxImageWidth = ScreenUtils.getScreenWidth(this.context) / 4;
        }

        if (origWidth > maxImageWidth) {
            // The added 0.5 pushes the result below the limit, where dividing by exactly
            // width/limit would land on it. Height uses the same factor, so the aspect ratio holds
            // up to integer truncation.
            float scale = ((float) origWidth / maxImageWidth) + (float) 0.5;

            origWidth = (int) (origWidth / scale);
            origHeight = (int) (origHeight / scale);
        }

        // The cast requires the ImageView's parent to be a ConstraintLayout; any other parent
        // makes it throw ClassCastException.
        ViewGroup.MarginLayoutParams Params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        Params.width = origWidth;
        Params.height = origHeight;

        // Setting the params back is what requests a layout pass with the new size.
        image.setLayoutParams(Params);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_show_image;
    }
}
