/*
 * Three distinct int codes for the locating, success and failure states; no other values are
 * defined.
 */
package com.melsato.community.entity;

/**
 * 定位状态
 */
public class LocateState {
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
}
