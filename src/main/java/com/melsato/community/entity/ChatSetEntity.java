/*
 * Chat setting change holding a type code and either a remark name or a top flag. The constructor
 * used decides which one is filled: the int/boolean form leaves remarkName null, and the
 * int/String form leaves isTop false. Setters can fill the other value later.
 */
package com.melsato.community.entity;

public class ChatSetEntity {
    private int type;//接收类型
    private String remarkName;//修改备注名字，发送类型
    private boolean isTop;//是否置顶

    public ChatSetEntity (int type, boolean isTop) {
        this.type = type;
        this.isTop = isTop;
    }

    public ChatSetEntity (int type, String remarkName) {
        this.type = type;
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public int getType() {
        return type;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setType(int type) {
        this.type = type;
    }
}
