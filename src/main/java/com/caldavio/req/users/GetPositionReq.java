/*
 * Field-less request; its type alone selects the all-positions lookup.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 获取所有职位
 */
public class GetPositionReq extends CommonReq {

    private static final long serialVersionUID = 1L;
}
