package com.baidu.duer.dcs.framework.message;

/**
 * 离线识别结果，按指令处理
 */
public class OffLineAsrDirective extends Directive {
    public int type;
    public String offLineData;
}
