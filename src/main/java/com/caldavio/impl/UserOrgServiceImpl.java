/*
 * Serves user, organization, contact, position and avatar requests by querying the mappers and
 * copying each entity into a response type with BeanUtils.copyProperties before wrapping it in a
 * CommonRes. User lookups accept one of account name, AD account or email, tried in a fixed order
 * that differs between methods. The full organization tree is built by transfer: it groups orgs by
 * superior id, then addSub links the children recursively and sort orders each level by display
 * order. Avatar upload decodes a data URL, resizes it in three sizes on the shared thread pool,
 * stores the results, then posts the original to the portal and waits for its reply. Some reads go
 * first to static maps held by UserScheduleTask and BuScheduleTask, and use the database only on a
 * miss.
 */
package com.caldavio.impl;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.google.gson.Gson;
import com.caldavio.BuScheduleTask;
import com.caldavio.CommonReq;
import com.caldavio.CommonRes;
import com.caldavio.UserScheduleTask;
import com.caldavio.config.PortalConfig;
import com.caldavio.entity.msentity.Contacts;
import com.caldavio.entity.msentity.Organization;
import com.caldavio.entity.msentity.Position;
import com.caldavio.entity.msentity.UserExpandWithBLOBs;
import com.caldavio.entity.msentity.UserInfo;
import com.caldavio.enums.ErrorCodeEnum;
import com.caldavio.mapper.msmapper.ContactsMapper;
import com.caldavio.mapper.msmapper.OrganizationMapper;
import com.caldavio.mapper.msmapper.PositionMapper;
import com.caldavio.mapper.msmapper.UserExpandMapper;
import com.caldavio.mapper.msmapper.UserInfoMapper;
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
import com.caldavio.service.UserOrgService;
import com.caldavio.util.HttpUtils;
import com.caldavio.util.ImageBase64;
import com.caldavio.util.ImageUtil;
import com.caldavio.util.LuceneScheduleService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * @Description 用户组织服务
 */
@Service
public class UserOrgServiceImpl implements UserOrgService {

    private Logger                    logger                  = LoggerFactory.getLogger(UserOrgServiceImpl.class);

    @Autowired
    private LuceneScheduleService     luceneScheduleService;

    @Autowired
    private PositionMapper            positionMapper;

    @Autowired
    private UserInfoMapper            userInfoMapper;

    @Autowired
    private OrganizationMapper        organizationMapper;

    @Autowired
    private ContactsMapper            contactsMapper;

    @Autowired
    private UserExpandMapper          userExpandMapper;

    /**
     * Shared pool that runs the three resize tasks and the portal upload; uploadAvatar blocks on
     * every future it submits here, so a request holds its thread until all four tasks finish.
     */
    @Autowired
    private ThreadPoolTaskExecutor    threadPoolTaskExecutor;

    @Autowired
    private Gson                      gson;

    /**
     * Consulted by getOrgByBu only when the static BuScheduleTask.buMap has no entry for the
     * requested BU.
     */
    @Autowired
    private BuScheduleTask buScheduleTask;

    /**
     * Supplies the base URL that uploadAvatar appends the profile-picture endpoint path to; the
     * path is appended with no separator, so the base must end with a slash.
     */
    @Autowired
    private PortalConfig portalConfig;

    /**
     * Resolves one user by the first non-blank of accountName, adAccount or email, in that order,
     * so a request carrying both accountName and email is looked up by accountName alone. A
     * missing user yields a success response with no data rather than an error.
     */
    @Override
    public CommonRes userInfo(GetUserInfoReq req) {
        String accountName = req.getAccountName();
        String adAccount = req.getAdAccount();
        UserInfo userInfo = null;
        if (StringUtils.isNotBlank(accountName)) {
            userInfo = userInfoMapper.getUserInfoByAccountName(accountName);
        } else if (StringUtils.isNotBlank(adAccount)) {
            userInfo = userInfoMapper.getUserInfoByAdAccount(adAccount);
        } else if (StringUtils.isNotBlank(req.getEmail())) {
            userInfo = userInfoMapper.getUserInfoByEmail(req.getEmail());
        } else {
            return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"accountName,adAccount,email,其中一个必传");
        }
        if (userInfo == null) {
            return CommonRes.buildSuccessResp();
        }
        // Read back from the record because the lookup may have used the AD account or email,
        // while the superior and subordinate queries below are keyed by account name only.
        accountName = userInfo.getAccountName();
        com.caldavio.res.users.UserInfo resUserInfo = new com.caldavio.res.users.UserInfo();
        BeanUtils.copyProperties(userInfo, resUserInfo);

