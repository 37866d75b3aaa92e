/*
 * Empty class with no fields or methods.
 */
package com.brasavia.presentation.common.utils;

public class ShareUtil {
}
