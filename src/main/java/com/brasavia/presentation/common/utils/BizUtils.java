package com.brasavia.presentation.common.utils;

import com.brasavia.data.net.exception.ServerException;
import com.brasavia.data.net.vo.response.NetResult;

/**
 * 业务结果处理
 */
public class BizUtils {

    /**
     * The data of a reply whose business code is 1; any other code throws a ServerException with
     * the server's code and msg (as NetWorks' ServerResultFunc does).
     */
    public static <T> T handleReuslt(NetResult<T> result) {
        if (result.code != 1) {
            throw new ServerException(result.code, result.msg);
        }
        return result.data;
    }
}
