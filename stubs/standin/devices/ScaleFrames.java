// Stand-in for the frames and firmware arithmetic of the Norvefen body fat scale ("Electronic
// Scale" / "Norvefen Scale", no real device here): [FE][command][payload][XOR of command and
// payload], big-endian; app -> scale 01 user (sex, height, age, unit); scale -> app 10 weighing,
// 11 result, 12 error, 13 finished. The scale computes the composition itself (Deurenberg 1991
// body fat from BMI, age and sex; Mifflin-St Jeor BMR).
package standin.devices;

public final class ScaleFrames {
    public static final int USER = 0x01, WEIGHING = 0x10, RESULT = 0x11, ERROR = 0x12, FINISHED = 0x13;

    private ScaleFrames() {
    }

    public static byte[] frame(int command, int... payload) {
        byte[] out = new byte[payload.length + 3];
        out[0] = (byte) 0xFE;
        out[1] = (byte) command;
        int x = command;
        for (int i = 0; i < payload.length; i++) {
            out[i + 2] = (byte) payload[i];
            x ^= payload[i] & 0xFF;
        }
        out[out.length - 1] = (byte) x;
        return out;
    }

    /** Live weight in 0.1 kg. */
    public static byte[] weighing(double kg) {
        int w = (int) Math.round(kg * 10);
        return frame(WEIGHING, w >> 8, w);
    }

    /** Result frame: weight, fat %, water % (0.1), muscle kg, bone kg (0.1), visceral level, BMR, body age. */
    public static byte[] result(double kg, double fat, double water, double muscle, double bone, int visceral, int bmr, int bodyAge) {
        int w = t(kg), f = t(fat), wa = t(water), m = t(muscle);
        return frame(RESULT, w >> 8, w, f >> 8, f, wa >> 8, wa, m >> 8, m, t(bone), visceral, bmr >> 8, bmr, bodyAge);
    }

    /** The result the scale computes for a user: sex 1 male / 0 female, height cm, age years. */
    public static byte[] compute(double kg, int sex, int height, int age) {
        double bmi = kg / Math.pow(height / 100.0, 2);
        double fat = Math.max(3, Math.min(60, 1.2 * bmi + 0.23 * age - 10.8 * sex - 5.4));
        double lean = kg * (1 - fat / 100);
        int bmr = (int) Math.round(10 * kg + 6.25 * height - 5 * age + (sex == 1 ? 5 : -161));
        int visceral = (int) Math.max(1, Math.min(30, Math.round(fat * (sex == 1 ? 0.5 : 0.35) + 0.1 * (age - 20) - (sex == 1 ? 3 : 4))));
        int bodyAge = (int) Math.round(Math.max(age - 10, Math.min(age + 10, age + (fat - (sex == 1 ? 15 : 25)) / 2)));
        return result(kg, fat, 73 * lean / kg, lean * 0.95, lean * 0.05, visceral, bmr, bodyAge);
    }

    /** The user frame the app writes, as {sex, height, age, unit}, or null when it is not one. */
    public static int[] parseUser(byte[] b) {
        if (b == null || b.length != 7 || (b[0] & 0xFF) != 0xFE || b[1] != USER) return null;
        int x = 0;
        for (int i = 1; i < 6; i++) x ^= b[i] & 0xFF;
        return x == (b[6] & 0xFF) ? new int[]{b[2] & 0xFF, b[3] & 0xFF, b[4] & 0xFF, b[5] & 0xFF} : null;
    }

    private static int t(double v) {
        return (int) Math.round(v * 10);
    }
}
