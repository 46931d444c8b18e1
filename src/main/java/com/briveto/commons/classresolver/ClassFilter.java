/*
 * Test that ClassUtil applies to each loaded class to decide whether to keep it.
 */
package com.briveto.commons.classresolver;

public interface ClassFilter {

    boolean accept(Class clazz);
}
