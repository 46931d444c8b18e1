/*
 * A reminder's text, date, on or off flag and the list of family members it applies to.
 */
package com.norvefen.uhealth.data.model;

import com.norvefen.uhealth.data.model.database.entity.FamilyMember;

import java.util.Date;
import java.util.List;

public class ReminderData {

    public String remind;
    public Date date;
    public boolean open;

    public List<FamilyMember> measurer;
}
