package com.brasavia.presentation.common.views.mcourse.protocol;

import com.brasavia.presentation.common.views.mcourse.util.CommonUtil;

/**
 * A protocol packet: its body on the wire is the JSON of its fields.
 */
public class PacketJson {

    public String toJson() {
        return CommonUtil.toJson(this);
    }
}
