/*
 * Declares MyBatis operations on user extension records keyed by account name, in two shapes:
 * UserExpand for the plain columns and UserExpandWithBLOBs, which adds three picture byte arrays.
 * updateByPrimaryKey takes only the plain type, while updateByPrimaryKeyWithBLOBs also writes the
 * pictures. Lookups by account name, email or AD account all return the BLOB-bearing type.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.UserExpand;
import com.caldavio.entity.msentity.UserExpandWithBLOBs;

import org.apache.ibatis.annotations.Param;

public interface UserExpandMapper {
    /**
     * @mbggenerated
     */
    int deleteByPrimaryKey(String accountname);

    /**
     * @mbggenerated
     */
    int insert(UserExpandWithBLOBs record);

    /**
     * @mbggenerated
     */
    int insertSelective(UserExpandWithBLOBs record);

    /**
     * @mbggenerated
     */
    UserExpandWithBLOBs selectByPrimaryKey(String accountname);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeySelective(UserExpandWithBLOBs record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKeyWithBLOBs(UserExpandWithBLOBs record);

    /**
     * @mbggenerated
     */
    int updateByPrimaryKey(UserExpand record);

    /**
     * Each of the three picture queries binds the account as accountName and returns the
     * BLOB-bearing type.
     */
    UserExpandWithBLOBs getPersonPICStyle1(@Param("accountName")String accountName);

    UserExpandWithBLOBs getPersonPICStyle2(@Param("accountName")String accountName);

    UserExpandWithBLOBs getPersonPICStyle3(@Param("accountName")String accountName);

    UserExpandWithBLOBs selectByAccountName(@Param("accountName")String accountName);
    /**
     * 根据邮箱名字获取用户扩展信息
     * @param email
     * @return
     */
    UserExpandWithBLOBs selectByEmail(@Param("email")String email);

    /**
     * 根据域名获取用户扩展信息
     * @param adAccount
     * @return
     */
    UserExpandWithBLOBs selectByAdAccount(@Param("adAccount")String adAccount);
}
