/*
 * Serializable contact query that carries one lookup key out of accountName, orgId, email and
 * orgCode, plus a flag that narrows the results.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 查询联系人：accountName、orgId、email、orgCode任选其一，flag为1时只查通讯录中显示的联系人
 */
public class ContactsOfUserReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String accountName;

    private String orgId;

    private String email;

    private String orgCode;

    /**
     * A primitive int defaults to 0 when the caller never sets it, so an omitted flag cannot be
     * told apart from an explicit 0.
     */
    private int flag;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
