/*
 * Checks contact lookup, contact search and the position list against the fixed test data, calling
 * the shared Dubbo service. Helpers turn each response's "contacts" list into account names so
 * that each assertion compares ordered names. The tests pin down the service's rules on which
 * identifier wins, how blanks are treated, how the flag filters results and how paging behaves.
 */
package com.caldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldavio.enums.ErrorCodeEnum;
import com.caldavio.req.users.ContactsOfUserReq;
import com.caldavio.req.users.GetOrgContactsReq;
import com.caldavio.req.users.GetPositionReq;
import com.caldavio.res.users.Contacts;
import com.caldavio.res.users.Position;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ContactsJobsTest extends ServiceTestSupport {

    /**
     * Assumes the response carries a "contacts" list; a response with null data would throw
     * NullPointerException here.
     */
    private static List<String> accountNames(CommonRes res) {
        List<String> names = new ArrayList<>();
        for (Contacts contact : ServiceTestSupport.<List<Contacts>>data(res, "contacts")) {
            names.add(contact.getAccountName());
        }
        return names;
    }

    private static CommonRes contactsOfUser(String accountName, String orgId, String email, String orgCode, int flag) {
        ContactsOfUserReq req = new ContactsOfUserReq();
        req.setAccountName(accountName);
        req.setOrgId(orgId);
        req.setEmail(email);
        req.setOrgCode(orgCode);
        req.setFlag(flag);
        return service.contactsOfUser(req);
    }

    private static CommonRes search(String chsName, String orgName, int pageIndex, int pageSize) {
        GetOrgContactsReq req = new GetOrgContactsReq();
        req.setChsName(chsName);
        req.setOrgName(orgName);
        req.setPageIndex(pageIndex);
        req.setPageSize(pageSize);
        return service.getOrgContacts(req);
    }

    @Test
    public void contactsOfUserLooksUpByAccountNameThenOrgIdThenEmailThenOrgCode() {
        CommonRes res = contactsOfUser("zhangsan", "11", "boss@x.com", "IT", 0);
        assertEquals(Arrays.asList("zhangsan"), accountNames(res));
        Contacts contact = ServiceTestSupport.<List<Contacts>>data(res, "contacts").get(0);
        assertEquals("开发组", contact.getOrgName());
        assertEquals("信息部", contact.getSuperiorOrgName());
        assertEquals("工程师", contact.getPositionName());

        assertEquals(Arrays.asList("zhangsan", "zhaoliu"), accountNames(contactsOfUser(null, "111", "boss@x.com", "IT", 0)));
        assertEquals(Arrays.asList("boss"), accountNames(contactsOfUser("", " ", "boss@x.com", "IT", 0)));
        assertEquals(Arrays.asList("wangwu"), accountNames(contactsOfUser(null, null, null, "IT", 0)));
        // An unknown org code is not an error: the call succeeds with null data.
        assertNull(contactsOfUser(null, null, null, "NONE", 0).getData());
        // All identifiers blank or null gives INPUT_ERROR.
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), contactsOfUser(" ", "", null, " ", 0).getCode());
    }

    /**
     * Flag 1 drops contacts hidden from the address book: zhaoliu disappears under flag 1, whether
     * looked up by org, account name or email, but comes back under flag 0.
     */
    @Test
    public void flagOneKeepsOnlyContactsShownInTheAddressBook() {
        assertEquals(Arrays.asList("zhangsan"), accountNames(contactsOfUser(null, "111", null, null, 1)));
        assertEquals(Arrays.asList("zhangsan"), accountNames(contactsOfUser(null, null, null, "DEV", 1)));
        assertEquals(0, accountNames(contactsOfUser("zhaoliu", null, null, null, 1)).size());
        assertEquals(0, accountNames(contactsOfUser(null, null, "zhaoliu@x.com", null, 1)).size());
        assertEquals(Arrays.asList("zhaoliu"), accountNames(contactsOfUser(null, null, "zhaoliu@x.com", null, 0)));
    }

    @Test
    public void searchMatchesSimplifiedAndTraditionalInput() {
        // Each contact matches both the simplified and the traditional field, so it comes twice.
        CommonRes simplified = search("张", null, 1, 10);
        assertEquals(Arrays.asList("zhangsan", "zhangsan"), accountNames(simplified));
        assertEquals("Dev", ServiceTestSupport.<List<Contacts>>data(simplified, "contacts").get(0).getOrgEngName());
        assertEquals(Arrays.asList("zhangsan", "zhangsan"), accountNames(search("張三", null, 1, 10)));
        // Traditional input 趙 finds the same contact as its simplified form, again once per
        // matching field.
        assertEquals(Arrays.asList("zhaoliu", "zhaoliu"), accountNames(search("趙", null, 1, 10)));
        assertEquals(0, accountNames(search("孙", null, 1, 10)).size());
    }

    /**
     * Four contacts match 開發 or 开发. With page size 3, page 1 holds 3, page 2 holds 1, and page 3
     * succeeds with null data. Page index 0 is treated as page 1, and a page size of 0 returns a
     * single contact.
     */
    @Test
    public void searchResultsArePaged() {
        CommonRes page = search(null, "開發", 1, 3);
        assertEquals(4, (int) data(page, "totalNumber"));
        assertEquals(3, accountNames(page).size());
        assertEquals(1, accountNames(search(null, "开发", 2, 3)).size());
        CommonRes pastTheEnd = search(null, "开发", 3, 3);
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), pastTheEnd.getCode());
        assertNull(pastTheEnd.getData());

        CommonRes defaulted = search(null, "开发", 0, 3);
        assertEquals(1, (int) data(defaulted, "pageIndex"));
        assertEquals(3, accountNames(defaulted).size());
        assertEquals(1, accountNames(search(null, "开发", 1, 0)).size());

        // A negative page index turns paging off: all 9 matches for 张 come back in one response
        // even though the page size is 1.
        CommonRes all = search("张", null, -1, 1);
        assertEquals(9, (int) data(all, "totalNumber"));
        assertEquals(9, accountNames(all).size());
    }

    /**
     * Positions come back in a fixed order, two in the test data.
     */
    @Test
    public void getPositionListsAllPositions() {
        List<Position> positions = data(service.getPosition(new GetPositionReq()), "positions");
        assertEquals(2, positions.size());
        assertEquals("工程师", positions.get(0).getPositionName());
        assertEquals("M", positions.get(1).getPositionType());
    }
}
