/*
 * Holds the caller's own avatar plus a list of entries, each with an avatar URL, username, remark
 * and creation time. All of these are strings, reached only through getters and setters.
 */
package com.melsato.community.entity;

import java.util.List;

public class SelPosts {

    /**
     * self_avatar : string
     * list : [{"avatarurl":"string","create_time":"string","remark":"string","username":"string"}]
     */

    private String self_avatar;
    /**
     * The list is null until setList is called or a parser fills it. create_time in each entry
     * stays a string, so comparing entries by it compares text, not time.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getSelf_avatar() {
        return self_avatar;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSelf_avatar(String self_avatar) {
        this.self_avatar = self_avatar;
    }

    /**
     * One list row. Every field is a plain string with no parsing or checks.
     */
    public static class ListBean {
        /**
         * avatarurl : string
         * create_time : string
         * remark : string
         * username : string
         */

        private String avatarurl;
        private String create_time;
        private String remark;
        private String username;

        public String getAvatarurl() {
            return avatarurl;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
