/*
 * Presenter contract for the task screen: it requests the task list and the day-task records, each
 * from one parameter string.
 */
package com.melsato.community.ui.task;

import com.melsato.community.base.mvp.MvpPresenter;

public interface TaskPresenter extends MvpPresenter<TaskView> {
    void requestTaskList(String param);

    void requestDayTaskRecords(String param);
}
