/*
 * Declares an empty public class that has no declared fields or methods.
 */
package com.norvefen.uhealth.commont;

public class DeviceTypeModel {
}
