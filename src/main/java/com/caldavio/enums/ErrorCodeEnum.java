/*
 * Fixed pairs of a four-digit string code and a default message, which CommonRes copies into its
 * code and msg.
 */
package com.caldavio.enums;

/**
 * 返回码
 */
public enum ErrorCodeEnum {

    /**
     * Only SUCCESS uses 0000; codes are strings, so compare them as text, not as numbers.
     */
    SUCCESS("0000", "成功"),
    SYSTEM_ERROR("9999", "系统异常"),
    INPUT_ERROR("1001", "参数错误"),
    NO_DATA("1002", "没有数据"),
    OTHER_SYSTEM_ERROR("1003", "其他系统异常");

    private final String code;

    private final String msg;

    ErrorCodeEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
