/*
 * Callback contract for receiving decoded MoxData, device errors and resets.
 */
package com.norvefen.bluetooth.le.device.mox;

import com.norvefen.bluetooth.le.core.YUBleCallback;

public interface MoxCallbacks extends YUBleCallback{

	void onMoxDataRead(MoxData data);
	void onMoxError();
	void onMoxReset();
	
}
