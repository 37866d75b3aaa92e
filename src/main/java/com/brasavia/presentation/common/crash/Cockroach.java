package com.brasavia.presentation.common.crash;

/**
 * The crash catcher of com.brasavia.commonmodule.common.crash.Cockroach under the name the
 * application uses: installing here and uninstalling there act on the same handler.
 */
public class Cockroach extends com.brasavia.commonmodule.common.crash.Cockroach {
}
