/*
 * Mutable record that ties a user to the name of a stored avatar and the time it was last updated.
 */
package com.caldavio.entity.msentity;

import java.util.Date;

/**
 * 用户扩展信息：头像的名称和更新时间
 */
public class UserExpand {

    private String accountname;

    private String userid;

    /**
     * java.util.Date is mutable and the getter returns the stored instance itself, so a caller
     * that modifies it changes this record.
     */
    private Date lastupdate;

    /**
     * Holds a name only, not the image data.
     */
    private String avatarName;

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public void setAvatarName(String avatarName) {
        this.avatarName = avatarName;
    }
}
