/*
 * Shows the message of any error from the task-income request as a toast in the activity's
 * context. The page rollback has already run earlier, in doOnError.
 */
package com.melsato.community.ui.task;

import com.melsato.community.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class IncomeErrorConsumer implements Consumer<Throwable> {
    IncomeErrorConsumer(TasKIncomeActivity activity) {
        this.activity = activity;
    }

    final TasKIncomeActivity activity;

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.showToast(activity.context,throwable.getMessage());
    }
}
