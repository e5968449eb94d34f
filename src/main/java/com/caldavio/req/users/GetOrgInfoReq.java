/*
 * Serializable organization query keyed by orgId or orgCode, both of which match fields of
 * Organization.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 查询组织：orgId为-1时查根节点，orgId和orgCode都为空时查整棵组织树
 */
public class GetOrgInfoReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    /**
     * Held as a string, so the root marker is the text "-1", not a number.
     */
    private String orgId;

    private String orgCode;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
