/*
 * Wraps one FetalData record with a flag saying whether it came from the local database (0) or the
 * web service (1).
 */
package com.norvefen.uhealth.view.impl.data.fht;

import com.norvefen.uhealth.data.model.remote.response.FetalData;

import java.io.Serializable;

public class FetalDataBySource implements Serializable {
    //数据库的数据
    public static final int SOURCE_DB = 0;
    //web接口的数据
    public static final int SOURCE_WEB = 1;

    public FetalData fetalData;
    public int source;
}
