/*
 * Maps integer trend ids to constants, with TREND_NONE (id 10) as the fallback. getTrend scans in
 * declaration order, so getTrend(-3) gives TREND_DROP_FAST_LOW and getTrend(4) gives TREND_NONE.
 */
package ist.com.sdk;

public enum Trend {
    TREND_RISE_FAST(2),
     
    TREND_RISE_SLOW(1),

    TREND_STEADY(0),
     
    TREND_DROP_SLOW(-1),

      
    TREND_DROP_FAST(-2),
    
    TREND_DROP_FAST_LOW(-3),
    
    TREND_NONE(10);
    
    private int trendId;
    
    Trend(int trendId){
        this.trendId = trendId;
    }

    public int getTrendId() {
        return trendId;
    }

    /**
     * Changes the id of a constant that the whole process shares, so getTrend matches the new id
     * from then on.
     */
    public void setTrendId(int trendId) {
        this.trendId = trendId;
    }
    
    public static Trend getTrend(int trendId){
        for(Trend trendItem : Trend.values()){
            if(trendId == trendItem.getTrendId()){
                return trendItem;
            }
        } 
        return TREND_NONE;
    }
   

    @Override
    public String toString() {
        return "Trend{" +
                "trendId=" + trendId +
                '}';
    }
}
