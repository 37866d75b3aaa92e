/*
 * An empty PacketJson subclass: it adds no fields or methods of its own.
 */
package com.brasavia.presentation.common.views.mcourse.protocol;

public class PacketReleaseControl extends PacketJson {

}
