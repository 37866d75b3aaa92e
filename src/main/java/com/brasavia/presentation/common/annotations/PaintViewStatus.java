/*
 * Declares a marker annotation with no members; without @Retention it defaults to class retention.
 */
package com.brasavia.presentation.common.annotations;

public @interface PaintViewStatus {
}
