/*
 * Plain mutable record holding one contact: account identifiers, names with uspf-prefixed
 * variants, organization, grade, position, phone and email, business unit, image address and
 * parent organization name. It mirrors com.caldavio.res.users.Contacts field for field but does
 * not implement Serializable. Its chsName, orgName, gradeName, positionName, email and bu share
 * names with GetOrgContactsReq, so a by-name copy can fill them as search criteria.
 */
package com.caldavio.entity.msentity;

/**
 * 联系人；uspf开头的属性是对应名称的繁体
 */
public class Contacts {

    /**
     * Account name, kept separate from adAccount; GetByAd and GetByAccountNameReq look each one up
     * from the other.
     */
    private String accountName;

    private String adAccount;

    private String chsName;

    private String uspfChsName;

    private String orgName;

    private String uspfOrgName;

    /**
     * English organization name; unlike the other names it has no uspf counterpart.
     */
    private String orgEngName;

    private String gradeName;

    private String uspfGradeName;

    /**
     * Type code kept beside the grade's name; both are strings and neither is checked here.
     */
    private String gradeType;

    private String positionName;

    private String uspfPositionName;

    /**
     * Paired with positionName in the same way that Position holds positionName and positionType.
     */
    private String positionType;

    private String email;

    private String mobilePhone;

    private String officePhone;

    private String bu;

    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String imageUrl;

    /**
     * Holds the parent organization's name rather than an id, whereas Organization refers to its
     * parent through superiorId.
     */
    private String superiorOrgName;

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

    public String getUspfChsName() {
        return uspfChsName;
    }

    public void setUspfChsName(String uspfChsName) {
        this.uspfChsName = uspfChsName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUspfOrgName() {
        return uspfOrgName;
    }

    public void setUspfOrgName(String uspfOrgName) {
        this.uspfOrgName = uspfOrgName;
    }

    public String getOrgEngName() {
        return orgEngName;
    }

    public void setOrgEngName(String orgEngName) {
        this.orgEngName = orgEngName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getUspfGradeName() {
        return uspfGradeName;
    }

    public void setUspfGradeName(String uspfGradeName) {
        this.uspfGradeName = uspfGradeName;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getUspfPositionName() {
        return uspfPositionName;
    }

    public void setUspfPositionName(String uspfPositionName) {
        this.uspfPositionName = uspfPositionName;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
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

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSuperiorOrgName() {
        return superiorOrgName;
    }

    public void setSuperiorOrgName(String superiorOrgName) {
        this.superiorOrgName = superiorOrgName;
    }
}