        // Each row from getAllSuperUser becomes a superior, and the list is set even when it is
        // empty.
        List<UserInfo> superUser = userInfoMapper.getAllSuperUser(accountName);
        List<com.caldavio.res.users.UserInfo> superiors = new ArrayList<>();
        for (UserInfo info : superUser) {
            com.caldavio.res.users.UserInfo superior = new com.caldavio.res.users.UserInfo();
            BeanUtils.copyProperties(info, superior);
            superiors.add(superior);
        }

        resUserInfo.setSuperior(superiors);
        List<UserInfo> list = userInfoMapper.getSubUserInfo(accountName);
        List<com.caldavio.res.users.UserInfo> subordinates = new ArrayList<>();
        // Unlike the superiors, the subordinate list is left unset when the query returns null or
        // an empty list.
        if (CollectionUtils.isNotEmpty(list)) {
            for (UserInfo info : list) {
                com.caldavio.res.users.UserInfo u = new com.caldavio.res.users.UserInfo();
                BeanUtils.copyProperties(info, u);
                subordinates.add(u);
            }
            resUserInfo.setSubordinate(subordinates);
        }
        return CommonRes.buildSuccessResp().addNewData("userinfo", resUserInfo);
    }

    /**
     * Has three modes: orgId "-1" returns only the root org, blank orgId and orgCode return the
     * whole nested tree from transfer, and anything else returns one org with its superiors and
     * direct subordinates.
     */
    @Override
    public CommonRes orgInfo(GetOrgInfoReq req) {
        String orgId = req.getOrgId();
        CommonRes commonRes = CommonRes.buildSuccessResp();
        // The "-1" check runs before the blank test, so it wins even if orgCode is also sent; this
        // branch puts the root under the key "organazition", while the other branches use
        // "userOrganization".
        if ("-1".equals(orgId)) {
            Organization rootOrg = organizationMapper.getRootOrg();
            if (rootOrg == null) {
                return commonRes;
            }
            com.caldavio.res.users.Organization o = new com.caldavio.res.users.Organization();
            BeanUtils.copyProperties(rootOrg, o);
            commonRes.addNewData("organazition", o);
            return commonRes;
        }
        if (StringUtils.isBlank(orgId) && StringUtils.isBlank(req.getOrgCode())) {
            List<Organization> list = organizationMapper.getAll();
            commonRes.addNewData("userOrganization", transfer(list));
        } else {
            // orgCode is used only when orgId is blank; an unknown code returns an empty success
            // before the length check is reached.
            if (StringUtils.isBlank(orgId) && StringUtils.isNotBlank(req.getOrgCode())) {
                orgId = organizationMapper.getOrgByOrgCode(req.getOrgCode());
                if (StringUtils.isEmpty(orgId)) {
                    return CommonRes.buildSuccessResp();
                }
            }
            // The 1 to 18 length rule also applies to an id resolved from orgCode; for example a
            // 19-character orgId returns INPUT_ERROR.
            if (orgId.length() > 18 || orgId.length() < 1) {
                return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"orgId长度为1-18");
            }
            Organization organization = organizationMapper.getOrgByOrgId(orgId);
            if (organization == null) {
                return CommonRes.buildSuccessResp();
            }
            com.caldavio.res.users.Organization resOrganization = new com.caldavio.res.users.Organization();
            BeanUtils.copyProperties(organization, resOrganization);
            // Superiors are attached only if any exist, and that list is also logged as JSON at
            // info level.
            List<Organization> superOrg = organizationMapper.getAllSuperOrg(orgId);
            if (!CollectionUtils.isEmpty(superOrg)) {
                List<com.caldavio.res.users.Organization> upList = new ArrayList<>();
                for (Organization superOrganization : superOrg) {
                    com.caldavio.res.users.Organization o = new com.caldavio.res.users.Organization();
                    BeanUtils.copyProperties(superOrganization, o);
                    upList.add(o);
                }
                resOrganization.setSuperiorOrg(upList);
                logger.info(gson.toJson(upList));
            }
            // Only direct children are returned here; the nested tree is built only in the
            // blank-id mode. The loop expects a non-null list from the mapper.
            List<Organization> subOrg = organizationMapper.getSubOrgByOrgId(orgId);
            List<com.caldavio.res.users.Organization> list = new ArrayList<>();
            for (Organization subOrganization : subOrg) {
                com.caldavio.res.users.Organization o = new com.caldavio.res.users.Organization();
                BeanUtils.copyProperties(subOrganization, o);
                list.add(o);
            }
            resOrganization.setSubordinateOrg(list);
            commonRes = CommonRes.buildSuccessResp().addNewData("userOrganization", resOrganization);
        }
        return commonRes;
    }

    /**
     * Picks the key by the first non-blank of accountName, orgId, email and orgCode; in every
     * branch a flag of 1 switches to the mapper's Flag1 query for that key.
     */
    @Override
    public CommonRes contactsOfUser(ContactsOfUserReq req) {
        List<Contacts> contactsOfUser = null;
        if (StringUtils.isNotBlank(req.getAccountName())) {
            if (req.getFlag() == 1) {
                contactsOfUser = contactsMapper.getContactsOfUserFlag1(req.getAccountName());
            } else {
                contactsOfUser = contactsMapper.getContactsOfUser(req.getAccountName());
            }
        } else if (StringUtils.isNotBlank(req.getOrgId())) {
            if (req.getFlag() == 1) {
                contactsOfUser = contactsMapper.getContactsByOrgIdFlag1(req.getOrgId());
            } else {
                contactsOfUser = contactsMapper.getContactsByOrgId(req.getOrgId());
            }
        } else if (StringUtils.isNotBlank(req.getEmail())) {
            if (req.getFlag() == 1) {
                contactsOfUser = contactsMapper.getContactsByEmailFlag1(req.getEmail());
            } else {
                contactsOfUser = contactsMapper.getContactsByEmail(req.getEmail());
            }
        } else if (StringUtils.isNotBlank(req.getOrgCode())) {
            // orgCode is translated to an orgId and then the same queries as the orgId branch run;
            // an unknown code returns an empty success.
            String orgId = organizationMapper.getOrgByOrgCode(req.getOrgCode());
            if (StringUtils.isEmpty(orgId)) {
                return CommonRes.buildSuccessResp();
            }
            if (req.getFlag() == 1) {
                contactsOfUser = contactsMapper.getContactsByOrgIdFlag1(orgId);
            } else {
                contactsOfUser = contactsMapper.getContactsByOrgId(orgId);
            }
        } else {
            return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"accountName,orgId,email,orgCode其中一个必传");
        }

        List<com.caldavio.res.users.Contacts> list = new ArrayList<>();
        for (Contacts contacts : contactsOfUser) {
            com.caldavio.res.users.Contacts c = new com.caldavio.res.users.Contacts();
            BeanUtils.copyProperties(contacts, c);
            list.add(c);
        }
        CommonRes commonRes = CommonRes.buildSuccessResp();
        Map<String, Object> map = new HashMap<>();
        map.put("contacts", list);
        commonRes.setData(map);
        return commonRes;
    }

    /**
     * Searches contacts through the Lucene service with paging, or with pageIndex -1 returns every
     * contact from the database without paging. Any exception is logged and turned into an error
     * response, so partial data is never returned.
     */
    @Override
    public CommonRes getOrgContacts(GetOrgContactsReq req) {
        CommonRes res = CommonRes.buildSuccessResp();
        try {

            // pageIndex 0 becomes 1 and a pageSize of 0 or less becomes 1. A negative pageIndex
            // other than -1 is kept: with -2 and size 10, begin is -30, subList throws, and the
            // catch block returns an error response.
            Integer pageIndex = req.getPageIndex() == 0 ? 1 : req.getPageIndex();
            Integer pageSize = req.getPageSize() <= 0 ? 1 : req.getPageSize();

            Contacts contacts = new Contacts();
            BeanUtils.copyProperties(req, contacts);
            List<Contacts> list = null;
            // This mode ignores every filter field and pageSize, and reports pageIndex as the
            // string "1", while the paged mode reports an integer.
            if (pageIndex == -1) {
                res.addNewData("pageIndex", "1");
                list = contactsMapper.getAll();
                res.addNewData("totalNumber", list.size());

            } else {
                // Each text filter is set twice, converted to traditional Chinese in the Uspf
                // field and to simplified Chinese in the plain field, so the search receives both
                // script forms of the same input.
                if (!StringUtils.isEmpty(req.getChsName())) {
                    contacts.setUspfChsName(ChineseHelper.convertToTraditionalChinese(req.getChsName()));
                    contacts.setChsName(ChineseHelper.convertToSimplifiedChinese(req.getChsName()));
                }
                if (!StringUtils.isEmpty(req.getOrgName())) {
                    contacts.setUspfOrgName(ChineseHelper.convertToTraditionalChinese(req.getOrgName()));
                    contacts.setOrgName(ChineseHelper.convertToSimplifiedChinese(req.getOrgName()));
                }
                if (!StringUtils.isEmpty(req.getGradeName())) {
                    contacts.setUspfGradeName(ChineseHelper.convertToTraditionalChinese(req.getGradeName()));
                    contacts.setGradeName(ChineseHelper.convertToSimplifiedChinese(req.getGradeName()));
                }
                if (!StringUtils.isEmpty(req.getPositionName())) {
                    contacts.setUspfPositionName(ChineseHelper.convertToTraditionalChinese(req.getPositionName()));
                    contacts.setPositionName(ChineseHelper.convertToSimplifiedChinese(req.getPositionName()));
                }

                res.addNewData("pageIndex", pageIndex);
                list = luceneScheduleService.search(contacts);
                if (!CollectionUtils.isEmpty(list)) {
                    int size = list.size();
                    res.addNewData("totalNumber", size);
                    // Example: size 25, pageIndex 3, pageSize 10 gives begin 20 and end 30,
                    // clipped to 25, so items 20 to 24 are returned. begin equal to size yields an
                    // empty page, but begin beyond size returns a fresh success response without
                    // totalNumber or contacts.
                    int begin = (pageIndex - 1) * pageSize;
                    int end = pageIndex * pageSize;
                    if (begin > size) {
                        return CommonRes.buildSuccessResp();
                    }
                    if (size < end) {
                        end = size;
                    }
                    // subList is a view on the search result; it is only read below, to copy each
                    // entry into a response object.
                    list = list.subList(begin, end);
                } else {
                    res.addNewData("totalNumber", 0);
                }
            }

            List<com.caldavio.res.users.Contacts> resContacts = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(list)) {
                for (Contacts contact : list) {
                    com.caldavio.res.users.Contacts c = new com.caldavio.res.users.Contacts();
                    BeanUtils.copyProperties(contact, c);
                    resContacts.add(c);
                }
            }
            res.addNewData("contacts", resContacts);

        }catch (Exception e){
            logger.error(e.getMessage(),e);
            res = CommonRes.buildErrorResp();
        }
        return res;
    }

    @Override
    public CommonRes getContacts(GetContactsReq req) {
        return null;
    }

    /**
     * Returns every position from positionMapper; the request is not read.
     */
    @Override
    public CommonRes getPosition(GetPositionReq req) {
        CommonRes res = CommonRes.buildSuccessResp();
        List<Position> list = positionMapper.getAll();
        List<com.caldavio.res.users.Position> positions = new ArrayList<>();
        for (Position position : list) {
            com.caldavio.res.users.Position resPosition = new com.caldavio.res.users.Position();
            BeanUtils.copyProperties(position, resPosition);
            positions.add(resPosition);
        }
        res.addNewData("positions", positions);
        return res;

    }

    /**
     * Looks up the account name by email; a null result is still returned as success, unlike the
     * AD-account overload, which returns NO_DATA.
     */
    @Override
    public CommonRes getAccountName(GetAccountNameReq req) {

        String accountNameByEmail = userInfoMapper.getAccountNameByEmail(req.getEmail());

        return CommonRes.buildSuccessResp().addNewData("accountName", accountNameByEmail);
    }

    /**
     * Account name is the only key here, and a missing user gives NO_DATA rather than the empty
     * success that userInfo returns.
     */
    @Override
    public CommonRes getUserByAccountName(GetUserReq req) {
        UserInfo user = userInfoMapper.getUserInfoByAccountName(req.getAccountName());
        if (user == null) {
            return CommonRes.buildResp(ErrorCodeEnum.NO_DATA);
        }
        com.caldavio.res.users.UserInfo userInfo = new com.caldavio.res.users.UserInfo();
        BeanUtils.copyProperties(user, userInfo);
        return CommonRes.buildSuccessResp().addNewData("userInfo", userInfo);
    }

    /**
     * Returns the BU list straight from the mapper; the request is not read.
     */
    @Override
    public CommonRes getAllBu(CommonReq req) {
        List<String> list = organizationMapper.getAllBu();
        return CommonRes.buildSuccessResp().addNewData("bus", list);
    }

    /**
     * Serves from the static BuScheduleTask.buMap first and calls buScheduleTask.find only on a
     * miss. A cached empty list is returned as is, while an empty find result gives a success
     * without the userOrganization key.
     */
    @Override
    public CommonRes getOrgByBu(GetOrgByBuReq req) {

        List<com.caldavio.res.users.Organization> result = BuScheduleTask.buMap.get(req.getBu());
        if(result != null){
            return CommonRes.buildSuccessResp().addNewData("userOrganization",result);
        }

        result = buScheduleTask.find(req.getBu());
        if(CollectionUtils.isEmpty(result)){
            return CommonRes.buildSuccessResp();
        }

        return CommonRes.buildSuccessResp().addNewData("userOrganization",result);
    }

    /**
     * Builds the nested tree from a flat list: each org is copied and filed under its superiorId,
     * so the map goes from a parent id to its direct children. The root is then fetched separately
     * and addSub hangs descendants onto it from the root's id, so orgs whose superior chain never
     * reaches the root are left out. For example, A as root, B under A and C under B give A to [B]
     * and B to [C], and the result is A, B, C nested. getRootOrg must return a row here, as its id
     * is read directly.
     */
    public com.caldavio.res.users.Organization transfer(List<Organization> list) {
        Map<String, List<com.caldavio.res.users.Organization>> map = new HashMap<>();
        for (Organization organization : list) {
            com.caldavio.res.users.Organization org = new com.caldavio.res.users.Organization();
            BeanUtils.copyProperties(organization, org);
            String superiorId = org.getSuperiorId();
            List<com.caldavio.res.users.Organization> subs = map.get(superiorId);
            if (subs == null) {
                subs = new ArrayList<>();
                subs.add(org);
            } else {
                subs.add(org);
            }
            map.put(superiorId, subs);
        }
        Organization rootOrg = organizationMapper.getRootOrg();
        com.caldavio.res.users.Organization root = new com.caldavio.res.users.Organization();
        BeanUtils.copyProperties(rootOrg, root);
        return sort(addSub(root, map, rootOrg.getOrgId()));
    }

    /**
     * Recurses depth-first over the parent-to-children map and sets each node's children to the
     * list held in the map. A node with no entry keeps its subordinateOrg as copied. A cycle among
     * superior ids would recurse until the stack overflows.
     */
    public com.caldavio.res.users.Organization addSub(com.caldavio.res.users.Organization root,
                                                          Map<String, List<com.caldavio.res.users.Organization>> map, String orgId) {
        List<com.caldavio.res.users.Organization> sub = map.get(orgId);
        if (!CollectionUtils.isEmpty(sub)) {
            for (com.caldavio.res.users.Organization organization : sub) {
                addSub(organization, map, organization.getOrgId());
            }
            root.setSubordinateOrg(sub);
        }

        return root;
    }

    /**
     * Sorts each level in place by displayOrder, then recurses into every child, so the whole tree
     * from transfer is ordered. The sorted lists are the same objects held in the map built by
     * transfer.
     */
    public com.caldavio.res.users.Organization sort(com.caldavio.res.users.Organization organization) {
        List<com.caldavio.res.users.Organization> subordinateOrg = organization.getSubordinateOrg();
        if (!CollectionUtils.isEmpty(subordinateOrg)) {
            // 进行排序
            Collections.sort(subordinateOrg, new Comparator<com.caldavio.res.users.Organization>() {
                @Override
                public int compare(com.caldavio.res.users.Organization o1, com.caldavio.res.users.Organization o2) {
                    // Ascending by difference: displayOrder 3 against 7 gives -4, so 3 sorts
                    // first; equal orders give 0, and Collections.sort is stable, so those keep
                    // their list order.
                    return (int) (o1.getDisplayOrder() - o2.getDisplayOrder());
                }
            });

            for (com.caldavio.res.users.Organization subOrganization : subordinateOrg) {
                sort(subOrganization);
            }
        }
        return organization;
    }

    /**
     * accountType decides how the accountName value is used: for adAccount or email it moves to
     * that field and the other two identifiers are nulled, so the update is keyed by one
     * identifier. Any other accountType leaves the fields as copied from the request.
     */
    @Override
    public CommonRes updateUser(UpdateUserReq req) {
        UserInfo userInfo = new UserInfo();
        BeanUtils.copyProperties(req, userInfo);
        String accountName = req.getAccountName();
        if ("adAccount".equals(req.getAccountType())) {
            userInfo.setAccountName(null);
            userInfo.setEmail(null);

            userInfo.setAdAccount(accountName);
        } else if ("email".equals(req.getAccountType())) {
            userInfo.setAccountName(null);
            userInfo.setAdAccount(null);

            userInfo.setEmail(accountName);
        }
        // The mapper's result is not checked, so success is returned whether or not a row matched.
        userInfoMapper.updateUser(userInfo);

        return CommonRes.buildSuccessResp();
    }

    @Override
    public CommonRes uploadAvatar(UploadAvatarReq req) {
        // 文件为base64编码的图片数据
        byte[] file = null;

        // The file name is the current time in milliseconds plus a dot; the image subtype is
        // appended below, giving for example <millis>.png.
        String fileName = System.currentTimeMillis() + ".";

        try {

            // Expects a data URL such as data:image/png;base64,<data>: the comma splits header
            // from payload, then ';', ':' and '/' narrow the header down to the subtype. A missing
            // separator throws an index exception, which is caught as a RuntimeException and
            // returns an error response.
            String[] headerAndData = req.getFile().split(",");
            String[] mediaTypeAndEncoding = headerAndData[0].split(";");
            String[] schemeAndMediaType = mediaTypeAndEncoding[0].split("\\:");
            String[] typeAndSubtype = schemeAndMediaType[1].split("\\/");
            fileName += typeAndSubtype[1];
            file = ImageBase64.convertToByte(headerAndData[1]);
        } catch (IOException | RuntimeException e) {
            return CommonRes.buildErrorResp();
        }
        try {
            // The three resizes are submitted before the database lookups, so they can run while
            // the user is resolved; each result is awaited only when it is stored.
            Future<byte[]> s = threadPoolTaskExecutor.submit(new ZipImage(32, 32, file, fileName)); // 图片压缩成3个尺寸
            Future<byte[]> m = threadPoolTaskExecutor.submit(new ZipImage(60, 60, file, fileName));
            Future<byte[]> l = threadPoolTaskExecutor.submit(new ZipImage(160, 160, file, fileName));

            // An existing expand row is looked up by account name, then email, then AD account;
            // only if none exists is the user record read, in AD account, email, account name
            // order, to create one.
            UserExpandWithBLOBs blobs = getBLOBS(req);
            boolean exists = true;
            UserInfo userInfo = null;
            if (blobs == null) {
                userInfo = getUserInfo(req);
                if (userInfo == null) {
                    return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"没有该用户");
                }
                exists = false;
                blobs = new UserExpandWithBLOBs();
                blobs.setAccountname(userInfo.getAccountName());
                // A new row stores the account name in both userid and accountname.
                blobs.setUserid(userInfo.getAccountName());// useid和accountName保持一致
            }

            // get blocks until each resize finishes; a failed resize surfaces as
            // ExecutionException and returns an error response before anything is written.
            blobs.setPersonpicstyle1(s.get());
            blobs.setPersonpicstyle2(m.get());
            blobs.setPersonpicstyle3(l.get());
            blobs.setLastupdate(new Date());
            blobs.setAvatarName(fileName);
            // exists decides between an insert and a full update that includes the BLOB columns.
            if (!exists) {
                userExpandMapper.insert(blobs);
            } else {
                userExpandMapper.updateByPrimaryKeyWithBLOBs(blobs);
            }

            // The endpoint path is appended directly to the configured portal base URL.
            StringBuffer url = new StringBuffer(portalConfig.getUrl());
            url.append("sites/AnonymousSite/_vti_bin/LKKHPG/OaApiService.svc/UpdateUserProfilePicture");

            //同步sharepoint
            Future<String> resp = this.threadPoolTaskExecutor.submit(new UploadImageToSharePoint(url.toString(), this.getEmail(req),req.getFile()));


            //响应处理
            String portalResp = resp.get();
            // Only a non-blank portal reply is checked: any value other than the string "true" in
            // UpdateUserProfilePictureResult gives OTHER_SYSTEM_ERROR, although the avatar is
            // already stored locally. A blank reply falls through to success.
            if(StringUtils.isNotBlank(portalResp)){
                // The reply is parsed into a generic map, and the result entry is read as a
                // string.
                Map<String,Object> portalMap = this.gson.fromJson(portalResp, Map.class);
                String respStr = (String)portalMap.get("UpdateUserProfilePictureResult");
                if(!"true".equals(respStr)){
                    return CommonRes.buildResp(ErrorCodeEnum.OTHER_SYSTEM_ERROR,"数据同步sharepoint失败");
                }
                logger.error("portal头像同步返回异常{}",respStr);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            return CommonRes.buildErrorResp();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return CommonRes.buildErrorResp();
        }

        return CommonRes.buildSuccessResp();
    }

    /**
     * Falls through to the AD account query whenever both accountName and email are empty, even if
     * adAccount is empty as well.
     */
    private UserExpandWithBLOBs getBLOBS(UploadAvatarReq req) {
        UserExpandWithBLOBs userExpandWithBLOBs = null;
        if (!StringUtils.isEmpty(req.getAccountName())) {
            userExpandWithBLOBs = userExpandMapper.selectByAccountName(req.getAccountName());
        } else if (!StringUtils.isEmpty(req.getEmail())) {
            userExpandWithBLOBs = userExpandMapper.selectByEmail(req.getEmail());
        } else {
            userExpandWithBLOBs = userExpandMapper.selectByAdAccount(req.getAdAccount());
        }

        return userExpandWithBLOBs;
    }

    /**
     * Tries the AD account first, the reverse of getBLOBS; when both AD account and email are
     * empty, it queries by account name.
     */
    private UserInfo getUserInfo(UploadAvatarReq req) {
        UserInfo userInfo = null;
        if (!StringUtils.isEmpty(req.getAdAccount())) {
            userInfo = userInfoMapper.getUserInfoByAdAccount(req.getAdAccount());
        } else if (!StringUtils.isEmpty(req.getEmail())) {
            userInfo = userInfoMapper.getUserInfoByEmail(req.getEmail());
        } else {
            userInfo = userInfoMapper.getUserInfoByAccountName(req.getAccountName());
        }

        return userInfo;
    }

    /**
     * Resolves the account name from the AD account or email when none is given, then loads one
     * stored size: s, m and b map to the 32, 60 and 160 pixel images that uploadAvatar writes.
     */
    @Override
    public CommonRes getUserAvatar(GetUserAvatarReq req) {
        String accountName = req.getAccountName();
        if (StringUtils.isEmpty(accountName)) {
            if (!StringUtils.isEmpty(req.getAdAccount())) {
                UserInfo userInfoByAdAccount = userInfoMapper.getUserInfoByAdAccount(req.getAdAccount());
                if (null == userInfoByAdAccount) {
                    return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"不存在的用户");
                }
                accountName = userInfoByAdAccount.getAccountName();
            } else if (!StringUtils.isEmpty(req.getEmail())) {
                UserInfo userInfo = userInfoMapper.getUserInfoByEmail(req.getEmail());
                if (null == userInfo) {
                    return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"不存在的用户");
                }
                accountName = userInfo.getAccountName();
            } else {
                return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"不存在的用户");
            }

        }

        UserExpandWithBLOBs expand = null;
        byte[] binary = null;
        // Each size has its own mapper query, and a missing row for that size returns INPUT_ERROR.
        if ("s".equals(req.getSpec())) {
            expand = userExpandMapper.getPersonPICStyle1(accountName);
            if (expand == null) {
                return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"数据库中不存在该用户的头像记录");
            }
            binary = expand.getPersonpicstyle1();
        } else if ("m".equals(req.getSpec())) {
            expand = userExpandMapper.getPersonPICStyle2(accountName);
            if (expand == null) {
                return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"数据库中不存在该用户的头像记录");
            }
            binary = expand.getPersonpicstyle2();
        } else if ("b".equals(req.getSpec())) {
            expand = userExpandMapper.getPersonPICStyle3(accountName);
            if (expand == null) {
                return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"数据库中不存在该用户的头像记录");
            }
            binary = expand.getPersonpicstyle3();
            // Spring's isEmpty(Object) is true only for null or the empty string, so here it
            // catches a null BLOB but not a zero-length array; only the b size has this check.
            if(org.springframework.util.StringUtils.isEmpty(binary)){
                return CommonRes.buildErrorResp();
            }
        } else {
            return CommonRes.buildResp(ErrorCodeEnum.INPUT_ERROR,"头像尺寸只能是s、m或b");
        }
        String base64 = ImageBase64.convertToString(binary);
        // avatarName is the timestamped file name stored at upload, so callers get the image
        // subtype along with the data.
        return CommonRes.buildSuccessResp().addNewData("file", base64).addNewData("avatarName", expand.getAvatarName());
    }

    /**
     * Overload keyed by AD account; an empty or missing result yields NO_DATA.
     */
    @Override
    public CommonRes getAccountName(GetByAd req) {
        String accountNameByAdAccount = userInfoMapper.getAccountNameByAdAccount(req.getAdAccount());
        if (StringUtils.isEmpty(accountNameByAdAccount)) {
            return CommonRes.buildResp(ErrorCodeEnum.NO_DATA);
        }
        return CommonRes.buildSuccessResp().addNewData("accountName", accountNameByAdAccount);
    }

    /**
     * Reverse lookup from account name to AD account; an empty or missing result yields NO_DATA.
     */
    @Override
    public CommonRes getAdAccount(GetByAccountNameReq req) {
        String adAccount = userInfoMapper.getAdAccountByAccountName(req.getAccountName());
        if (StringUtils.isEmpty(adAccount)) {
            return CommonRes.buildResp(ErrorCodeEnum.NO_DATA);
        }
        return CommonRes.buildSuccessResp().addNewData("adAccount", adAccount);

    }

    /**
     * Inner Callable that resizes the decoded image to width by height through ImageUtil.resize;
     * fileName is passed along, and its extension is the image subtype taken from the data URL.
     */
    class ZipImage implements Callable<byte[]> {
        private int    width;
        private int    height;

        private byte[] file;

        private String fileName;


        public ZipImage(int width, int height, byte[] file, String fileName) {
            this.width = width;
            this.height = height;
            this.file = file;
            this.fileName = fileName;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public byte[] getFile() {
            return file;
        }

        public void setFile(byte[] file) {
            this.file = file;
        }


        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public byte[] call() throws Exception {

            return ImageUtil.resize(width, height, file, fileName);
        }
    }

    /**
     * 同步头像到sharepoint
     */
    class UploadImageToSharePoint implements Callable<String> {
        /**
         * Inner Callable that uses the outer gson and logger to post the email and the original
         * data-URL string as JSON, then returns the portal's raw reply body to uploadAvatar.
         */
        private String file;
        private String url;
        private String email;


        public UploadImageToSharePoint(String url,String email,String file) {
            this.file = file;
            this.url = url;
            this.email = email;
        }

        @Override
        public String call() throws Exception {
            Map<String,String> params = new HashMap<>();
            params.put("email",email);
            params.put("file",file);
            String reqJson = gson.toJson(params);
            // The logged request contains the whole base64 image, so log size grows with the
            // upload.
            logger.info("头像同步sharepoint请求参数{}",reqJson);
            String resp = HttpUtils.postJson(url,reqJson,true);
            logger.info("头像同步shareponint,url{},返回数据{}",url,resp);
            return resp;
        }
    }

    /**
     * Chooses the email sent to the portal. With an AD account or account name, the user's email
     * comes from the UserScheduleTask cache, or from the database on a miss, and replaces any
     * email in the request. The request email is used only when neither is given, and the user
     * must exist in the cache or the database.
     */
    public String getEmail(UploadAvatarReq req){
        String email = req.getEmail();

        if(StringUtils.isNotBlank(req.getAdAccount())){
            UserInfo userInfo = UserScheduleTask.keyByAdAccountUserMap.get(req.getAdAccount());
            if (userInfo == null) {
                userInfo = userInfoMapper.getUserInfoByAdAccount(req.getAdAccount());
            }
            email = userInfo.getEmail();
        }else if(StringUtils.isNotBlank(req.getAccountName())){
            UserInfo userInfo = UserScheduleTask.keyByAccountNameUserMap.get(req.getAccountName());
            if (userInfo == null) {
                userInfo = userInfoMapper.getUserInfoByAccountName(req.getAccountName());
            }
            email = userInfo.getEmail();
        }
        return email;
    }

    /**
     * Cache-only read; an unknown account still gets a success with an empty UserInfo object,
     * never a null.
     */
    @Override
    public CommonRes getUserInfoByAccountNameFromCache(String accountName){
        UserInfo userInfo = UserScheduleTask.keyByAccountNameUserMap.get(accountName);
        com.caldavio.res.users.UserInfo resUser = new com.caldavio.res.users.UserInfo();
        if(userInfo != null){
            BeanUtils.copyProperties(userInfo,resUser);
        }
        return CommonRes.buildSuccessResp().addNewData("userInfo",resUser);
    }

    /**
     * Same as the account-name variant but keyed by AD account; a cache miss never falls back to
     * the database.
     */
    @Override
    public CommonRes getUserInfoByAdAccountFromCache(String adAccount){
        UserInfo userInfo = UserScheduleTask.keyByAdAccountUserMap.get(adAccount);
        com.caldavio.res.users.UserInfo resUser = new com.caldavio.res.users.UserInfo();
        if(userInfo != null){
            BeanUtils.copyProperties(userInfo,resUser);
        }

        return CommonRes.buildSuccessResp().addNewData("userInfo",resUser);
    }
}
