/*
 * Holds one organization as a serializable bean: its own fields, the fields of a person linked to
 * it, and two lists of Organization that link it upward and downward. Nothing is computed here;
 * each setter stores the given value or list reference as is. As OrgJobsTest expects, the service
 * fills superiorOrg starting with the organization itself and climbing to the root, and fills
 * subordinateOrg with direct children in display order.
 */
package com.caldavio.res.users;

import java.io.Serializable;
import java.util.List;

/**
 * 组织信息，含上级组织和下级组织
 */
public class Organization implements Serializable {

    /**
     * Fixed so the serialized form stays compatible across builds that add getters or setters but
     * keep the fields.
     */
    private static final long serialVersionUID = 1L;

    private String orgId;

    private String orgCode;

    private String orgName;

    private String orgEngName;

    private String bu;

    private String orgOwner;

    /**
     * Id of the parent organization; in the BU1 tree the top-level org 10 carries "1" and its
     * children carry "10".
     */
    private String superiorId;

    /**
     * Boxed, so it may be null; the service sorts siblings by it, e.g. children of root come back
     * as 11, 12, 10.
     */
    private Long displayOrder;

    /**
     * From here to gradeName the fields describe a person linked to the organization: org 10
     * reports account name lisi, and the root reports 老板 as its Chinese name.
     */
    private String accountName;

    private String adAccount;

    private String chsName;

    private String engName;

    private String email;

    private String mobilePhone;

    private String officePhone;

    private String gradeName;

    /**
     * May be null when the service leaves it unset, as for the root returned for orgId -1.
     */
    private List<Organization> superiorOrg;

    /**
     * Null and empty mean different things in the tests: the root returned for orgId -1 has null
     * here, while a leaf such as DEV has an empty list.
     */
    private List<Organization> subordinateOrg;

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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgEngName() {
        return orgEngName;
    }

    public void setOrgEngName(String orgEngName) {
        this.orgEngName = orgEngName;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getOrgOwner() {
        return orgOwner;
    }

    public void setOrgOwner(String orgOwner) {
        this.orgOwner = orgOwner;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public Long getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Long displayOrder) {
        this.displayOrder = displayOrder;
    }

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

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<Organization> getSuperiorOrg() {
        return superiorOrg;
    }

    public void setSuperiorOrg(List<Organization> superiorOrg) {
        this.superiorOrg = superiorOrg;
    }

    public List<Organization> getSubordinateOrg() {
        return subordinateOrg;
    }

    public void setSubordinateOrg(List<Organization> subordinateOrg) {
        this.subordinateOrg = subordinateOrg;
    }
}
