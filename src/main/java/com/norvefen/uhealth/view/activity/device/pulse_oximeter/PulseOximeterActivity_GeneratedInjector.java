/*
 * Component entry point that fills PulseOximeterActivity's injected fields.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

public interface PulseOximeterActivity_GeneratedInjector {
  void injectPulseOximeterActivity(PulseOximeterActivity pulseOximeterActivity);
}
