/*
 * Describes one task with its reward, limits, repeat settings and status, as private fields behind
 * plain getters and setters. TaskListBean holds lists of these for daily and new tasks. No
 * accessor checks or converts anything, so each value reads back exactly as it was set or parsed.
 */
package com.melsato.community.entity;

public class TaskBean {

    /**
     * bonus : 30.0
     * bonus_type : 1
     * count_num : 0
     * count_num1 : 0
     * create_time : 1537589860
     * date : 2018-09
     * daytask_status : 2
     * explicate : 积分可抵扣金币
     * gender : 1
     * id : 8
     * is_limit : 0
     * is_repeat : 0
     * max_random_bonus : 0
     * min_random_bonus : 0
     * number : 0
     * pic : /data/test/xxxx.jpg
     * repeat_type : 0
     * status : 1
     * tag : 0
     * title : 测试每日任务1
     * total_num : 0
     * total_num1 : 0
     * type : 1
     * update_time : 1537589860
     * user_task_id : 0
     */

    private double bonus;
    /**
     * bonus is a double, so fractional rewards fit, while bonus_type is an int code. The sample
     * pairs bonus 30.0 with bonus_type 1.
     */
    private int bonus_type;
    /**
     * count_num, count_num1, total_num and total_num1 are plain ints with no relation enforced
     * between them. A count larger than a total is stored as is.
     */
    private int count_num;
    private int count_num1;
    /**
     * create_time and update_time are ints. The sample 1537589860 fits, but an int tops out at
     * 2147483647, so a later seconds count or any milliseconds value would not.
     */
    private int create_time;
    /**
     * The date is kept as text and never parsed here.
     */
    private String date;
    /**
     * daytask_status matches the key that daily-task entries carry. New-task sample entries use
     * newtask_status instead, and no field here holds that value.
     */
    private int daytask_status;
    private String explicate;
    private int gender;
    private int id;
    /**
     * is_limit and is_repeat are int flags, both 0 in the sample, rather than booleans.
     */
    private int is_limit;
    private int is_repeat;
    /**
     * The random-bonus bounds are ints while bonus is a double, so a random range cannot hold
     * fractional amounts. The sample leaves both bounds at 0.
     */
    private int max_random_bonus;
    private int min_random_bonus;
    private int number;
    private String pic;
    private int repeat_type;
    private int status;
    /**
     * tag is a String because the list sample sends it quoted as text, so compare it as a string,
     * not as a number.
     */
    private String tag;
    private String title;
    private int total_num;
    private int total_num1;
    private int type;
    private int update_time;
    private int user_task_id;

    /**
     * Getters return fields as stored. Unset fields read as 0 or null, the Java defaults.
     */
    public double getBonus() {
        return bonus;
    }

    public int getBonus_type() {
        return bonus_type;
    }

    public int getCount_num() {
        return count_num;
    }

    public int getCount_num1() {
        return count_num1;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDate() {
        return date;
    }

    public int getDaytask_status() {
        return daytask_status;
    }

    public String getExplicate() {
        return explicate;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public int getIs_repeat() {
        return is_repeat;
    }

    public int getMax_random_bonus() {
        return max_random_bonus;
    }

    public int getMin_random_bonus() {
        return min_random_bonus;
    }

    public int getNumber() {
        return number;
    }

    public String getPic() {
        return pic;
    }

    public int getRepeat_type() {
        return repeat_type;
    }

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotal_num1() {
        return total_num1;
    }

    public int getType() {
        return type;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUser_task_id() {
        return user_task_id;
    }

    /**
     * Setters assign directly with no range checks, so negative bonuses or counts are accepted.
     */
    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setBonus_type(int bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }

    public void setCount_num1(int count_num1) {
        this.count_num1 = count_num1;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDaytask_status(int daytask_status) {
        this.daytask_status = daytask_status;
    }

    public void setExplicate(String explicate) {
        this.explicate = explicate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public void setMax_random_bonus(int max_random_bonus) {
        this.max_random_bonus = max_random_bonus;
    }

    public void setMin_random_bonus(int min_random_bonus) {
        this.min_random_bonus = min_random_bonus;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRepeat_type(int repeat_type) {
        this.repeat_type = repeat_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_num1(int total_num1) {
        this.total_num1 = total_num1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUser_task_id(int user_task_id) {
        this.user_task_id = user_task_id;
    }
}
