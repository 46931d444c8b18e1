/*
 * An AspectJ around closure for WebViewFragment.onRequestPermissionsResult. It holds the fragment,
 * the boxed request code, the permissions, the grant results and the join point. run unpacks them
 * in that order, calls onRequestPermissionsResult_aroundBody0 and returns null.
 */
package com.norvefen.androidbase.web.x5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewFragment$AjcClosure1 extends AroundClosure {
    public WebViewFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        com.norvefen.androidbase.web.x5.WebViewFragment.onRequestPermissionsResult_aroundBody0((com.norvefen.androidbase.web.x5.WebViewFragment) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[])state[3], (JoinPoint) state[4]);
        return null;
    }
}
