/*
 * Declares MyBatis queries returning Contacts by account, organization, email or the filled fields
 * of an example record, plus a paged variant and a total count. Each @Param name is the name the
 * SQL mapping uses for that argument.
 */
package com.caldavio.mapper.msmapper;

import com.caldavio.entity.msentity.Contacts;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ContactsMapper {
    /**
     * 根据帐号获取联系人
     * @param accountName
     * @return
     */
    List<Contacts> getContactsOfUser(@Param("accountName") String accountName);
    List<Contacts> getContactsOfUserFlag1(@Param("accountName") String accountName);
    /**
     * 分页查询
     * @param contactsInfo
     * @return
     */
    List<Contacts> selectByPage(@Param("startNum") Integer startNum, @Param("endNum") Integer endNum, @Param("contacts") Contacts contactsInfo);

    /**
     * 联系人检索
     */
    List<Contacts> getContacts(@Param("contacts") Contacts contactsInfo);

    /**
     * 联系人检索
     */
    List<Contacts> getContactsLike(@Param("contacts") Contacts contactsInfo);
    /**
     * 联系人检索总数
     */
    int getContactsTotal(@Param("contacts") Contacts contactsInfo);
    List<Contacts> getContactsByOrgId(@Param("orgId") String orgId);
    List<Contacts> getContactsByOrgIdFlag1(@Param("orgId") String orgId);

    List<Contacts> getContactsByEmail(@Param("email") String email);
    List<Contacts> getContactsByEmailFlag1(@Param("email") String email);

    /**
     * LuceneScheduleService loads this full list on each index run and writes every row into its
     * in-memory search index.
     */
    List<Contacts> getAll();


}
