/*
 * Callback reporting an eraser selection by name and holder id.
 */
package com.brasavia.presentation.modules.recorder.inter;

/**
 * 橡皮
 */

public interface InterEraserSet {

    void clickEraserSelect(String name, int holderid);

}
