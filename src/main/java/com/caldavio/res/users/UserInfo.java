/*
 * Holds one user as a serializable bean for transfer over Dubbo, with the organization and
 * position flattened into plain names rather than nested Organization or Position objects. Two
 * lists of UserInfo link the user to other users, as the class comment describes. Every accessor
 * only reads or stores a field, so the setters keep the caller's list reference without copying
 * it, and a list left unset stays null.
 */
package com.caldavio.res.users;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息，含所有上级和直接下级
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * accountName, adAccount and email are the three keys by which the service finds a user; the
     * avatar tests find the same user by any of them.
     */
    private String accountName;

    private String adAccount;

    private String chsName;

    private String engName;

    private String email;

    private String mobilePhone;

    private String officePhone;

    /**
     * orgId and orgName repeat the organization's values, so a caller that only needs the name
     * does not have to look the organization up again.
     */
    private String orgId;

    private String orgName;

    private String positionName;

    private String gradeName;

    private String bu;

    /**
     * Stores the caller's list as is; a later change to that list shows through this object.
     */
    private List<UserInfo> superior;

    /**
     * Direct subordinates only, unlike superior; may be null when unset.
     */
    private List<UserInfo> subordinate;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAdAccount() {
        return adAccount;
    }

    public void setAdAccount(String adAccount) {
        this.adAccount = adAccount;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public List<UserInfo> getSuperior() {
        return superior;
    }

    public void setSuperior(List<UserInfo> superior) {
        this.superior = superior;
    }

    public List<UserInfo> getSubordinate() {
        return subordinate;
    }

    public void setSubordinate(List<UserInfo> subordinate) {
        this.subordinate = subordinate;
    }
}
