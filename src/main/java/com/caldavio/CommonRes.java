/*
 * Builds response objects from an ErrorCodeEnum entry. The static factories copy the entry's code
 * and either its own message or one the caller supplies. addNewData then fills a map that is
 * created lazily, and calls can be chained.
 */
package com.caldavio;

import com.caldavio.enums.ErrorCodeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 统一响应：返回码、返回信息和数据
 */
public class CommonRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String msg;

    private Map<String, Object> data;

    /**
     * Returns code "0000" with the enum's success message; data stays null until addNewData is
     * called.
     */
    public static CommonRes buildSuccessResp() {
        return buildResp(ErrorCodeEnum.SUCCESS);
    }

    public static CommonRes buildErrorResp() {
        return buildResp(ErrorCodeEnum.SYSTEM_ERROR);
    }

    /**
     * Uses the enum's own message by delegating to the two-argument form.
     */
    public static CommonRes buildResp(ErrorCodeEnum errorCode) {
        return buildResp(errorCode, errorCode.getMsg());
    }

    /**
     * msg replaces the enum's text while the code still comes from errorCode; a null errorCode
     * throws NullPointerException.
     */
    public static CommonRes buildResp(ErrorCodeEnum errorCode, String msg) {
        CommonRes res = new CommonRes();
        res.setCode(errorCode.getCode());
        res.setMsg(msg);
        return res;
    }

    /**
     * Creates the HashMap on first use, so a response that never gets data keeps data null. A
     * repeated key overwrites the earlier value. Returns this, so
     * buildSuccessResp().addNewData("user", u) yields one ready response.
     */
    public CommonRes addNewData(String key, Object value) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, value);
        return this;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
