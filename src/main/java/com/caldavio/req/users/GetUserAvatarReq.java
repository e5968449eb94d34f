/*
 * Extends GetUserInfoReq, so the user is chosen by accountName, adAccount or email, and adds the
 * size spec.
 */
package com.caldavio.req.users;

/**
 * 获取头像，spec为s、m、b三种尺寸之一
 */
public class GetUserAvatarReq extends GetUserInfoReq {

    private static final long serialVersionUID = 1L;

    private String spec;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
