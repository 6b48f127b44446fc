/*
 * Receives the task-income response on the main thread. Code 1 passes the payload to showIncome,
 * which fills the total and the list; any other code toasts the server's message instead.
 */
package com.melsato.community.ui.task;

import com.melsato.community.entity.TaskIncome;
import com.melsato.community.http.response.mResponse;
import com.melsato.community.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class IncomeLoadConsumer implements Consumer<mResponse<TaskIncome>> {
    IncomeLoadConsumer(TasKIncomeActivity activity) {
        this.activity = activity;
    }

    final TasKIncomeActivity activity;

    @Override
    public void accept(mResponse<TaskIncome> taskIncomeBaseResponse) {
        // A non-1 code arrives here rather than in IncomeErrorConsumer, so doOnError's page
        // step-back does not apply to it.
        if (taskIncomeBaseResponse.getCode() == 1) {
            activity.showIncome(taskIncomeBaseResponse.getData());
        } else {
            ToastUtils.showToast(activity.context, taskIncomeBaseResponse.getMsg());
        }
    }
}
