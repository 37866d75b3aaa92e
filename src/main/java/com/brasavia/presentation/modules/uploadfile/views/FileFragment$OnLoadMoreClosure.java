/*
 * AspectJ around closure for onLoadMore: its state array holds the fragment and join point, and
 * run() forwards both to FileFragment.onLoadMoreBody, returning null.
 */
package com.brasavia.presentation.modules.uploadfile.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FileFragment$OnLoadMoreClosure extends AroundClosure {
    public FileFragment$OnLoadMoreClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        FileFragment.onLoadMoreBody((FileFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
