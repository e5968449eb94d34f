/*
 * Serializable search request that combines optional contact filters with paging. The six string
 * filters have the same names as fields on Contacts, which lets a by-name copy turn them into
 * search criteria. pageIndex and pageSize have no counterpart on Contacts, so that copy leaves
 * them out.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 联系人检索，分页；其余属性按名复制到联系人作为检索条件
 */
public class GetOrgContactsReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    /**
     * Each filter is a nullable string, and any filter left unset stays null.
     */
    private String chsName;

    private String orgName;

    private String gradeName;

    private String positionName;

    private String email;

    private String bu;

    /**
     * Primitive ints default to 0 when unset, so a caller that omits paging sends the same values
     * as an explicit page 0 of size 0.
     */
    private int pageIndex;

    private int pageSize;

    public String getChsName() {
        return chsName;
    }

    public void setChsName(String chsName) {
        this.chsName = chsName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
