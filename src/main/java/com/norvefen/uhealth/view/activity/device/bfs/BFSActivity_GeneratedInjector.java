/*
 * Declares the method through which Hilt injects dependencies into a BFSActivity instance.
 */
package com.norvefen.uhealth.view.activity.device.bfs;

public interface BFSActivity_GeneratedInjector {
  void injectBFSActivity(BFSActivity bFSActivity);
}
