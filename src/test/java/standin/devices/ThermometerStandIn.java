// Stand-in for a Norvefen thermometer ("Norvefen HT...", no real thermometer here): Health
// Thermometer service 0x1809 whose Temperature Measurement (0x2A1C) indicates each reading.
// Readings taken before the app subscribes are indicated once it does.
package standin.devices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ThermometerStandIn extends StandInPeripheral<ThermometerStandIn> {
    public static final UUID HTS_SERVICE = uuid16(0x1809), TEMPERATURE = uuid16(0x2A1C);
    private final List<byte[]> unsent = new ArrayList<>();

    public ThermometerStandIn() {
        this("Norvefen HT-B100", "C4:7F:51:30:00:01");
    }

    public ThermometerStandIn(String name, String address) {
        super(name, address);
        service(HTS_SERVICE, characteristic(TEMPERATURE, INDICATE));
    }

    @Override
    protected List<Integer> advertisedServices() {
        return List.of(0x1809);
    }

    /** A body temperature in degrees Celsius. */
    public ThermometerStandIn reading(double celsius) {
        return indicate(SigFrames.temperature(celsius, false, Calendar.getInstance()));
    }

    public ThermometerStandIn readingFahrenheit(double fahrenheit) {
        return indicate(SigFrames.temperature(fahrenheit, true, Calendar.getInstance()));
    }

    private ThermometerStandIn indicate(byte[] frame) {
        if (isSubscribed(TEMPERATURE)) send(TEMPERATURE, frame);
        else unsent.add(frame);
        return this;
    }

    @Override
    protected void onSubscribed(UUID characteristic) {
        for (byte[] f : unsent) send(TEMPERATURE, f);
        unsent.clear();
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
    }
}
