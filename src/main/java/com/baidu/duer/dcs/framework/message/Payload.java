package com.baidu.duer.dcs.framework.message;

import java.io.Serializable;

/**
 * 消息体的基类
 */
public class Payload implements Serializable {
}
