/*
 * Builds request frames and parses response frames for a series of device exchanges; each pair of
 * instance methods passes straight through to static methods of ProtocolCodec. The class has no
 * instance fields, so any instance behaves the same. The nested Verify is the holder that verify
 * returns. Glucose decodes a record from a byte array itself, using a big-endian ByteBuffer.
 */
package ist.com.sdk;

import java.nio.ByteBuffer;

public class ProtocolTools {

    public static final int SUCCESS = 0x00;
    public static final int FAIL = 0xff;
    public static final int CHECK_FAIL_POWER = 0x01;
    public static final int CHECK_FAIL_TEMPERATURE = 0x02;

    /**********************自检协议************************/
    public byte[] check_request() {
        return ProtocolCodec.buildCheckRequest();
    }

    public int check_response(byte[] bytes) {
        return ProtocolCodec.parseCheckResponse(bytes);
    }

    public int check_response_test(byte[] bytes) {
        return ProtocolCodec.parseCheckResponseTest(bytes);
    }

    /**********************初始化协议******************/
    public byte[] init_request() {
        return ProtocolCodec.buildInitRequest();
    }

    public boolean init_response(byte[] data) {
        return ProtocolCodec.parseInitResponse(data);
    }

    /*****************设置日期协议*************************/

    public byte[] setDate_request() {
        return ProtocolCodec.buildSetDateRequest();
    }

    public boolean setDate_response(byte[] data) {
        return ProtocolCodec.parseSetDateResponse(data);
    }

    /**
     * 绑定协议
     */
    public byte[] handshake_request(String date) {
        return ProtocolCodec.buildHandshakeRequest(date);
    }

    public boolean handshake_response(byte[] data) {
        return ProtocolCodec.parseHandshakeResponse(data);
    }

    public Verify verify(byte[] bytes) {
        return ProtocolCodec.parseVerify(bytes);
    }

    /**
     * A plain holder with getters and setters and no checks; any field that is not set stays null,
     * zero or false.
     */
    public static class Verify {
        private byte type;
        private String category;
        private boolean bound;
        private String name;

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public byte getType() {
            return type;
        }

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(byte type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Verify{" +
                    "type=" + type +
                    ", category='" + category + '\'' +
                    ", isBound=" + bound +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * 低功耗协议
     */
    public byte[] lowPower_request() {
        return ProtocolCodec.buildLowPowerRequest();
    }

    public boolean lowPower_response(byte[] data) {
        return ProtocolCodec.parseLowPowerResponse(data);
    }


    /**
     * 解绑协议
     */
    public byte[] unBind_request() {
        return ProtocolCodec.buildUnbindRequest();
    }

    public boolean unBind_response(byte[] data) {
        return ProtocolCodec.parseUnbindResponse(data);
    }

    /**
     * 血糖传输协议
     */
    public byte[] pullGlucose_request(int id) {
        return ProtocolCodec.buildPullGlucoseRequest(id);
    }

    public Glucose getGlucose(byte[] data) {
        return ProtocolCodec.parseGlucose(data);
    }

    /**
     * The fields are package-private and have no setters; within this class, only the constructor
     * assigns them.
     */
    public static class Glucose {
        int id;
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int iw;
        int ib;
        float t;
        int electric;

        public Glucose(byte[] data) {
            // ByteBuffer.wrap throws a NullPointerException when data is null.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Each pass consumes 14 bytes (head 1, id 2, five date-time bytes, iw 2, ib 2,
            // temperature 1, electric 1), but the loop runs only while at least 15 remain. A
            // 15-byte array gives one pass, while a 14-byte array gives none and leaves every
            // field zero. With a 29-byte array, the second pass overwrites the first, so the
            // fields hold the last record read.
            while (buffer.remaining() >= 15) {
                buffer.get(); //head
                // getShort is signed and big-endian, so the bytes 0x01 0x00 give 256 and 0xFF 0xFF
                // give -1; iw and ib below are read the same way.
                id = buffer.getShort();
                year = buffer.get() & 0xFF;
                year = year + 2000;
                month = buffer.get() & 0xFF;
                day = buffer.get() & 0xFF;
                hour = buffer.get() & 0xFF;
                minute = buffer.get() & 0xFF;
                iw = buffer.getShort();  //read Hex (iw,ib)
                ib = buffer.getShort();

                // 最高位表示温度带 0.5
                int integer = buffer.get();
                // Worked example: the temperature byte 0xA5 reads as -91 and has its 0x80 bit set,
                // so masking with 0x7F leaves 37 and t becomes 37.5; the byte 0x25 has the bit
                // clear and gives 37.0.
                int b = integer;
                if ((b & 0x80) == 0x80) {
                    b &= 0x7F;
                    b &= 0xFF;
                    t = b + 0.5f;
                } else {
                    b &= 0xFF;
                    t = b;
                }
                // Read as unsigned, so the range is 0 to 255.
                electric = buffer.get() & 0xFF;
            }
        }

        public int getDay() {
            return day;
        }

        public int getElectric() {
            return electric;
        }

        public int getHour() {
            return hour;
        }

        public int getIb() {
            return ib;
        }

        public int getId() {
            return id;
        }

        public int getIw() {
            return iw;
        }

        public int getMinute() {
            return minute;
        }

        public int getMonth() {
            return month;
        }

        public float getT() {
            return t;
        }

        public int getYear() {
            return year;
        }

        @Override
        public String toString() {
            return "Glucose{" +
                    "id=" + id +
                    ", year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", hour=" + hour +
                    ", minute=" + minute +
                    ", iw=" + iw +
                    ", ib=" + ib +
                    ", T=" + t +
                    ", electric=" + electric +
                    '}';
        }
    }
}
