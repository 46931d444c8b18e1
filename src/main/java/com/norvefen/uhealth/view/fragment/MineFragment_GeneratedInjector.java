/*
 * Declares the method through which a MineFragment receives its injected members.
 */
package com.norvefen.uhealth.view.fragment;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
