/*
 * A debounced click listener that passes each click it accepts on to the target activity's
 * onClick, so the activity handles every bound view in one method.
 */
package com.melsato.community.ui.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskClickListener extends DebouncingOnClickListener {
    final TaskActivity_ViewBinding binding;
    final TaskActivity target;

    TaskClickListener(TaskActivity_ViewBinding taskActivity_ViewBinding, TaskActivity taskActivity) {
        this.binding = taskActivity_ViewBinding;
        this.target = taskActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
