/*
 * Single-field Serializable request; unlike GetUserInfoReq it accepts only accountName as the
 * lookup key.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 根据帐号获取用户
 */
public class GetUserReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String accountName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
