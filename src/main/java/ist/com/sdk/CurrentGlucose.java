/*
 * Holds one result of AlgorithmTools.algorithmGlucose as plain fields, with a getter and a setter
 * for each field. Numbers are stored exactly as given. The three code fields are the exception:
 * their setters take raw ints and turn them into WarnCode, ErrorCode and Trend constants by
 * lookup, while their getters return the constants. Until a setter runs, every number is zero, the
 * flag is false and the three enum fields are null.
 */
package ist.com.sdk;

public class CurrentGlucose {
  /**
   * No setter here checks a range or a relation between fields; each int and float field holds
   * exactly the last value set.
   */
  private int glucoseId;
  private int timeSampleNumber;
  private int d;
  private int bgCount; 
  private int bgiCount; 
  private float iw;
  private float ib;
  private float t;
  private float bg;
  private float bgMg;
  private float iw2;
  private float iw3;
  private float iw4;
  private float iw5;
  private float iw6;
  private float iw7;
  private float ib2;
  private float ib3;
  private float ib4;

  private float lastIw2;
  private float lastIb2;
  private float lastIw4;
  private float lastIb3;
  private float lastGlu;
  private float tLastRef;
  private float lastKBeforeNewBg;
  private float k;
  private float a;
  private float k1;
  private float k2;
  private float k3;
  private float ibAvg;
  private float glu;
  private float gluMg;
  private float glucoseEstimate;
  private float glucoseEstimateMg;
  private float showGlucose;
  private float showGlucoseMg;
  /**
   * Null until setWarnCode runs; after that it is never null, because the lookup falls back to
   * NONE.
   */
  private WarnCode warnCode;
  /**
   * Null until setErrorCode runs; any id without a matching constant becomes ErrorCode.NONE.
   */
  private ErrorCode errorCode;
  
  /**
   * The field and its getter are deprecated, but setAbleNewBGInput is not, and toString still
   * prints the value.
   */
  @Deprecated
  private boolean ableNewBgInput; 
  /**
   * Null until setTrend runs; after that, unknown ids become TREND_NONE rather than null.
   */
  private Trend trend;

  public float getA() {
    return a;
  }

  /**
   * Accessor names use a different casing from their fields (getBGMG for bgMg, getT_LastRef for
   * tLastRef, getLastKBeforeNewBG for lastKBeforeNewBg); callers match the accessor names, so
   * rename one only together with all of its callers.
   */
  public float getBG() {
    return bg;
  }

  public int getBGCount() {
    return bgCount;
  }

  public int getBGICount() {
    return bgiCount;
  }

  public float getBGMG() {
    return bgMg;
  }

  public int getD() {
    return d;
  }

  /**
   * Returns null, not NONE, when setErrorCode has never run.
   */
  public ErrorCode getErrorCode() {
    return errorCode;
  }

  public float getGlu() {
    return glu;
  }

  public float getGluMG() {
    return gluMg;
  }

  public float getGlucoseEstimate() {
    return glucoseEstimate; 
  }

  public float getGlucoseEstimateMG() {
    return glucoseEstimateMg; 
  }

  public int getGlucoseId() {
    return glucoseId;
  }

  public float getIb() {
    return ib;
  }

  public float getIb2() {
    return ib2;
  }

  public float getIb3() {
    return ib3;
  }

  public float getIb4() {
    return ib4;
  }

  public float getIbAvg() {
    return ibAvg;
  }

  public float getIw() {
    return iw;
  }

  public float getIw2() {
    return iw2;
  }

  public float getIw3() {
    return iw3;
  }

  public float getIw4() {
    return iw4;
  }

  public float getIw5() {
    return iw5;
  }

  public float getIw6() {
    return iw6;
  }

  public float getIw7() {
    return iw7;
  }

  public float getK() {
    return k;
  }

  public float getK1() {
    return k1;
  }

  public float getK2() {
    return k2;
  }

  public float getK3() {
    return k3;
  }

  public float getLastGlu() {
    return lastGlu;
  }

  public float getLastIb2() {
    return lastIb2;
  }

  public float getLastIb3() {
    return lastIb3;
  }

  public float getLastIw2() {
    return lastIw2;
  }

  public float getLastIw4() {
    return lastIw4;
  }

  public float getLastKBeforeNewBG() {
    return lastKBeforeNewBg;
  }

  public float getShowGlucose() {
    return showGlucose;
  }

  public float getShowGlucoseMG() {
    return showGlucoseMg;
  }

  public float getT() {
    return t;
  }

  public float getT_LastRef() {
    return tLastRef;
  }

  public int getTimeSampleNumber() {
    return timeSampleNumber;
  }

  public Trend getTrend() {
    return trend; 
  }

  /**
   * Returns null when setWarnCode has never run; otherwise it returns NONE, the only WarnCode
   * constant.
   */
  public WarnCode getWarnCode() {
    return warnCode;
  }

  /**
   * Returns false until setAbleNewBGInput(true) is called.
   */
  @Deprecated
  public boolean isAbleNewBGInput() {
    return ableNewBgInput; 
  }

  public void setA(float a) {
    this.a = a;
  }

  public void setAbleNewBGInput(boolean ableNewBgInput) {
    this.ableNewBgInput = ableNewBgInput; 
  }

  public void setBG(float bg) {
    this.bg = bg;
  }

  public void setBGCount(int bgCount) {
    this.bgCount = bgCount;
  }

  public void setBGICount(int bgiCount) {
    this.bgiCount = bgiCount;
  }

  public void setBGMG(float bgMg) {
    this.bgMg = bgMg;
  }

  public void setD(int d) {
    this.d = d;
  }

