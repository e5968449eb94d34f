/*
 * Declares MyBatis CRUD operations on ObjCon rows; delete and select take an ObjConKey carrying
 * the two trimmed ids, while insert and update take the whole ObjCon record.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.ObjCon;
import com.caldavio.entity.msentity.ObjConKey;

public interface ObjConMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(ObjConKey key);

    /**
     * @mbggenerated
     */
    int insert(ObjCon record);

    /**
     * @mbggenerated
     */
    int insertSelective(ObjCon record);

    /**
     * @mbggenerated
     */
    ObjCon selectByPrimaryKey(ObjConKey key);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(ObjCon record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(ObjCon record);
}
