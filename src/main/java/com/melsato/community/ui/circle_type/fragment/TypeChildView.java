/*
 * Adds to MvpView one callback that receives the loaded circle list and one that receives a join
 * request's success message.
 */
package com.melsato.community.ui.circle_type.fragment;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.CircleType;

import java.util.List;

public interface TypeChildView extends MvpView {

    void showCircleTypes(List<CircleType> listList);
    void onJoinCircleSuccess(String msg);
}
