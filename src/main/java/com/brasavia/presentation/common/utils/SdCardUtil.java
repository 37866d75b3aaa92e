package com.brasavia.presentation.common.utils;

/**
 * Same helper as com.brasavia.utils.SdCardUtil, under the name this package's callers use.
 */
public class SdCardUtil extends com.brasavia.utils.SdCardUtil {
}
