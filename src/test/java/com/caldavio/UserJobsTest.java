/*
 * Tests the user-lookup service against a fixed set of users: a chain of superiors and
 * subordinates, a user found only by account name, a cached user, and one user whose phones are
 * rewritten. Each test builds a request, calls the inherited `service`, and reads the named
 * payload through `data` or checks the response code against `ErrorCodeEnum`. Unknown users are
 * answered differently by different calls, and the tests pin down each of those answers. In the
 * update test each step reads back the stored row, so the steps build on one another.
 */
package com.caldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldavio.enums.ErrorCodeEnum;
import com.caldavio.req.users.GetAccountNameReq;
import com.caldavio.req.users.GetByAccountNameReq;
import com.caldavio.req.users.GetByAd;
import com.caldavio.req.users.GetUserInfoReq;
import com.caldavio.req.users.GetUserReq;
import com.caldavio.req.users.UpdateUserReq;
import com.caldavio.res.users.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UserJobsTest extends ServiceTestSupport {

    /**
     * Any of the three keys may be null or blank, which the lookup-order test depends on.
     */
    private static GetUserInfoReq userReq(String accountName, String adAccount, String email) {
        GetUserInfoReq req = new GetUserInfoReq();
        req.setAccountName(accountName);
        req.setAdAccount(adAccount);
        req.setEmail(email);
        return req;
    }

    /**
     * Keeps list order, so hierarchy checks compare ordered lists; a null list would throw here,
     * which is why a missing subordinate list is checked with `assertNull` directly.
     */
    private static List<String> accountNames(List<UserInfo> users) {
        List<String> names = new ArrayList<>();
        for (UserInfo user : users) {
            names.add(user.getAccountName());
        }
        return names;
    }

    @Test
    public void userInfoGivesTheUserWithAllSuperiorsAndDirectSubordinates() {
        UserInfo user = data(service.userInfo(userReq("wangwu", null, null)), "userinfo");
        assertEquals("王五", user.getChsName());
        assertEquals("信息部", user.getOrgName());
        assertEquals("经理", user.getPositionName());
        // Superiors run from nearest upward, so "zhangsan" below gets the whole chain "wangwu"
        // then "boss", while subordinates hold only direct reports.
        assertEquals(Arrays.asList("boss"), accountNames(user.getSuperior()));
        assertEquals(Arrays.asList("zhangsan", "zhaoliu"), accountNames(user.getSubordinate()));

        user = data(service.userInfo(userReq("zhangsan", null, null)), "userinfo");
        assertEquals(Arrays.asList("wangwu", "boss"), accountNames(user.getSuperior()));
        assertNull(user.getSubordinate());
    }

    @Test
    public void userInfoLooksUpByAccountNameThenAdAccountThenEmail() {
        // The account name wins even though the AD account and email name other users; " " and ""
        // count as absent, so lookup falls through to the next key.
        UserInfo user = data(service.userInfo(userReq("zhangsan", "ad.wangwu", "boss@x.com")), "userinfo");
        assertEquals("zhangsan", user.getAccountName());
        user = data(service.userInfo(userReq(" ", "ad.wangwu", "boss@x.com")), "userinfo");
        assertEquals("wangwu", user.getAccountName());
        user = data(service.userInfo(userReq(null, "", "boss@x.com")), "userinfo");
        assertEquals("boss", user.getAccountName());

        // An unknown account still returns SUCCESS with null data, unlike `getUserByAccountName`,
        // which returns NO_DATA; INPUT_ERROR comes only when no key is usable.
        CommonRes unknown = service.userInfo(userReq("nobody", null, null));
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), unknown.getCode());
        assertNull(unknown.getData());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), service.userInfo(userReq(" ", "", null)).getCode());
    }

    @Test
    public void getUserByAccountNameAnswersNoDataForAnUnknownAccount() {
        GetUserReq req = new GetUserReq();
        req.setAccountName("lisi");
        UserInfo user = data(service.getUserByAccountName(req), "userInfo");
        assertEquals("lisi@x.com", user.getEmail());
        req.setAccountName("nobody");
        assertEquals(ErrorCodeEnum.NO_DATA.getCode(), service.getUserByAccountName(req).getCode());
    }

    @Test
    public void accountNamesAndAdAccountsAreLookedUpBothWays() {
        GetAccountNameReq byEmail = new GetAccountNameReq();
        byEmail.setEmail("zhangsan@x.com");
        assertEquals("zhangsan", data(service.getAccountName(byEmail), "accountName"));

        GetByAd byAd = new GetByAd();
        byAd.setAdAccount("ad.wangwu");
        assertEquals("wangwu", data(service.getAccountName(byAd), "accountName"));
        byAd.setAdAccount("ad.nobody");
        assertEquals(ErrorCodeEnum.NO_DATA.getCode(), service.getAccountName(byAd).getCode());

        GetByAccountNameReq byAccount = new GetByAccountNameReq();
        byAccount.setAccountName("boss");
        assertEquals("ad.boss", data(service.getAdAccount(byAccount), "adAccount"));
        byAccount.setAccountName("nobody");
        assertEquals(ErrorCodeEnum.NO_DATA.getCode(), service.getAdAccount(byAccount).getCode());
    }

    @Test
    public void cachedUsersAreFoundByAccountNameAndAdAccount() {
        UserInfo user = data(service.getUserInfoByAccountNameFromCache("zhaoliu"), "userInfo");
        assertEquals("ad.zhaoliu", user.getAdAccount());
        user = data(service.getUserInfoByAdAccountFromCache("ad.zhaoliu"), "userInfo");
        assertEquals("zhaoliu", user.getAccountName());
        // A cache miss still gives a `UserInfo`, just with a null account name, not null data.
        user = data(service.getUserInfoByAdAccountFromCache("ad.nobody"), "userInfo");
        assertNull(user.getAccountName());
    }

    @Test
    public void updateUserFindsTheRowAsAccountTypeSays() {
        // With no account type, the name is matched as an account name; later steps switch the
        // type to adAccount and email to reach the same row.
        UpdateUserReq req = new UpdateUserReq();
        req.setAccountName("chenba");
        req.setMobilePhone("111");
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), service.updateUser(req).getCode());
        assertEquals("111", chenba().getMobilePhone());

        req.setAccountType("adAccount");
        req.setAccountName("ad.chenba");
        req.setMobilePhone("222");
        req.setOfficePhone("0755");
        service.updateUser(req);
        assertEquals("222", chenba().getMobilePhone());
        assertEquals("0755", chenba().getOfficePhone());

        req.setAccountType("email");
        req.setAccountName("chenba@x.com");
        req.setMobilePhone("333");
        service.updateUser(req);
        assertEquals("333", chenba().getMobilePhone());
        // The Chinese name is never set on the request, and it survives all three updates.
        assertEquals("陈八", chenba().getChsName());
    }

    /**
     * Rereads through the service on each call, so the assertions see what was stored and not a
     * local copy.
     */
    private static UserInfo chenba() {
        GetUserReq req = new GetUserReq();
        req.setAccountName("chenba");
        return data(service.getUserByAccountName(req), "userInfo");
    }
}
