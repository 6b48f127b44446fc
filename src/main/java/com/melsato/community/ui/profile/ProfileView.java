/*
 * Callbacks the profile screen receives for upload success and progress.
 */
package com.melsato.community.ui.profile;

import com.melsato.community.base.mvp.MvpView;

public interface ProfileView extends MvpView {

    void onUploadSuccess(String data);

    void onProgress(int progress);
}
