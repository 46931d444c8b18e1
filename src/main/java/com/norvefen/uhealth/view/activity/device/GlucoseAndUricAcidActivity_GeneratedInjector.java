/*
 * Declares one method that receives a GlucoseAndUricAcidActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface GlucoseAndUricAcidActivity_GeneratedInjector {
  void injectGlucoseAndUricAcidActivity(GlucoseAndUricAcidActivity glucoseAndUricAcidActivity);
}
