package com.brasavia.presentation.common.utils;

/**
 * Same log helper as com.brasavia.elpmobile.utils.ManageLog, under the name this package's callers
 * use.
 */
public class ManageLog extends com.brasavia.elpmobile.utils.ManageLog {
}
