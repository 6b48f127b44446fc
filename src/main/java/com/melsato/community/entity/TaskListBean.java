/*
 * Holds task-list data: a new-task status, a progress value, and two lists of TaskBean, one for
 * daily tasks and one for new tasks. Both lists reuse the same TaskBean type, so any field an
 * entry does not carry stays at its default of 0 or null.
 */
package com.melsato.community.entity;

import java.util.List;

public class TaskListBean {

    /**
     * newtask_status : 2
     * progress_bar : 2
     * dayTask : [{"bonus":30,"bonus_type":1,"count_num":0,"count_num1":0,"create_time":1537589860,"date":"2018-09","daytask_status":2,"explicate":"积分可抵扣金币","gender":1,"id":8,"is_limit":0,"is_repeat":0,"max_random_bonus":0,"min_random_bonus":0,"number":0,"pic":"/data/test/xxxx.jpg","repeat_type":0,"status":1,"tag":"0","title":"测试每日任务1","total_num":0,"total_num1":0,"type":1,"update_time":1537589860,"user_task_id":0},{"bonus":10,"bonus_type":2,"count_num":0,"count_num1":0,"create_time":1537589860,"date":"2018-09","daytask_status":2,"explicate":"金币可购买礼物","gender":1,"id":9,"is_limit":0,"is_repeat":0,"max_random_bonus":0,"min_random_bonus":0,"number":0,"pic":"/data/test/xxxx.jpg","repeat_type":0,"status":1,"tag":"0","title":"测试每日任务2","total_num":0,"total_num1":0,"type":2,"update_time":1537589860,"user_task_id":0}]
     * newTask : [{"bonus":30,"bonus_type":1,"count_num":0,"count_num1":0,"create_time":1537589860,"date":"2018-09","explicate":"积分可抵扣金币","gender":1,"id":5,"is_limit":0,"is_repeat":0,"max_random_bonus":0,"min_random_bonus":0,"newtask_status":2,"number":0,"pic":"/data/test/xxxx.jpg","repeat_type":0,"status":1,"tag":"0","title":"测试任务1","total_num":0,"total_num1":0,"type":1,"update_time":1537589860,"user_task_id":0},{"bonus":10,"bonus_type":2,"count_num":0,"count_num1":0,"create_time":1537589860,"date":"2018-09","explicate":"金币可购买礼物","gender":1,"id":6,"is_limit":0,"is_repeat":0,"max_random_bonus":0,"min_random_bonus":0,"newtask_status":2,"number":0,"pic":"/data/test/xxxx.jpg","repeat_type":0,"status":1,"tag":"0","title":"测试任务2","total_num":0,"total_num1":0,"type":2,"update_time":1537589860,"user_task_id":0},{"bonus":10,"bonus_type":2,"count_num":0,"count_num1":0,"create_time":1537589860,"date":"2018-09","explicate":"金币可购买礼物","gender":1,"id":7,"is_limit":0,"is_repeat":0,"max_random_bonus":0,"min_random_bonus":0,"newtask_status":2,"number":0,"pic":"/data/test/xxxx.jpg","repeat_type":0,"status":1,"tag":"0","title":"测试任务3","total_num":0,"total_num1":0,"type":3,"update_time":1537589860,"user_task_id":0}]
     */

    private int newtask_status;
    /**
     * progress_bar is an int, 2 in the sample, and no bound is checked here.
     */
    private int progress_bar;
    private List<TaskBean> dayTask;
    /**
     * New-task entries in the sample carry newtask_status, which TaskBean has no field for, so
     * that per-entry value is not kept. Only this class's own newtask_status holds such a value.
     */
    private List<TaskBean> newTask;

    /**
     * Getters return the stored list references, not copies. Changing a returned list changes this
     * object's list.
     */
    public List<TaskBean> getDayTask() {
        return dayTask;
    }

    public List<TaskBean> getNewTask() {
        return newTask;
    }

    public int getNewtask_status() {
        return newtask_status;
    }

    public int getProgress_bar() {
        return progress_bar;
    }

    /**
     * Setters store the passed list itself. A null argument leaves the field null, and later
     * getters return null.
     */
    public void setDayTask(List<TaskBean> dayTask) {
        this.dayTask = dayTask;
    }

    public void setNewTask(List<TaskBean> newTask) {
        this.newTask = newTask;
    }

    public void setNewtask_status(int newtask_status) {
        this.newtask_status = newtask_status;
    }

    public void setProgress_bar(int progress_bar) {
        this.progress_bar = progress_bar;
    }

}
