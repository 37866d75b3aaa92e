/*
 * Callback that receives one int operation code; implementers choose the action.
 */
package com.brasavia.presentation.common.interfaces;

public interface MicroPlayJavaScriptFunction {
    void onJsFunctionCalled(int opratorCode);
}
