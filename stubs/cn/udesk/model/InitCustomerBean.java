// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the customer-init answer.
package cn.udesk.model;

import java.util.List;

public class InitCustomerBean {
    private int code;
    private String status;
    private IMInfo im;
    private ImSetting imSetting;
    private List<AgentGroupNode> im_group;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public IMInfo getIm() {
        return im;
    }

    public void setIm(IMInfo im) {
        this.im = im;
    }

    public ImSetting getImSetting() {
        return imSetting;
    }

    public void setImSetting(ImSetting imSetting) {
        this.imSetting = imSetting;
    }

    public List<AgentGroupNode> getIm_group() {
        return im_group;
    }

    public void setIm_group(List<AgentGroupNode> im_group) {
        this.im_group = im_group;
    }
}
