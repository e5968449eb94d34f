/*
 * Serializable user lookup; GetUserAvatarReq and UploadAvatarReq extend it to reuse its three
 * keys.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 查询用户：accountName、adAccount、email任选其一
 */
public class GetUserInfoReq extends CommonReq {

    private static final long serialVersionUID = 1L;

    /**
     * The three keys are independent nullable strings, and nothing here enforces that only one of
     * them is set.
     */
    private String accountName;

    private String adAccount;

    private String email;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
