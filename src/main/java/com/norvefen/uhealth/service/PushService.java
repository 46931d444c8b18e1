/*
 * Declares the app's own push service component by subclassing JPush's JCommonService with no
 * added behaviour.
 */
package com.norvefen.uhealth.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
