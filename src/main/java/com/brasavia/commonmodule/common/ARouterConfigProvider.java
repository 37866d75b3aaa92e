package com.brasavia.commonmodule.common;

/**
 * ARouter 路由路径
 */
public class ARouterConfigProvider {
    /**
     * 录课页
     */
    public static final String RecordActivity = "/recorder/RecorderMainActivity";
}
