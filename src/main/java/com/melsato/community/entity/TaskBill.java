/*
 * Holds an int total bonus and a day-task record list typed as Object, so each element must be
 * cast before use. The sample shows an empty list and a total of 0.
 */
package com.melsato.community.entity;

import java.util.List;

public class TaskBill {

    /**
     * dayTaskRecord : []
     * total_bonus : 0
     */

    private int total_bonus;
    private List<Object> dayTaskRecord;

    public List<Object> getDayTaskRecord() {
        return dayTaskRecord;
    }

    public int getTotal_bonus() {
        return total_bonus;
    }

    public void setDayTaskRecord(List<Object> dayTaskRecord) {
        this.dayTaskRecord = dayTaskRecord;
    }

    public void setTotal_bonus(int total_bonus) {
        this.total_bonus = total_bonus;
    }
}
