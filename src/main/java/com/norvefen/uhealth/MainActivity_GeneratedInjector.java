/*
 * Declares the method that ActivityC implements to inject a MainActivity's fields.
 */
package com.norvefen.uhealth;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
