/*
 * Room entity for the table "ping" holding one snapshot of numeric state: sample counters and
 * indexes, calibration and temperature values, several G-named floats, three groups of a count
 * plus three floats for Iw, Ib and G, and three float arrays stored through ArrayConverter. The
 * class is a plain holder: every field has a getter and setter that read or write it directly,
 * with no checks and no links between fields, so any consistency among counters, indexes and
 * arrays is up to the caller. Room maps each column through these accessors, so renaming one
 * changes the schema, and toString prints the whole state for logging.
 */
package com.quanerix.cgmblelib.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quanerix.cgmblelib.database.ArrayConverter;

import java.util.Arrays;

@Entity(tableName = "ping")
@TypeConverters({ArrayConverter.class})
public class PocPing {

    @PrimaryKey
    private int id = 0;
    private int timeSampleNumber = 0;
    // Nothing in this class ties currentIndex or numElementsHistory to the lengths of the arrays
    // below; callers must keep indexes within the array bounds themselves.
    private int currentIndex = 0;
    private int minutesPerTimeSample = 0;
    private int numElementsHistory = 0;
    private float firstCalGain = 0;
    private float lastCalGain = 0;
    private float lastCalValue = 0;
    private float temperature = 0;

    private float SS1 = 0;
    private float Gsimple = 0;
    private float Gbasis = 0;

    private float GsimpleTcomp = 0;
    private float GfinalPrevious = 0;
    private float GfinalPreviousRaw = 0;
    private float elapsedHours = 0;

    // Each group of a count and three floats changes only through its own accessors; the class
    // never updates a group together, so callers that need them in step must set all four.
    private int countIw = 0;
    private float emaIw = 0;
    private float demaIw = 0;
    private float temaIw = 0;

    private int countIb = 0;
    private float emaIb = 0;
    private float demaIb = 0;
    private float temaIb = 0;

    private int countG = 0;
    private float emaG = 0;
    private float demaG = 0;
    private float temaG = 0;

    // The arrays start null, so readers must check for null before indexing; Room persists them
    // through ArrayConverter.
    private float[] IwHistoryBack = null;
    private float[] IbHistoryBack = null;
    private float[] inputTermsBack = null;

    public int getCountG() {
        return countG;
    }

    public int getCountIb() {
        return countIb;
    }

