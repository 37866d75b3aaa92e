/*
 * AspectJ around closure for onRequestPermissionsResult: state holds fragment, boxed request code,
 * permissions, grant results and join point; run() unboxes the code and passes everything to
 * onRequestPermissionsResultBody.
 */
package com.brasavia.presentation.modules.uploadfile.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FileFragment$OnRequestPermissionsResultClosure extends AroundClosure {
    public FileFragment$OnRequestPermissionsResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        FileFragment.onRequestPermissionsResultBody((FileFragment) this.state[0], Conversions.intValue(this.state[1]), (String[]) this.state[2], (int[]) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
