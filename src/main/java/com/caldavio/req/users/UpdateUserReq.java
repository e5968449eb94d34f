/*
 * Serializable update request in which accountName and accountType together locate the user, and
 * the four remaining strings hold the new name and phone values.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 更新用户：accountType为adAccount或email时，accountName按域帐号或邮箱查找用户
 */
public class UpdateUserReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String accountName;

    /**
     * Holds a literal such as adAccount or email and changes how accountName is interpreted; other
     * values are not described here.
     */
    private String accountType;

    /**
     * chsName, engName, mobilePhone and officePhone share names with UserInfo fields; a null here
     * looks the same as a value that was never supplied.
     */
    private String chsName;

    private String engName;

    private String mobilePhone;

    private String officePhone;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getChsName() {
        return chsName;
    }

    public void setChsName(String chsName) {
        this.chsName = chsName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }
}
