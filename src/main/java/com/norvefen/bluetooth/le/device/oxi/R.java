package com.norvefen.bluetooth.le.device.oxi;

public final class R {

	private R() {}

    public static final class string {

        private string() {}

        public static int app_name = 2131886110;
        public static int location_service_not_enabled = 2131886327;
        public static int ble_state_0 = 2131886124;
        public static int ble_state_1 = 2131886125;
        public static int ble_state_2 = 2131886126;
    }

}
