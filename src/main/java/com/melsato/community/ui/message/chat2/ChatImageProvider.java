/*
 * Binds an image message row. The sender check against userId picks one of two included layouts.
 * Own rows show the stored user avatar, the picture in image1, and either an upload percentage or
 * a done marker. Received rows show the sender's avatar (group) or the fixed peer avatar, plus the
 * picture in image0. Both sides first size the ImageView from the image's recorded width and
 * height through resizeImageView. They then load a local file path if present, else the resolved
 * thumbnail, through Glide as a bitmap with 4dp rounded corners and an error drawable.
 */
package com.melsato.community.ui.message.chat2;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melsato.community.R;
import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MessageBodies;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.ScreenUtils;
import com.melsato.community.utils.UserPrefs;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ChatImageProvider extends BaseItemProvider<ChatMessage> {
    private long userId;
    private String avatarUrl;
    /**
     * Recomputed on each resizeImageView call from the screen width and the image's orientation
     * before it is compared.
     */
    private int maxImageWidth = 360;

    public ChatImageProvider(long userId, String avatarUrl) {
        this.userId = userId;
        this.avatarUrl = avatarUrl;
    }

    /**
     * @return the itemType this provider can handle.
     */
    @Override
    public int getItemViewType() {
        return 3;
    }

    /**
     * @return the layout resource id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_chat_image;
    }

    /**
     * In this method, you can set the item data to the itemview.
     *
     * @param helper BaseViewHolder helper
     */
    @Override
    public void convert(BaseViewHolder helper, ChatMessage msg) {
        if (msg.isShowTime()) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateTimeUtils.formatSmartTime(msg.getCreateTime()));
        } else {
            helper.setGone(R.id.tv_time, true);
        }
        MessageBodies messageBodie = msg.getBodies();
        boolean fromMe = msg.getFrom_user().id == userId;
        if (fromMe) {
            helper.setGone(R.id.include1, true);
            helper.setVisible(R.id.include5, true);
            // The own avatar comes from the stored user preference rather than from the message;
            // the load is skipped when that stored value is empty.
            if (!TextUtils.isEmpty(UserPrefs.getAvatar(getContext()))) {
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(UserPrefs.getAvatar(getContext())), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar0), 3);
            }
            ImageView cimage = (ImageView) helper.getView(R.id.image1);
            // The view is sized from the dimensions recorded in the message body, not from the
            // bitmap that is loaded afterwards.
            resizeImageView(messageBodie, cimage);

            String resultImageUrl;
            String localUrl = messageBodie.getLocalFilePath();

            // A non-empty local file path wins over the server thumbnail, so a picture on the
            // device is shown from disk.
            if (!TextUtils.isEmpty(localUrl)) {
                resultImageUrl = localUrl;
            } else {
                resultImageUrl = ServerConfig.getInstance().resolveUrl(messageBodie.getThumbnailRemotePath());
            }

            // If resolving the thumbnail path yields an empty string, the unresolved path is
            // tried; if that is empty too, no load is started.
            if (TextUtils.isEmpty(resultImageUrl)) {
                resultImageUrl = messageBodie.getThumbnailRemotePath();
            }
            if (!TextUtils.isEmpty(resultImageUrl)) {

                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getContext()).asBitmap();
                requestBuilder.load(resultImageUrl);
                // The corner radius is 4dp converted to pixels for the current screen; the error
                // drawable replaces the picture when loading fails.
                com.bumptech.glide.RequestBuilder operation1 = (com.bumptech.glide.RequestBuilder) requestBuilder.transform(new RoundedCorners(ScreenUtils.dp2px(getContext(), 4.0F)));
                com.bumptech.glide.RequestBuilder operation2 = (com.bumptech.glide.RequestBuilder) operation1.error(R.drawable.bg_chat_bubble_share);
                operation2.into(cimage);
            }
            // While uploading, the progress value is shown with a percent sign, e.g. 42 becomes
            // "42%", and the done marker is hidden; otherwise the reverse.
            if (msg.isUpload()) {
                helper.setVisible(R.id.tv_progressbar1, true);
                helper.setText(R.id.tv_progressbar1, msg.getProgress() + "%");
                helper.setGone(R.id.upload_done, true);
            } else {
                helper.setGone(R.id.tv_progressbar1, true);
                helper.setVisible(R.id.upload_done, true);
            }
        } else {
            helper.setVisible(R.id.include1, true);
            helper.setGone(R.id.include5, true);
            // A session id containing "group" marks a group chat. There the sender's nickname and
            // avatar come from the message; otherwise the nickname label is hidden and the peer
            // avatar passed at construction is used.
            if (msg.getSessionId().contains("group")) {
                helper.setText(R.id.tv_group_nick_name1, msg.from_user.getNickname());
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(msg.getFrom_user().getAvatar()), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            } else {
                helper.setGone(R.id.tv_group_nick_name1, true);
                ImageLoader.loadWithPlaceholder(getContext(), ServerConfig.getInstance().resolveUrl(ServerConfig.getInstance().resolveUrl(avatarUrl)), R.drawable.head_img_loading, R.drawable.head_img_loading_errorr, (ImageView) helper.getView(R.id.iv_avatar1), 3);
            }
            ImageView cimage = (ImageView) helper.getView(R.id.image0);
            // Same source order as the own branch: local file, then the resolved thumbnail, then
            // the raw thumbnail path.
            String url = messageBodie.getLocalFilePath();
            if (TextUtils.isEmpty(url)) {
                url = ServerConfig.getInstance().resolveUrl(messageBodie.getThumbnailRemotePath());
            }
            String resultImageUrl;
            String localUrl = url;
            if (!TextUtils.isEmpty(localUrl)) {
                resultImageUrl = localUrl;
            } else {
                resultImageUrl = messageBodie.getThumbnailRemotePath();
            }
            //在这里设置补丁大小
            resizeImageView(messageBodie, cimage);
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(getContext()).asBitmap();
            requestBuilder.load(resultImageUrl);
            com.bumptech.glide.RequestBuilder operation1 = (com.bumptech.glide.RequestBuilder) requestBuilder.transform(new RoundedCorners(ScreenUtils.dp2px(getContext(), 4.0F)));
            com.bumptech.glide.RequestBuilder operation2 = (com.bumptech.glide.RequestBuilder) operation1.error(R.drawable.bg_chat_bubble_share);
            operation2.into(cimage);
        }
    }

    /**
     * Caps the displayed width by orientation: landscape images (width greater than height) may
     * reach a third of the screen width plus 100, others a quarter, square ones included. Above
     * the cap, both sides are divided by width/cap + 0.5, which keeps the aspect ratio and lands
     * below the cap. On a 1080-wide screen, 800x600 gives cap 460 and scale about 2.24, so
     * 357x267. 600x900 gives cap 270 and scale about 2.72, so 220x330. Images within the cap keep
     * their size.
     */
    private void resizeImageView(MessageBodies messageBodie, ImageView imageView) {
        int w = messageBodie.getImgWidth();
        int h = messageBodie.getImgHeight();
        if (w > h) {
            maxImageWidth = ScreenUtils.getScreenWidth(context) / 3 + 100;
        } else {
            maxImageWidth = ScreenUtils.getScreenWidth(context) / 4;
        }
        if (w > maxImageWidth) {
            float scale = ((float) w / maxImageWidth) + 0.5f;
            w = (int) (w / scale);
            h = (int) (h / scale);
        }
        // The cast needs the ImageView's parent to be a ConstraintLayout; any other parent gives
        // different layout params and the cast throws.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height go through getScaledSize before being applied, so the stored pixel
        // values are not used directly.
        params.width = ScreenUtils.getScaledSize(context, w);
        params.height = ScreenUtils.getScaledSize(context, h);
        imageView.setLayoutParams(params);
    }
}
