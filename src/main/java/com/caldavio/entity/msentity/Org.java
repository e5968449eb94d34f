package com.caldavio.entity.msentity;

/**
 * Record of OrgMapper; no job reads its columns.
 */
public class Org {
}
