/*
 * Extends GetUserInfoReq, so the target user is chosen by accountName, adAccount or email, and
 * adds the image payload.
 */
package com.caldavio.req.users;

/**
 * 上传头像，file为data URL格式的base64图片
 */
public class UploadAvatarReq extends GetUserInfoReq {

    private static final long serialVersionUID = 1L;

    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
