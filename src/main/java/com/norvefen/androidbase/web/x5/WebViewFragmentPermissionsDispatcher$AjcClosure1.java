/*
 * An AspectJ around closure for the dispatcher's onRequestPermissionsResult. It stores the target
 * fragment, the boxed request code, the grant results and the join point, and run unpacks them in
 * that order to call onRequestPermissionsResult_aroundBody0.
 */
package com.norvefen.androidbase.web.x5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewFragmentPermissionsDispatcher$AjcClosure1 extends AroundClosure {
    public WebViewFragmentPermissionsDispatcher$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewFragmentPermissionsDispatcher.onRequestPermissionsResult_aroundBody0((com.norvefen.androidbase.web.x5.WebViewFragment) state[0], Conversions.intValue(state[1]), (int[])state[2], (JoinPoint) state[3]);
        return null;
    }
}