  /**
   * Takes the raw id, not an ErrorCode: setErrorCode(104) stores ERROR_T, while setErrorCode(7)
   * stores NONE because no constant has id 7.
   */
  public void setErrorCode(int errorCode) {
    this.errorCode = ErrorCode.getErrorCode(errorCode);
  }

  public void setGlu(float glu) {
    this.glu = glu;
  }

  public void setGluMG(float gluMg) {
    this.gluMg = gluMg;
  }

  public void setGlucoseEstimate(float glucoseEstimate) {
    this.glucoseEstimate = glucoseEstimate;
  }

  public void setGlucoseEstimateMG(float glucoseEstimateMg) {
    this.glucoseEstimateMg = glucoseEstimateMg;
  }

  public void setGlucoseId(int glucoseId) {
    this.glucoseId = glucoseId;
  }

  public void setIb(float ib) {
    this.ib = ib;
  }

  public void setIb2(float ib2) {
    this.ib2 = ib2;
  }

  public void setIb3(float ib3) {
    this.ib3 = ib3;
  }

  public void setIb4(float ib4) {
    this.ib4 = ib4;
  }

  public void setIbAvg(float ibAvg) {
    this.ibAvg = ibAvg;
  }

  public void setIw(float iw) {
    this.iw = iw;
  }

  public void setIw2(float iw2) {
    this.iw2 = iw2;
  }

  public void setIw3(float iw3) {
    this.iw3 = iw3;
  }

  public void setIw4(float iw4) {
    this.iw4 = iw4;
  }

  public void setIw5(float iw5) {
    this.iw5 = iw5;
  }

  public void setIw6(float iw6) {
    this.iw6 = iw6;
  }

  public void setIw7(float iw7) {
    this.iw7 = iw7;
  }

  public void setK(float k) {
    this.k = k;
  }

  public void setK1(float k1) {
    this.k1 = k1;
  }

  public void setK2(float k2) {
    this.k2 = k2;
  }

  public void setK3(float k3) {
    this.k3 = k3;
  }

  public void setLastGlu(float lastGlu) {
    this.lastGlu = lastGlu;
  }

  public void setLastIb2(float lastIb2) {
    this.lastIb2 = lastIb2;
  }

  public void setLastIb3(float lastIb3) {
    this.lastIb3 = lastIb3;
  }

  public void setLastIw2(float lastIw2) {
    this.lastIw2 = lastIw2;
  }

  public void setLastIw4(float lastIw4) {
    this.lastIw4 = lastIw4;
  }

  public void setLastKBeforeNewBG(float lastKBeforeNewBg) {
    this.lastKBeforeNewBg = lastKBeforeNewBg;
  }
 
  public void setShowGlucose(float showGlucose) {
    this.showGlucose = showGlucose;
  }
 
  public void setShowGlucoseMG(float showGlucoseMg) {
    this.showGlucoseMg = showGlucoseMg;
  }

  public void setT(float t) {
    this.t = t;
  }

  public void setT_LastRef(float tLastRef) {
    this.tLastRef = tLastRef;
  }

  public void setTimeSampleNumber(int timeSampleNumber) {
    this.timeSampleNumber = timeSampleNumber;
  }

  /**
   * setTrend(-2) stores TREND_DROP_FAST; setTrend(5) stores TREND_NONE, whose id is 10, so
   * getTrend().getTrendId() then reads 10, not 5.
   */
  public void setTrend(int trend) {
    this.trend = Trend.getTrend(trend);
  }

  /**
   * WarnCode has only NONE, so every id passed here, zero or not, stores NONE.
   */
  public void setWarnCode(int warnCode) {
    this.warnCode = WarnCode.getWarnCode(warnCode);
  }

  /**
   * Prints null for warnCode, errorCode or trend when its setter has not been called.
   */
  @Override
  public String toString() { 
    // The enum fields are printed as their numeric ids, so a trend set from an unknown id prints
    // 10.
    return "CurrentGlucose{" +
            "glucoseId=" + glucoseId +
            ", timeSampleNumber=" + timeSampleNumber +
            ", D=" + d +
            ", BGCount=" + bgCount + 
            ", BGICount=" + bgiCount + 
            ", Iw=" + iw +
            ", Ib=" + ib +
            ", T=" + t +
            ", BG=" + bg +
            ", BGMG=" + bgMg + 
            ", Iw2=" + iw2 +
            ", Iw3=" + iw3 +
            ", Iw4=" + iw4 +
            ", Iw5=" + iw5 +
            ", Iw6=" + iw6 +
            ", Iw7=" + iw7 +
            ", Ib2=" + ib2 +
            ", Ib3=" + ib3 +
            ", Ib4=" + ib4 +
            ", LastIw2=" + lastIw2 + 
            ", LastIb2=" + lastIb2 + 
            ", LastIw4=" + lastIw4 + 
            ", LastIb3=" + lastIb3 + 
            ", LastGlu=" + lastGlu + 
            ", T_LastRef=" + tLastRef + 
            ", LastKBeforeNewBG=" + lastKBeforeNewBg + 
            ", K=" + k + 
            ", A=" + a + 
            ", K1=" + k1 + 
            ", K2=" + k2 + 
            ", K3=" + k3 + 
            ", IbAvg=" + ibAvg +
            ", Glu=" + glu +
            ", GluMG=" + gluMg +
            ", glucoseEstimate=" + glucoseEstimate + 
            ", glucoseEstimateMG=" + glucoseEstimateMg + 
            ", showGlucose=" + showGlucose + 
            ", showGlucoseMG=" + showGlucoseMg + 
            ", warnCode=" + (warnCode == null ? null : warnCode.getWarnCode()) +
            ", errorCode=" + (errorCode == null ? null : errorCode.getErrorId()) +
            ", ableNewBGInput=" + ableNewBgInput + 
            ", trend=" + (trend == null ? null : trend.getTrendId()) +
            '}';
  }

}
