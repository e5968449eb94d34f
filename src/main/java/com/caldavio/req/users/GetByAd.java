/*
 * Single-field Serializable request; its class name lacks the Req suffix its sibling requests use.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 根据域帐号获取帐号
 */
public class GetByAd extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String adAccount;

    public String getAdAccount() {
        return adAccount;
    }

    public void setAdAccount(String adAccount) {
        this.adAccount = adAccount;
    }
}
