/*
 * Carries a user name with two integer grade values and turns them into a fixed text form.
 */
package com.melsato.community.entity.bean;

public class DanMuBean {
    private int grade;
    private int gradeBg;
    private String userName;

    public int getGrade() {
        return this.grade;
    }

    public int getGradeBg() {
        return this.gradeBg;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeBg(int gradeBg) {
        this.gradeBg = gradeBg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Builds the form DanMuBean{userName='a', grade=3, gradeBg=1}; a null userName is appended
        // as the text null rather than throwing.
        StringBuilder builder = new StringBuilder("DanMuBean{userName='");
        builder.append(this.userName);
        builder.append('\'');
        builder.append(", grade=");
        builder.append(this.grade);
        builder.append(", gradeBg=");
        builder.append(this.gradeBg);
        builder.append('}');
        return builder.toString();
    }
}
