package com.brasavia.presentation.modules.webview.models;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns, read by its keys "resultStatus" (9000 paid,
 * 8000 waiting for confirmation, 6001 cancelled, others failed) and "result".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
