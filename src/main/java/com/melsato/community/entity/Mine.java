/*
 * Holds a user's profile and account summary in public fields, plus a nested record type for
 * browsed posts. The outer class is Serializable, so an instance can be passed whole. Counts such
 * as fans, follow, gold and credits are kept as strings, while flags and levels are ints, so
 * callers must parse the strings before doing arithmetic.
 */
package com.melsato.community.entity;

import java.io.Serializable;
import java.util.List;

public class Mine implements Serializable {

    public String authentication;
    public String avatar;
    /**
     * Each entry is a BrowseRecord. As with any object field, it stays null until something fills
     * it.
     */
    public List<BrowseRecord> browseRecord;
    /**话费余额*/
    public String credits;
    public String dx_id;
    public int elite;
    public String fans;
    public String follow;
    public int gender;
    public String gold;
    public int is_sysnum;
    public int level;
    public int login_code_status;
    public int login_status;
    public String mobile;
    public int userid;
    public String username;
    public String[] viewrecord;
    public int vip;
    public String vip_expiration;
    public int watched;
    public String wave;

    /**
     * Plain record of one browsed post whose private ints are reached only through the getters and
     * setters. Because create_time is an int, it tops out at 2147483647: a seconds count fits, but
     * a milliseconds value would overflow.
     */
    public static class BrowseRecord {

        /**
         * create_time : 2147483647
         * id : 2147483647
         * picture : string
         * postsid : 2147483647
         */

        private int create_time;
        private int id;
        private String picture;
        private int postsid;
        private int status;



        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public int getPostsid() {
            return postsid;
        }

        public int getStatus() {
            return status;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPostsid(int postsid) {
            this.postsid = postsid;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
