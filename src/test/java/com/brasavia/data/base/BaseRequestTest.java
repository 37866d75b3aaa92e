package com.brasavia.data.base;

import static org.junit.Assert.assertEquals;

import com.brasavia.data.net.vo.request.MobileSendMessageRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestTest {

    @Test
    public void paramsAreTheRequestsFieldsWithoutConstantsAndWithoutNulls() {
        Map<String, String> expected = new HashMap<>();
        expected.put("mobile", "13800000000");
        expected.put("type", "0");

        // TYPE_* constants are not sent; the unset code (null) is left out; the unset int goes as 0
        assertEquals(expected, new MobileSendMessageRequest("13800000000").getParams());
    }
}
