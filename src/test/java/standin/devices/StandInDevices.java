// Stand-in for the user's set of health devices (no real devices here): switches on the device
// stand-ins a spec names, with their readings, e.g. for the start command
// -Dstandin.devices="glucose=5.6;bp=128/82/70;ring=96/61". Families and values:
// glucose=mmol/L, glucose-ua=mmol/L/umol/L, glucose-hb=mmol/L/hemoglobin, bp=sys/dia/pulse,
// thermometer=degC, oximeter=spo2/pulse, ring=spo2/pulse (plus an 8-hour night recorded last
// night), scale=kg, newscale=kg/ohm/bpm, doppler=bpm, cgm=mmol/L. A family without "=" only appears.
package standin.devices;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StandInDevices {
    /**
     * Only static methods are used, so instances are never made.
     */
    private StandInDevices() {
    }

    /** The devices of the system property standin.devices (none when unset). */
    public static Map<String, StandInPeripheral<?>> fromProperty() {
        // An unset property gives an empty spec, which start turns into an empty map.
        return start(System.getProperty("standin.devices", ""));
    }

    public static Map<String, StandInPeripheral<?>> start(String spec) {
        Map<String, StandInPeripheral<?>> devices = new LinkedHashMap<>();
        // Each entry is trimmed and empty ones are skipped, so "glucose=5.6;;bp" or a trailing ";"
        // add nothing. Only the first "=" splits, and values split on "/", e.g. "bp=128/82/70"
        // gives key "bp" and {"128", "82", "70"}.
        for (String entry : spec.split(";")) {
            entry = entry.trim();
            if (entry.isEmpty()) continue;
            String[] kv = entry.split("=", 2);
            // A family without "=" gets no values and only appears. "glucose=" still yields one
            // empty value, which d then fails to parse.
            String[] v = kv.length > 1 ? kv[1].split("/") : new String[0];
            // A repeated family replaces the earlier map entry, but the earlier device has already
            // been switched on.
            devices.put(kv[0], create(kv[0].trim(), v));
        }
        return devices;
    }

    private static double d(String[] v, int i) {
        return Double.parseDouble(v[i].trim());
    }

    /**
     * Rounds to the nearest int, e.g. "96.5" becomes 97. Text that is not a number throws
     * NumberFormatException.
     */
    private static int n(String[] v, int i) {
        return (int) Math.round(d(v, i));
    }

    /**
     * Every device appears before it gets readings, so readings are taken with no app connected.
     * The glucose meter queues them until the app subscribes, and the new scale keeps them as
     * history.
     */
    private static StandInPeripheral<?> create(String family, String[] v) {
        switch (family) {
            case "glucose": {
                GlucoseMeterStandIn m = new GlucoseMeterStandIn().appear();
                if (v.length > 0) m.reading(d(v, 0));
                return m;
            }
            case "glucose-ua": {
                GlucoseMeterStandIn m = GlucoseMeterStandIn.uricAcidMeter().appear();
                if (v.length > 0) m.reading(d(v, 0));
                if (v.length > 1) m.uricAcid(d(v, 1));
                return m;
            }
            case "glucose-hb": {
                GlucoseMeterStandIn m = GlucoseMeterStandIn.hemoglobinMeter().appear();
                if (v.length > 0) m.reading(d(v, 0));
                if (v.length > 1) m.hemoglobin(d(v, 1));
                return m;
            }
            case "bp": {
                BloodPressureMonitorStandIn m = new BloodPressureMonitorStandIn().appear();
                // All three values are needed, otherwise the monitor only appears.
                if (v.length > 2) m.reading(n(v, 0), n(v, 1), n(v, 2));
                return m;
            }
            case "thermometer": {
                ThermometerStandIn m = new ThermometerStandIn().appear();
                if (v.length > 0) m.reading(d(v, 0));
                return m;
            }
            case "oximeter": {
                FingerOximeterStandIn m = new FingerOximeterStandIn().appear();
                if (v.length > 1) m.reading(n(v, 0), n(v, 1));
                return m;
            }
            case "ring": {
                OxygenRingStandIn m = new OxygenRingStandIn().appear();
                if (v.length > 1) {
                    m.reading(n(v, 0), n(v, 1));
                    // Yesterday at 23:00, keeping the current seconds. 8 * 60 minutes is 7200
                    // four-second samples.
                    Calendar night = Calendar.getInstance();
                    night.add(Calendar.DAY_OF_MONTH, -1);
                    night.set(Calendar.HOUR_OF_DAY, 23);
                    night.set(Calendar.MINUTE, 0);
                    m.recordNight(night, 8 * 60, n(v, 0), n(v, 1));
                }
                return m;
            }
            case "scale": {
                BodyFatScaleStandIn m = new BodyFatScaleStandIn().appear();
                if (v.length > 0) m.reading(d(v, 0));
                return m;
            }
            case "newscale": {
                NewScaleStandIn m = new NewScaleStandIn().appear();
                // A missing impedance or heart rate is 0, and for impedance 0 means shoes on.
                if (v.length > 0) m.reading(d(v, 0), v.length > 1 ? n(v, 1) : 0, v.length > 2 ? n(v, 2) : 0);
                return m;
            }
            case "doppler": {
                FetalDopplerStandIn m = new FetalDopplerStandIn().appear();
                if (v.length > 0) m.reading(n(v, 0));
                return m;
            }
            case "cgm": {
                CgmSensorStandIn m = new CgmSensorStandIn().appear();
                if (v.length > 0) m.reading(d(v, 0));
                return m;
            }
            default:
                // This stops start for the whole spec. Devices created before it stay switched on.
                throw new IllegalArgumentException("unknown stand-in device: " + family);
        }
    }
}
