/*
 * Declares an empty public class with no fields or methods.
 */
package com.brasavia.presentation.helpers;

public class PermissionHelper {
}
