/*
 * Declares MyBatis insert, select, update and delete operations on User rows keyed by a String
 * account name, each write returning the affected row count.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.User;

public interface UserMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(String accountname);

    /**
     * @mbggenerated
     */
    int insert(User record);

    /**
     * @mbggenerated
     */
    int insertSelective(User record);

    /**
     * @mbggenerated
     */
    User selectByPrimaryKey(String accountname);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(User record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(User record);
}
