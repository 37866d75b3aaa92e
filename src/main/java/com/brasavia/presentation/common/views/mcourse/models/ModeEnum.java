/*
 * Enumerates seven tool modes, MODE_PEN through MODE_MOVE, in declaration order.
 */
package com.brasavia.presentation.common.views.mcourse.models;

public enum ModeEnum {MODE_PEN,MODE_UNDO,MODE_CLEAR,MODE_ERASER,MODE_CURSOR,MODE_ZOOM,MODE_MOVE}
