/*
 * Carries one input for AlgorithmTools.algorithmGlucose: an id, a sample number and four arrays.
 * The constructor and setters keep the caller's array references, so changing an array afterwards
 * changes what this object holds. Nothing checks that the arrays are non-null or of equal length.
 */
package ist.com.sdk;

import java.util.Arrays;

public class HistoryData {
  private int glucoseId;   
  private int timeSampleNumber;    
  private float[] iws;  
  private float[] ibs;  
  private float[] ts;   
  /**
   * Filled from the constructor parameter newBgValues or from setBGInformation; toString labels it
   * newBgValues.
   */
  private int[] BGInformation; 

  public HistoryData(){}  
  
  public HistoryData(int glucoseId, int timeSampleNumber, float[] iws, float[] ibs, float[] ts, int[] newBgValues) {
    this.glucoseId = glucoseId;
    this.timeSampleNumber = timeSampleNumber;
    this.iws = iws;
    this.ibs = ibs;
    this.ts = ts;
    this.BGInformation = newBgValues;
  }
  /**
   * The getters return the stored arrays themselves, not copies.
   */
  public int[] getBGInformation() {
    return BGInformation;
  }

  public int getGlucoseId() {
    return glucoseId;
  }

  public float[] getIbs() {
    return ibs;
  }

  public float[] getIws() {
    return iws;
  }

  public int getTimeSampleNumber() {
    return timeSampleNumber;
  }

  public float[] getTs() {
    return ts;
  }

  public void setBGInformation(int[] newBGValues) {
    this.BGInformation = newBGValues;
  }

  public void setGlucoseId(int glucoseId) {
    this.glucoseId = glucoseId;
  }

  public void setIbs(float[] ibs) {
    this.ibs = ibs;
  }
  public void setIws(float[] iws) {
    this.iws = iws;
  }

  public void setTimeSampleNumber(int timeSampleNumber) {
    this.timeSampleNumber = timeSampleNumber;
  }
  public void setTs(float[] ts) {
    this.ts = ts;
  }

  @Override
  public String toString() {
    // Arrays.toString prints a null array as null, so a default-constructed object prints without
    // throwing.
    return "HistoryData{" +
            "glucoseId=" + glucoseId +
            ", timeSampleNumber=" + timeSampleNumber +
            ", Iws=" + Arrays.toString(iws) +
            ", Ibs=" + Arrays.toString(ibs) +
            ", Ts=" + Arrays.toString(ts) +
            ", newBgValues=" + Arrays.toString(BGInformation) +
            '}';
  }
}
