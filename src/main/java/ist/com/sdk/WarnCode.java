/*
 * Has a single constant, NONE with id 0, so the static getWarnCode returns NONE for every
 * argument. The instance method getWarnCode returns the id and shares its name with that static
 * lookup.
 */
package ist.com.sdk;

public enum WarnCode {
    NONE(0);
    private int warnId;

    WarnCode(int warnId){ 
        this.warnId = warnId;
    }
    public int getWarnCode() {
        return warnId;
    }

    public void setWarnId(int warnId) {
        this.warnId = warnId;
    }
    
    public static WarnCode getWarnCode(int warnId){
        for(WarnCode code : WarnCode.values()){
            if(warnId == code.getWarnCode()){
                return code;
            }
        } 
        return NONE;
    }

    @Override
    public String toString() {
        return "WarnCode{" +
                "errorId=" + warnId +
                '}';
    }
}
