package com.brasavia.presentation.common.views.mcourse.protocol;

/**
 * A protocol packet: its body on the wire is the JSON of its fields (CommonUtil.toJson).
 */
public class PacketJson {
}
