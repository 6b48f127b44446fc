/*
 * Pairs a user id with an int role; the no-argument form leaves both at 0 for setters to fill, and
 * the two-argument form sets both at once.
 */
package com.melsato.community.entity.message;

public class GroupCreateMemberBean {
    private int role;
    private long userId;

    public GroupCreateMemberBean() {
    }

    public int getRole() {
        return this.role;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public GroupCreateMemberBean(long userId, int role) {
        this.userId = userId;
        this.role = role;
    }
}
