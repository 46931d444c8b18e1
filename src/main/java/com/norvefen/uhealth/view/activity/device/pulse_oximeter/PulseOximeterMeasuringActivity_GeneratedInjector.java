/*
 * Component entry point for injecting PulseOximeterMeasuringActivity, declaring one method.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

public interface PulseOximeterMeasuringActivity_GeneratedInjector {
  void injectPulseOximeterMeasuringActivity(
      PulseOximeterMeasuringActivity pulseOximeterMeasuringActivity);
}
