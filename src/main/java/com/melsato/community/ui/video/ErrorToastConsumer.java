package com.melsato.community.ui.video;

import com.melsato.community.utils.ToastUtils;

import f.a.d.d_2;

class ErrorToastConsumer implements d_2<Throwable> {
    final ShortVideoFragment fragment;

    ErrorToastConsumer(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        // Shows the raw throwable message, which is null for errors created without one.
        ToastUtils.showToast(fragment.getContext(), throwable.getMessage());
    }
}
