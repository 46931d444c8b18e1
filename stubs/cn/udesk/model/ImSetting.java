// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// chat settings.
package cn.udesk.model;

public class ImSetting {
    private Robot robot;
    private boolean enable_im_group;

    public Robot getRobot() {
        return robot;
    }

    public void setRobot(Robot robot) {
        this.robot = robot;
    }

    public boolean getEnable_im_group() {
        return enable_im_group;
    }

    public void setEnable_im_group(boolean enable) {
        this.enable_im_group = enable;
    }
}
