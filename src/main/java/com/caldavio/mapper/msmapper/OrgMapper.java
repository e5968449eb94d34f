/*
 * Declares MyBatis insert, select, update and delete operations on Org rows keyed by a String
 * orgId, each write returning the affected row count.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Org;

public interface OrgMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(String orgId);

    /**
     * @mbggenerated
     */
    int insert(Org record);

    /**
     * @mbggenerated
     */
    int insertSelective(Org record);

    /**
     * @mbggenerated
     */
    Org selectByPrimaryKey(String orgId);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(Org record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(Org record);
}
