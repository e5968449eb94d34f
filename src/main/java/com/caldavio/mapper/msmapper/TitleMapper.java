package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Title;

/**
 * Declares MyBatis insert, select, update and delete operations on Title rows keyed by a String
 * titleId, each write returning the affected row count.
 */
public interface TitleMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(String titleId);

    /**
     * @mbggenerated
     */
    int insert(Title record);

    /**
     * @mbggenerated
     */
    int insertSelective(Title record);

    /**
     * @mbggenerated
     */
    Title selectByPrimaryKey(String titleId);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(Title record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(Title record);
}
