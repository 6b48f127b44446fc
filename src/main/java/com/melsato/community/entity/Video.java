/*
 * Pairs a video file and its cover file with matching string values.
 */
package com.melsato.community.entity;

import java.io.File;

public class Video {
    public File file;
    public File coverFile;

    public String value;
    public String coverValue;


}
