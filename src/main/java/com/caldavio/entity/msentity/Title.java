package com.caldavio.entity.msentity;

/**
 * Record of TitleMapper; no job reads its columns.
 */
public class Title {
}
