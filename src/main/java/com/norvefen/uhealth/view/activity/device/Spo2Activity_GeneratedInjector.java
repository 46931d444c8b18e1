/*
 * Declares one method that receives a Spo2Activity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface Spo2Activity_GeneratedInjector {
  void injectSpo2Activity(Spo2Activity spo2Activity);
}
