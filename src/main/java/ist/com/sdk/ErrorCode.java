/*
 * Maps the integer ids given to CurrentGlucose.setErrorCode to named constants. getErrorCode scans
 * the constants in declaration order and returns the first one with an equal id, falling back to
 * NONE; getErrorCode(302) gives ERROR_SENSITIVITY_LOW and getErrorCode(2) gives NONE.
 */
package ist.com.sdk;

public enum ErrorCode {
    NONE(0),
    ERROR_DATA(1),
    ERROR_CURRENT_LARGE(102), 
    ERROR_CURRENT_SMALL(103), 
    ERROR_T(104), 
    ERROR_RECOVERY(105), 
    ERROR_ABRUPT(300), 
    ERROR_CONTINUE_ABRUPT(301), 
    ERROR_SENSITIVITY_LOW(302);
    
    private int errorId;
    
    ErrorCode(int errorId){
        this.errorId = errorId;
    }
    public int getErrorId() {
        return errorId;
    }
  
    /**
     * Changes the id of a constant that the whole process shares, so later lookups match the new
     * id instead of the declared one.
     */
    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }
    
    public static ErrorCode getErrorCode(int errorId){
        for(ErrorCode each : ErrorCode.values()){
            if(errorId == each.getErrorId()){ 
                return each;
            }
        } 
        return NONE;
    }
     
    @Override
    public String toString() {
        return "WarnCode{" +
                "errorId=" + errorId +
                '}';
    }
}
