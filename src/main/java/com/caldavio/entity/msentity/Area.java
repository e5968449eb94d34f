package com.caldavio.entity.msentity;

/**
 * Record of AreaMapper; no job reads its columns.
 */
public class Area {
}
