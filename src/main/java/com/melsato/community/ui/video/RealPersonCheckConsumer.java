/*
 * Handles the response of a real-person check for ShortVideoFragment, choosing between opening the
 * verification screen and showing a message.
 */
package com.melsato.community.ui.video;

import com.melsato.community.entity.CheckBean;
import com.melsato.community.http.response.mResponse;
import com.melsato.community.ui.set.real.RealPersonActivity;
import com.melsato.community.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class RealPersonCheckConsumer implements Consumer<mResponse<CheckBean>> {
    final ShortVideoFragment fragment;

    RealPersonCheckConsumer(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(mResponse<CheckBean> checkBeanmResponse) {
        // Code 1 opens RealPersonActivity with the response data. Any other code shows the
        // response's msg as a toast instead; for example, code 0 with msg "x" shows the toast "x".
        if (checkBeanmResponse.getCode() == 1) {
            RealPersonActivity.start(fragment.getActivity(), checkBeanmResponse.getData());
        } else {
            ToastUtils.showToast(fragment.getContext(), checkBeanmResponse.getMsg());
        }
    }
}
