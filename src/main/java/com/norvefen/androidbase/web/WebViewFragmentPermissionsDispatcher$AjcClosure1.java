/*
 * Holds the arguments of a permission-result call so the around advice can resume it: run unpacks
 * the target, boxed request code, grant results and join point from state and calls
 * doOnRequestPermissionsResult.
 */
package com.norvefen.androidbase.web;

import org.aspectj.runtime.internal.Conversions;

public class WebViewFragmentPermissionsDispatcher$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {

	public WebViewFragmentPermissionsDispatcher$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = (Object[])this.state;
		WebViewFragmentPermissionsDispatcher.doOnRequestPermissionsResult((WebViewFragment) state[0], Conversions.intValue(state[1]), (int[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
		return null;
	}
}
