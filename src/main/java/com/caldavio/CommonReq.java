/*
 * Empty serializable base type that the shown request classes extend.
 */
package com.caldavio;

import java.io.Serializable;

/**
 * 请求基类，所有请求都经Dubbo序列化传输
 */
public class CommonReq implements Serializable {

    private static final long serialVersionUID = 1L;
}
