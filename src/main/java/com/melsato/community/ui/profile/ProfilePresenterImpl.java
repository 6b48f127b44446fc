/*
 * Sends the profile upload through the shared UploadManager, and skips it when no view is
 * attached. ProfileUploadCallback relays progress and the outcome, and it deletes the sent files.
 */
package com.melsato.community.ui.profile;

import com.melsato.community.api.UploadManager;
import com.melsato.community.base.mvp.BasePresenter;

import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ProfilePresenterImpl extends BasePresenter<ProfileView> implements ProfilePresenter {

    @Override
    public void upload(Map<String, RequestBody> params, List<File> files) {
        if (!isViewAttached()) {
            return;
        }
        UploadManager.getInstance().uploadIndexedFiles(params, files, new ProfileUploadCallback(this, files));
    }
}
