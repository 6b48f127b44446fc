/*
 * App settings as plain public strings: version, contact details, language and a safety code.
 */
package com.melsato.community.entity;

public class Setting {
    public String version;
    public String setting;
    public String safetycode;
    public String mobile;
    public String officialmail;
    public String language;
}
