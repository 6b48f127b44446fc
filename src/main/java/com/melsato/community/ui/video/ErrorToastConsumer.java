/*
 * Shows the throwable's message as a toast using the fragment's context. Unlike the presenter
 * error consumers, it needs no ApiException cast and no view check.
 */
package com.melsato.community.ui.video;

import com.melsato.community.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class ErrorToastConsumer implements Consumer<Throwable> {
    final ShortVideoFragment fragment;

    ErrorToastConsumer(ShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.showToast(fragment.getContext(), throwable.getMessage());
    }
}