    public int getCountIw() {
        return countIw;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public float getDemaG() {
        return demaG;
    }

    public float getDemaIb() {
        return demaIb;
    }

    public float getDemaIw() {
        return demaIw;
    }

    public float getElapsedHours() {
        return elapsedHours;
    }

    public float getEmaG() {
        return emaG;
    }

    public float getEmaIb() {
        return emaIb;
    }

    public float getEmaIw() {
        return emaIw;
    }

    public float getFirstCalGain() {
        return firstCalGain;
    }

    public float getGbasis() {
        return Gbasis;
    }

    public float getGfinalPrevious() {
        return GfinalPrevious;
    }

    public float getGfinalPreviousRaw() {
        return GfinalPreviousRaw;
    }

    public float getGsimple() {
        return Gsimple;
    }

    public float getGsimpleTcomp() {
        return GsimpleTcomp;
    }

    // Returns the stored array itself, so writing into it changes this entity's state without
    // going through a setter.
    public float[] getIbHistoryBack() {
        return IbHistoryBack;
    }

    public int getId() {
        return id;
    }

    public float[] getInputTermsBack() {
        return inputTermsBack;
    }

    public float[] getIwHistoryBack() {
        return IwHistoryBack;
    }

    public float getLastCalGain() {
        return lastCalGain;
    }

    public float getLastCalValue() {
        return lastCalValue;
    }

    public int getMinutesPerTimeSample() {
        return minutesPerTimeSample;
    }

    public int getNumElementsHistory() {
        return numElementsHistory;
    }

    public float getSS1() {
        return SS1;
    }

    public float getTemaG() {
        return temaG;
    }

    public float getTemaIb() {
        return temaIb;
    }

    public float getTemaIw() {
        return temaIw;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getTimeSampleNumber() {
        return timeSampleNumber;
    }

    // Setters accept any value, including negative counts or indexes, and store it unchanged.
    public void setCountG(int countG) {
        this.countG = countG;
    }

    public void setCountIb(int countIb) {
        this.countIb = countIb;
    }

    public void setCountIw(int countIw) {
        this.countIw = countIw;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDemaG(float demaG) {
        this.demaG = demaG;
    }

    public void setDemaIb(float demaIb) {
        this.demaIb = demaIb;
    }

    public void setDemaIw(float demaIw) {
        this.demaIw = demaIw;
    }

    public void setElapsedHours(float elapsedHours) {
        this.elapsedHours = elapsedHours;
    }

    public void setEmaG(float emaG) {
        this.emaG = emaG;
    }

    public void setEmaIb(float emaIb) {
        this.emaIb = emaIb;
    }

    public void setEmaIw(float emaIw) {
        this.emaIw = emaIw;
    }

    public void setFirstCalGain(float firstCalGain) {
        this.firstCalGain = firstCalGain;
    }

    public void setGbasis(float gbasis) {
        Gbasis = gbasis;
    }

    public void setGfinalPrevious(float gfinalPrevious) {
        GfinalPrevious = gfinalPrevious;
    }

    public void setGfinalPreviousRaw(float gfinalPreviousRaw) {
        GfinalPreviousRaw = gfinalPreviousRaw;
    }

    public void setGsimple(float gsimple) {
        Gsimple = gsimple;
    }

    public void setGsimpleTcomp(float gsimpleTcomp) {
        GsimpleTcomp = gsimpleTcomp;
    }

    // Keeps the passed reference rather than a copy; reusing one buffer for several PocPing
    // instances makes them all share its contents.
    public void setIbHistoryBack(float[] ibHistoryBack) {
        IbHistoryBack = ibHistoryBack;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputTermsBack(float[] inputTermsBack) {
        this.inputTermsBack = inputTermsBack;
    }

    public void setIwHistoryBack(float[] iwHistoryBack) {
        IwHistoryBack = iwHistoryBack;
    }

    public void setLastCalGain(float lastCalGain) {
        this.lastCalGain = lastCalGain;
    }

    public void setLastCalValue(float lastCalValue) {
        this.lastCalValue = lastCalValue;
    }

    public void setMinutesPerTimeSample(int minutesPerTimeSample) {
        this.minutesPerTimeSample = minutesPerTimeSample;
    }

    public void setNumElementsHistory(int numElementsHistory) {
        this.numElementsHistory = numElementsHistory;
    }

    public void setSS1(float SS1) {
        this.SS1 = SS1;
    }

    public void setTemaG(float temaG) {
        this.temaG = temaG;
    }

    public void setTemaIb(float temaIb) {
        this.temaIb = temaIb;
    }

    public void setTemaIw(float temaIw) {
        this.temaIw = temaIw;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimeSampleNumber(int timeSampleNumber) {
        this.timeSampleNumber = timeSampleNumber;
    }

    // Arrays.toString prints "null" for an unset array instead of throwing, so this works on a
    // freshly built instance whose arrays were never set.
    @Override
    public String toString() {
        return "PocPing{" +
                "id=" + id +
                ", timeSampleNumber=" + timeSampleNumber +
                ", currentIndex=" + currentIndex +
                ", minutesPerTimeSample=" + minutesPerTimeSample +
                ", numElementsHistory=" + numElementsHistory +
                ", firstCalGain=" + firstCalGain +
                ", lastCalGain=" + lastCalGain +
                ", lastCalValue=" + lastCalValue +
                ", temperature=" + temperature +
                ", SS1=" + SS1 +
                ", Gsimple=" + Gsimple +
                ", Gbasis=" + Gbasis +
                ", GsimpleTcomp=" + GsimpleTcomp +
                ", GfinalPrevious=" + GfinalPrevious +
                ", GfinalPreviousRaw=" + GfinalPreviousRaw +
                ", elapsedHours=" + elapsedHours +
                ", countIw=" + countIw +
                ", emaIw=" + emaIw +
                ", demaIw=" + demaIw +
                ", temaIw=" + temaIw +
                ", countIb=" + countIb +
                ", emaIb=" + emaIb +
                ", demaIb=" + demaIb +
                ", temaIb=" + temaIb +
                ", countG=" + countG +
                ", emaG=" + emaG +
                ", demaG=" + demaG +
                ", temaG=" + temaG +
                ", IwHistoryBack=" + Arrays.toString(IwHistoryBack) +
                ", IbHistoryBack=" + Arrays.toString(IbHistoryBack) +
                ", inputTermsBack=" + Arrays.toString(inputTermsBack) +
                '}';
    }
}
