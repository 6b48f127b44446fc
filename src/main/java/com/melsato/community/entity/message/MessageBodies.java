/*
 * Carries the payload of one chat message as a single Serializable object whose fields are grouped
 * by kind: text, media and file, video, location, red packet, gift and tip. A message fills only
 * the group it needs; every other field stays at zero or null. The constructors cover the common
 * shapes: text only, image or file metadata with or without id, name and size, and the full file
 * form plus a duration. Nothing here links a body to a message kind, so the code that builds or
 * reads it decides which fields matter.
 */
package com.melsato.community.entity.message;

import java.io.Serializable;

public class MessageBodies implements Serializable {
    // base entity
    private String content;

    // media entity
    private String thumbnailRemotePath;
    /**
     * No constructor sets this; only setLocalFilePath fills it.
     */
    private String localFilePath;
    private int imgWidth;
    private int imgHeight;
    private String file_id;
    private String fileName;
    private String fileRemotePath;
    /**
     * Kept as long, so sizes beyond int range fit.
     */
    private long fileSize;

    // video entity
    private int duration;

    // gps entity
    private double latitude;
    /**
     * Doubles default to 0.0, so an unset location reads as 0,0 rather than as absent.
     */
    private double longitude;
    private String locationName;
    private String image;
    private String detailLocationName;

    // red packet
    private int end_type;

    // gift
    private String gift_name;
    private int gift_num;
    private int gift_price;
    /**
     * A long, unlike gift_num and gift_price, which are int.
     */
    private long gift_id;

    // tip
    private String noticeUserIds;

    /**
     * Declared explicitly because the other constructors stop Java from supplying a default one;
     * building an empty body and filling it through setters depends on it.
     */
    public MessageBodies() {
    }

    public String getContent() {
        return content;
    }

    public String getDetailLocationName() {
        return detailLocationName;
    }

    public int getDuration() {
        return duration;
    }

    public int getEnd_type() {
        return end_type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileRemotePath() {
        return fileRemotePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFile_id() {
        return file_id;
    }

    public long getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getGift_num() {
        return gift_num;
    }

    public int getGift_price() {
        return gift_price;
    }

    public String getImage() {
        return image;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNoticeUserIds() {
        return noticeUserIds;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetailLocationName(String detailLocationName) {
        this.detailLocationName = detailLocationName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileRemotePath(String fileRemotePath) {
        this.fileRemotePath = fileRemotePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public void setGift_price(int gift_price) {
        this.gift_price = gift_price;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNoticeUserIds(String noticeUserIds) {
        this.noticeUserIds = noticeUserIds;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }


    /**
     * Text-only body; all media, location, gift and tip fields stay unset.
     */
    public MessageBodies(String content) {
        this.content = content;
    }

    /**
     * Full file form: sets thumbnail, size in pixels, id, name, remote path and byte size, but
     * leaves duration at 0.
     */
    public MessageBodies(String thumbnailRemotePath, int imgWidth, int imgHeight, String file_id, String fileName,
                         String fileRemotePath, long fileSize) {
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.file_id = file_id;
        this.fileName = fileName;
        this.fileRemotePath = fileRemotePath;
        this.fileSize = fileSize;
    }

    /**
     * Short media form: file_id, fileName and fileSize stay null or 0, so readers must not expect
     * them.
     */
    public MessageBodies(String thumbnailRemotePath, int imgWidth, int imgHeight, String fileRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.fileRemotePath = fileRemotePath;
    }

    /**
     * Same as the seven-argument form plus duration; Java picks between the two by argument count,
     * so dropping the last int silently selects the other constructor.
     */
    public MessageBodies(String thumbnailRemotePath, int imgWidth, int imgHeight, String file_id, String fileName,
                         String fileRemotePath, long fileSize, int duration) {
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.file_id = file_id;
        this.fileName = fileName;
        this.fileRemotePath = fileRemotePath;
        this.fileSize = fileSize;
        this.duration = duration;
    }
}
