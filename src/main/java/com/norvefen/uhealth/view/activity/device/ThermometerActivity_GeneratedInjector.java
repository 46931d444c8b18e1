/*
 * Declares one method that receives a ThermometerActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface ThermometerActivity_GeneratedInjector {
  void injectThermometerActivity(ThermometerActivity thermometerActivity);
}
