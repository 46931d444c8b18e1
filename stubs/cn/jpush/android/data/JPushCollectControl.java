// Stand-in for JPush (cn.jpush, vendor push service, not served here): which device data the SDK may collect.
package cn.jpush.android.data;

public class JPushCollectControl {
    public final boolean ssid, bssid, wifi, cell;

    private JPushCollectControl(Builder b) {
        ssid = b.ssid;
        bssid = b.bssid;
        wifi = b.wifi;
        cell = b.cell;
    }

    public static class Builder {
        private boolean ssid = true, bssid = true, wifi = true, cell = true;

        public Builder ssid(boolean v) {
            ssid = v;
            return this;
        }

        public Builder bssid(boolean v) {
            bssid = v;
            return this;
        }

        public Builder wifi(boolean v) {
            wifi = v;
            return this;
        }

        public Builder cell(boolean v) {
            cell = v;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(this);
        }
    }
}
