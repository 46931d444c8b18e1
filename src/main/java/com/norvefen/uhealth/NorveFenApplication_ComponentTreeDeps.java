/*
 * Empty final class with no members, annotations or behaviour.
 */
package com.norvefen.uhealth;

public final class NorveFenApplication_ComponentTreeDeps {
}
