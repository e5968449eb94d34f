/*
 * Declares the user and organization operations that the server exports and that tests call
 * through a Dubbo reference. Each operation returns a CommonRes whose data map holds the result
 * under a key such as "contacts", "userOrganization" or "file". A lookup that finds nothing still
 * reports success but with null data.
 */
package com.caldavio.service;

import com.caldavio.CommonReq;
import com.caldavio.CommonRes;
import com.caldavio.req.users.ContactsOfUserReq;
import com.caldavio.req.users.GetAccountNameReq;
import com.caldavio.req.users.GetByAccountNameReq;
import com.caldavio.req.users.GetByAd;
import com.caldavio.req.users.GetContactsReq;
import com.caldavio.req.users.GetOrgByBuReq;
import com.caldavio.req.users.GetOrgContactsReq;
import com.caldavio.req.users.GetOrgInfoReq;
import com.caldavio.req.users.GetPositionReq;
import com.caldavio.req.users.GetUserAvatarReq;
import com.caldavio.req.users.GetUserInfoReq;
import com.caldavio.req.users.GetUserReq;
import com.caldavio.req.users.UpdateUserReq;
import com.caldavio.req.users.UploadAvatarReq;

/**
 * 用户组织服务，经Dubbo对外提供
 */
public interface UserOrgService {

    CommonRes userInfo(GetUserInfoReq req);

    CommonRes orgInfo(GetOrgInfoReq req);

    CommonRes contactsOfUser(ContactsOfUserReq req);

    CommonRes getOrgContacts(GetOrgContactsReq req);

    CommonRes getContacts(GetContactsReq req);

    CommonRes getPosition(GetPositionReq req);

    /**
     * Overloaded with the method that takes GetByAd; Dubbo chooses between the two by the
     * request's parameter type.
     */
    CommonRes getAccountName(GetAccountNameReq req);

    CommonRes getUserByAccountName(GetUserReq req);

    CommonRes getAllBu(CommonReq req);

    CommonRes getOrgByBu(GetOrgByBuReq req);

    CommonRes updateUser(UpdateUserReq req);

    CommonRes uploadAvatar(UploadAvatarReq req);

    CommonRes getUserAvatar(GetUserAvatarReq req);

    CommonRes getAccountName(GetByAd req);

    CommonRes getAdAccount(GetByAccountNameReq req);

    /**
     * Reads from the user cache that the scheduled task fills; the tests wait until that cache is
     * non-empty before calling anything.
     */
    CommonRes getUserInfoByAccountNameFromCache(String accountName);

    CommonRes getUserInfoByAdAccountFromCache(String adAccount);
}
