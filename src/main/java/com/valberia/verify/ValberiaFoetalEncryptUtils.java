package com.valberia.verify;

/**
 * Verify-code transform of the device check. The vendor algorithm is not part of this tree and is
 * not reproduced: encrypt copies the device's challenge unchanged into the answer, so only devices
 * that accept an echoed challenge pass (the check is off unless ValberiaSdk.setIsCheckDevice).
 */
public class ValberiaFoetalEncryptUtils {

    /**
     * @param out     answer, filled from the start
     * @param in      challenge from the device
     * @param rangId  key index (unused by the pass-through)
     */
    public void encrypt(byte[] out, byte[] in, int rangId) {
        if (out == null || in == null) {
            return;
        }
        System.arraycopy(in, 0, out, 0, Math.min(out.length, in.length));
    }
}
