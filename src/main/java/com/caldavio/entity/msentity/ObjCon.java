package com.caldavio.entity.msentity;

/**
 * 组织上下级关系
 */
public class ObjCon extends ObjConKey {
}
