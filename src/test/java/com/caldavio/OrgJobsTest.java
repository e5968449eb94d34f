/*
 * Checks organization lookups against the fixed test tree, whose root is org 1 with children 10,
 * 11 and 12. Depending on the identifiers given, orgInfo answers with the root, the whole tree, or
 * one organization with its superiors and direct subordinates. The BU queries return each BU once
 * and the top-level organizations of a BU with their children.
 */
package com.caldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.caldavio.enums.ErrorCodeEnum;
import com.caldavio.req.users.GetOrgByBuReq;
import com.caldavio.req.users.GetOrgInfoReq;
import com.caldavio.res.users.Organization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrgJobsTest extends ServiceTestSupport {

    /**
     * Passes both identifiers so that each test can show which one the service uses.
     */
    private static CommonRes orgInfo(String orgId, String orgCode) {
        GetOrgInfoReq req = new GetOrgInfoReq();
        req.setOrgId(orgId);
        req.setOrgCode(orgCode);
        return service.orgInfo(req);
    }

    private static List<String> orgIds(List<Organization> orgs) {
        List<String> ids = new ArrayList<>();
        for (Organization org : orgs) {
            ids.add(org.getOrgId());
        }
        return ids;
    }

    @Test
    public void orgIdMinusOneGivesTheRoot() {
        // orgId "-1" overrides the org code and returns the root under the key "organazition",
        // without a subtree.
        Organization root = data(orgInfo("-1", "IT"), "organazition");
        assertEquals("1", root.getOrgId());
        assertEquals("老板", root.getChsName());
        assertNull(root.getSubordinateOrg());
    }

    @Test
    public void blankOrgIdAndCodeGiveTheWholeTreeOrderedByDisplayOrder() {
        // Blank orgId and org code give the whole tree under "userOrganization", each level sorted
        // by displayOrder, e.g. root's children 11, 12, 10 and HR's children 102, 101.
        Organization root = data(orgInfo(" ", ""), "userOrganization");
        assertEquals("1", root.getOrgId());
        assertEquals(Arrays.asList("11", "12", "10"), orgIds(root.getSubordinateOrg()));
        Organization hr = root.getSubordinateOrg().get(2);
        assertEquals(Arrays.asList("102", "101"), orgIds(hr.getSubordinateOrg()));
        assertEquals(Arrays.asList("111"), orgIds(root.getSubordinateOrg().get(0).getSubordinateOrg()));
    }

    @Test
    public void anOrgComesWithItselfAndItsSuperiorsAndItsDirectSubordinates() {
        // superiorOrg begins with the organization itself and climbs to the root, e.g. 10 then 1,
        // and 111 then 11 then 1 for DEV.
        Organization hr = data(orgInfo("10", null), "userOrganization");
        assertEquals("人力资源部", hr.getOrgName());
        assertEquals("lisi", hr.getAccountName());
        assertEquals(Arrays.asList("10", "1"), orgIds(hr.getSuperiorOrg()));
        assertEquals(Arrays.asList("102", "101"), orgIds(hr.getSubordinateOrg()));

        Organization dev = data(orgInfo(null, "DEV"), "userOrganization");
        assertEquals(Arrays.asList("111", "11", "1"), orgIds(dev.getSuperiorOrg()));
        // A leaf gets an empty list here, not null.
        assertEquals(0, dev.getSubordinateOrg().size());
    }

    /**
     * An unknown org code succeeds with null data, while an orgId of 19 characters is an
     * INPUT_ERROR and one of 18 characters is accepted even though no such org exists.
     */
    @Test
    public void unknownOrgCodesAndOverlongOrgIdsGiveNoOrganization() {
        CommonRes unknownCode = orgInfo(null, "NONE");
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), unknownCode.getCode());
        assertNull(unknownCode.getData());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), orgInfo("1234567890123456789", null).getCode());
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), orgInfo("123456789012345678", null).getCode());
    }

    @Test
    public void getAllBuListsEachBuOnce() {
        // Each BU appears once, in sorted order.
        assertEquals(Arrays.asList("BU1", "BU2"), data(service.getAllBu(new CommonReq()), "bus"));
    }

    /**
     * Within BU1 the top-level orgs are 11 and 10, each carrying its own children and keeping its
     * superiorId. A known BU with no orgs gives an empty list, but an unknown BU gives null data.
     */
    @Test
    public void getOrgByBuGroupsSubordinatesUnderEachTopLevelOrgWithoutDollars() {
        GetOrgByBuReq req = new GetOrgByBuReq();
        req.setBu("BU1");
        List<Organization> tops = data(service.getOrgByBu(req), "userOrganization");
        assertEquals(Arrays.asList("11", "10"), orgIds(tops));
        assertEquals(Arrays.asList("111"), orgIds(tops.get(0).getSubordinateOrg()));
        assertEquals(Arrays.asList("102", "101"), orgIds(tops.get(1).getSubordinateOrg()));
        assertEquals("lisi", tops.get(1).getOrgOwner());
        assertEquals("1", tops.get(1).getSuperiorId());
        assertEquals("10", tops.get(1).getSubordinateOrg().get(0).getSuperiorId());

        req.setBu("BU2");
        assertEquals(0, ((List<?>) data(service.getOrgByBu(req), "userOrganization")).size());
        req.setBu("BU9");
        CommonRes unknown = service.getOrgByBu(req);
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), unknown.getCode());
        assertNull(unknown.getData());
    }
}
