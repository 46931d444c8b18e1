/*
 * Declares one method that receives a BFActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface BFActivity_GeneratedInjector {
  void injectBFActivity(BFActivity bFActivity);
}
