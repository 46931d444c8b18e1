/*
 * Wraps a permission-result call for an AspectJ around advice. When run, it reads its state array
 * as fragment, boxed request code, permissions, grant results and join point, calls
 * handlePermissionsResult, and returns null.
 */
package com.norvefen.androidbase.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {

    public PermissionResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((WebViewFragment) state[0]).handlePermissionsResult(Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
