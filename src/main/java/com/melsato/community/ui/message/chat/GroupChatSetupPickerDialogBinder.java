/*
 * Binds a choice dialog with three buttons: pick one image from the gallery, take one with the
 * camera, or cancel. Both picture options build a PictureSelector request with the same settings
 * and start it with CHOOSE_REQUEST, so the activity gets either result under that one request code
 * and must handle it in its result callback. Each button then dismisses the dialog.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import com.melsato.community.utils.GlideImageLoader;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

class GroupChatSetupPickerDialogBinder implements CustomDialog.OnBindView {
    final GroupChatSetupActivity activity;

    GroupChatSetupPickerDialogBinder(GroupChatSetupActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onBind(CustomDialog customDialog, View view) {
        view.findViewById(2131297768).setOnClickListener((v) -> {
            PictureSelectionModel selectionModel = PictureSelector.create(this.activity).openGallery(PictureMimeType.ofImage());
            // isCamera(false) leaves out the camera entry inside the gallery grid.
            selectionModel.isCamera(false);
            // Limits the pick to a single image; the next lines ask for a compressed copy and use
            // Glide to load thumbnails.
            selectionModel.maxSelectNum(1);
            selectionModel.isCompress(true);
            selectionModel.imageEngine(GlideImageLoader.getInstance());
            selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
            customDialog.doDismiss();
        });

        view.findViewById(2131297630).setOnClickListener((v) -> {
            // Same settings as the gallery branch, but openCamera goes straight to capture instead
            // of browsing.
            PictureSelectionModel selectionModel = PictureSelector.create(this.activity).openCamera(PictureMimeType.ofImage());
            selectionModel.isCamera(false);
            selectionModel.maxSelectNum(1);
            selectionModel.isCompress(true);
            selectionModel.imageEngine(GlideImageLoader.getInstance());
            selectionModel.forResult(PictureConfig.CHOOSE_REQUEST);
            customDialog.doDismiss();
        });
        view.findViewById(2131297524).setOnClickListener((v) -> customDialog.doDismiss());
    }
}
