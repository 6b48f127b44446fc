package com.melsato.community.entity.message;

import java.util.List;

/**
 * One page of group members as the room API sends it: the page counters and the members in list.
 */
public class GroupMemberBean {

    private int pageNum;
    private int pageSize;
    private int pages;
    private int size;
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One member, with role and follow as the server sends them. index (the nickname's first
     * letter) and isSelected are set on the device, not sent by the server.
     */
    public static class ListBean {

        private String avatar;
        private int follow;
        private String nickname;
        private int role;
        private int userId;
        private String index;
        private boolean isSelected;

        public String getAvatar() {
            return avatar;
        }

        public int getFollow() {
            return follow;
        }

        public String getIndex() {
            return index;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRole() {
            return role;
        }

        public int getUserId() {
            return userId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
