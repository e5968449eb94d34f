package com.caldavio.entity.msentity;

/**
 * Record of UserMapper; no job reads its columns.
 */
public class User {
}
