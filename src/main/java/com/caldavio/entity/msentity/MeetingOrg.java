package com.caldavio.entity.msentity;

/**
 * Record of MeetingOrgMapper; no job reads its columns.
 */
public class MeetingOrg {
}
