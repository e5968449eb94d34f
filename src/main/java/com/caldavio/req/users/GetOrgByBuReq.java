/*
 * Single-field Serializable request; bu matches the bu value stored on Organization and Contacts.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 根据BU获取组织
 */
public class GetOrgByBuReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String bu;

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }
}
