/*
 * Declares the method through which a LogActivity receives its injected members.
 */
package com.norvefen.uhealth.view.compose.log;

public interface LogActivity_GeneratedInjector {
  void injectLogActivity(LogActivity logActivity);
}
