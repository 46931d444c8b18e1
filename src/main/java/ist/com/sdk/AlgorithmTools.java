/*
 * A lazily held singleton whose class initializer loads the native algorithm-jni library;
 * algorithmGlucose hands a HistoryData to native code and returns a CurrentGlucose.
 */
package ist.com.sdk;

public class AlgorithmTools {
    // 加载本地库 algorithm-jni
    static {
        System.loadLibrary("algorithm-jni");
    } 

    public native CurrentGlucose algorithmGlucose(HistoryData input);

    private AlgorithmTools(){}

    private static class InstanceHolder{
        private static final AlgorithmTools instance = new AlgorithmTools();
    }

    public static AlgorithmTools getInstance(){
        return InstanceHolder.instance;
    }

}
