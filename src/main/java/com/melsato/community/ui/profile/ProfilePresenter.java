/*
 * Contract for sending the signed profile form parts and compressed files, with results reported
 * through ProfileView.
 */
package com.melsato.community.ui.profile;

import com.melsato.community.base.mvp.MvpPresenter;

import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {

    void upload(Map<String, RequestBody> params, List<File> files);
}
