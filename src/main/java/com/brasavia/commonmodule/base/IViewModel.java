/*
 * Lets a view model switch its view into the empty or retry state.
 */
package com.brasavia.commonmodule.base;

public interface IViewModel {

    void showEmpty();

    void showRetry();

}
