// Stand-in helper of the metering devices (no real device here): selects stored measurement
// frames for a Record Access Control Point request (operator 1 all, 2 <= time, 3 >= time, 5 first,
// 6 last; filter type 2 = user facing time) by the Date Time at timeOffset of each frame.
package standin.devices;

import java.util.ArrayList;
import java.util.List;

final class RecordFilter {
    private RecordFilter() {
    }

    static List<byte[]> select(List<byte[]> memory, byte[] request, int timeOffset) {
        int operator = request[1];
        List<byte[]> out = new ArrayList<>();
        if (memory.isEmpty()) return out;
        if (operator == 5) out.add(memory.get(0));
        else if (operator == 6) out.add(memory.get(memory.size() - 1));
        else if (operator == 1) out.addAll(memory);
        else if ((operator == 2 || operator == 3) && request.length >= 10) {
            long limit = key(request, 3);
            for (byte[] r : memory) {
                long k = key(r, timeOffset);
                if (operator == 2 ? k <= limit : k >= limit) out.add(r);
            }
        }
        return out;
    }

    /** yyyyMMddHHmmss of the Date Time at offset, comparable as a number. */
    private static long key(byte[] b, int at) {
        long year = (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
        long k = year;
        for (int i = 2; i < 7; i++) k = k * 100 + (b[at + i] & 0xFF);
        return k;
    }
}
