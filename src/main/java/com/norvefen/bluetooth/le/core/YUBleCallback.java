package com.norvefen.bluetooth.le.core;

/**
 * Common type of the device callbacks a YUBleManager reports to; each device family extends it
 * with its own readings.
 */
public interface YUBleCallback {
}
