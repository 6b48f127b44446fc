/*
 * Holds a user's total task bonus and a list of records, each with a bonus, a task type, a status,
 * a creation-time text and a remark. All of these are private fields behind getters and setters.
 */
package com.melsato.community.entity;

import java.util.List;

public class TaskIncome {

    /**
     * total_bonus : 880.13
     * dayTaskRecord : [{"bonus":"30","task_type":4,"status":2,"create_time":"2018-09-30 13:34:00","remark":"实名认证奖励金币达成"},{"bonus":"100","task_type":4,"status":2,"create_time":"2018-09-02 18:24:10","remark":"绑卡奖励金币达成"},{"bonus":"10","task_type":1,"status":2,"create_time":"2018-09-02 17:19:14","remark":"发布信息金币达成"},{"bonus":"10","task_type":4,"status":2,"create_time":"2018-09-02 17:18:37","remark":"测试实名奖励金币达成"},{"bonus":"30","task_type":1,"status":1,"create_time":"2018-09-02 11:40:28","remark":"发布信息金币达成"}]
     */

    private double total_bonus;
    /**
     * The sample sends each record's bonus as quoted text such as 30, but DayTaskRecordBean stores
     * it as a double. Whatever fills this list must therefore turn the text into a number.
     */
    private List<DayTaskRecordBean> dayTaskRecord;

    public List<DayTaskRecordBean> getDayTaskRecord() {
        return dayTaskRecord;
    }

    /**
     * total_bonus is a double here, so a value like the sample's 880.13 keeps its fraction, unlike
     * the int total in TaskBill.
     */
    public double getTotal_bonus() {
        return total_bonus;
    }

    public void setDayTaskRecord(List<DayTaskRecordBean> dayTaskRecord) {
        this.dayTaskRecord = dayTaskRecord;
    }

    public void setTotal_bonus(double total_bonus) {
        this.total_bonus = total_bonus;
    }

    public static class DayTaskRecordBean {
        /**
         * bonus : 30
         * task_type : 4
         * status : 2
         * create_time : 2018-09-30 13:34:00
         * remark : 实名认证奖励金币达成
         */

        private double bonus;
        private int task_type;
        /**
         * status is an int code; the sample uses 1 and 2, and nothing here maps them to meanings.
         */
        private int status;
        /**
         * create_time is a formatted date-time string here, not a number as in TaskBean. It must
         * be parsed before any time arithmetic.
         */
        private String create_time;
        private String remark;

        public double getBonus() {
            return bonus;
        }

        public int getTask_type() {
            return task_type;
        }

        public int getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        public void setTask_type(int task_type) {
            this.task_type = task_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
