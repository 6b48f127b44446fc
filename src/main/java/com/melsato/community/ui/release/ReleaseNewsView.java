/*
 * View callbacks the release presenter drives: circle types loaded, raw upload response text, and
 * upload progress.
 */
package com.melsato.community.ui.release;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CircleType;

import java.util.List;

public interface ReleaseNewsView extends MvpView {
    void showCircleTypes(List<CircleType> circleTypes);

    void showUploadResult(String response);

    void onProgress(int progress);
}
