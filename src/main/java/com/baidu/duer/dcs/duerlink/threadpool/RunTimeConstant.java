package com.baidu.duer.dcs.duerlink.threadpool;

/**
 * 运行时常量
 */
public class RunTimeConstant {
    public static final int CURRENT_PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
