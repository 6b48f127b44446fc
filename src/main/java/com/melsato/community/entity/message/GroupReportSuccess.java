package com.melsato.community.entity.message;

/**
 * Reply data of a group report. Callers only wait for it to arrive and read no field of it.
 */
public class GroupReportSuccess {
}
