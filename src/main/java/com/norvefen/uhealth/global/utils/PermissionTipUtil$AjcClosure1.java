/*
 * Closure that, when run, calls PermissionTipUtil.onRequestPermissionsResult_aroundBody0 with the
 * aspect instance and join point held in its state array, and returns null.
 */
package com.norvefen.uhealth.global.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionTipUtil$AjcClosure1 extends AroundClosure {
    public PermissionTipUtil$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PermissionTipUtil.onRequestPermissionsResult_aroundBody0((PermissionTipUtil)state[0], (JoinPoint)state[1]);
        return null;
    }
}
