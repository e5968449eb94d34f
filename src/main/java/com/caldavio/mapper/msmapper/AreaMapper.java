/*
 * Declares MyBatis insert, select, update and delete operations on Area rows keyed by an Integer
 * id, each write returning the affected row count.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Area;

public interface AreaMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(Integer areaId);

    /**
     * @mbggenerated
     */
    int insert(Area record);

    /**
     * @mbggenerated
     */
    int insertSelective(Area record);

    /**
     * @mbggenerated
     */
    Area selectByPrimaryKey(Integer areaId);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(Area record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(Area record);
}
