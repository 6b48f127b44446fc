/*
 * View contract for the task screen: the presenter hands it a fetched task list or asks it to
 * reload.
 */
package com.melsato.community.ui.task;

import com.melsato.community.base.mvp.MvpView;
import com.melsato.community.entity.TaskListBean;

public interface TaskView extends MvpView {
    void reloadTaskList();

    void showTaskList(TaskListBean taskList);
}
