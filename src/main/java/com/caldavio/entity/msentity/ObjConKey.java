/*
 * Holds the two string ids that together key an ObjCon row; each setter trims surrounding
 * whitespace and passes null through unchanged.
 */
package com.caldavio.entity.msentity;

public class ObjConKey {
    private String upobjid;

    private String subobjid;

    public String getUpobjid() {
        return upobjid;
    }

    public void setUpobjid(String upobjid) {
        this.upobjid = upobjid == null ? null : upobjid.trim();
    }

    public String getSubobjid() {
        return subobjid;
    }

    public void setSubobjid(String subobjid) {
        this.subobjid = subobjid == null ? null : subobjid.trim();
    }
}
