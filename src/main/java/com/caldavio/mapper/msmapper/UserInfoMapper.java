package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.UserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Single-user lookups work by account name, AD account or email. The list methods return several
 * users for one account name.
 */
public interface UserInfoMapper {

    /**
     * Single-row result: if more than one row matches, MyBatis throws TooManyResultsException
     * instead of choosing one.
     */
    UserInfo getUserInfoByAccountName(@Param("accountName") String accountName);
    /**
     * 根据域名获取UserInfo
     * @param adAccount
     * @return
     */
    UserInfo getUserInfoByAdAccount(@Param("adAccount")String adAccount);
    /**
     * 获取上级领导信息
     * @param accountName
     * @return
     */
    List<UserInfo> getSuperUserInfo(@Param("accountName") String accountName);

    /**
     * 获取下级接班人
     * @param accountName
     * @return
     */
    List<UserInfo> getSubUserInfo(@Param("accountName") String accountName);

    /**
     * 根据ACCOUNTNAME获取所有上级UserInfo
     * @param accountName
     * @return
     */
    List<UserInfo> getAllSuperUser(@Param("accountName") String accountName);

    /**
     * 根据邮箱名字获取UserInfo
     * @param email
     * @return
     */
    UserInfo getUserInfoByEmail(@Param("email") String email);

    /**
     * 根据邮箱名字获取accountName
     * @param email
     * @return
     */
    String getAccountNameByEmail(@Param("email") String email);

    /**
     * 更新用户信息
     */
    int updateUser(UserInfo record);

    /**
     * 根据AdAccount获取AccountName
     * @param adAccount
     * @return
     */
    String getAccountNameByAdAccount(@Param("adAccount") String adAccount);
    /**
     * 根据AccountName获取AdAccount
     * @param accountName
     * @return
     */
    String getAdAccountByAccountName(@Param("accountName") String accountName);

    /**
     * Returns all users with no paging.
     */
    List<UserInfo> getAllUserInfo();
}
