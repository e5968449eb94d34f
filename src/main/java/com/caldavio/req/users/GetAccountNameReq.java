/*
 * Single-field Serializable request; email is the only lookup key and stays null when unset.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 根据邮箱获取帐号
 */
public class GetAccountNameReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
