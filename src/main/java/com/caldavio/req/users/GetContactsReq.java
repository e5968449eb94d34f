/*
 * Carries no fields of its own; the request type alone identifies the call.
 */
package com.caldavio.req.users;

import com.caldavio.CommonReq;

/**
 * 联系人检索
 */
public class GetContactsReq extends CommonReq {

    private static final long serialVersionUID = 1L;
}
