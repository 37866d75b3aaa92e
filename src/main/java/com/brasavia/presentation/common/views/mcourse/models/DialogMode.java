/*
 * Enumerates three dialog modes: MODE_ARROW, MODE_DRAWLINE and MODE_EraserLINE.
 */
package com.brasavia.presentation.common.views.mcourse.models;

public enum DialogMode {MODE_ARROW, MODE_DRAWLINE, MODE_EraserLINE}
