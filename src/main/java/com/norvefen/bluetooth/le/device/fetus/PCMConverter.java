/*
 * Turns packed 12-bit audio into 16-bit samples at eight times the rate and serialises them to
 * bytes. convertTo16kHz16bit chains three steps: unpack and sign-extend each 3-byte pair of
 * samples, upsample through TarsosDSP from a 2000 Hz format to a 16000 Hz one, and write
 * big-endian bytes. Linear and windowed-sinc 8x upsamplers are public alternatives that this
 * pipeline does not call.
 */
package com.norvefen.bluetooth.le.device.fetus;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.resample.Resampler;

public class PCMConverter {

    /**
     * A 300-byte input yields 200 samples, then 1600 after upsampling, then 3200 output bytes.
     */
    public static byte[] convertTo16kHz16bit(byte[] data12bit,boolean big) {
        // 第一步：转换为16bit短整型
        short[] pcm16 = convert12bitTo16bit(data12bit,big);

        // 第二步：重采样到16kHz
        short[] pcm16kHz = resampleWithTarsosDSP(pcm16);

        // 返回最终字节数组
        return convertShortsToBytes(pcm16kHz,true);
    }

    /**
     * 12bit原始数据转16bit短整型（自动生成补码）
     */
    private static short[] convert12bitTo16bit(byte[] data12bit,boolean big) {
        int byteLength = data12bit.length;
        // Bytes past the last full triple are not unpacked; with 5 bytes the array has 3 slots but
        // only 2 are filled, so the last one stays 0.
        int sampleCount = byteLength * 2 / 3; // 2个样本/3字节
        short[] output = new short[sampleCount];
        int outIndex = 0;

        for (int i = 0; i < byteLength - 2; i += 3) {
            int byte1 = data12bit[i] & 0xFF;
            int byte2 = data12bit[i + 1] & 0xFF;
            int byte3 = data12bit[i + 2] & 0xFF;

            int sample1;
            int sample2;
            // When big is true, bytes AB CD EF give 0xABC and 0xDEF.
            if(big){
                 sample1 = ((byte1 << 4) | (byte2 >> 4)) & 0xFFF;
                 sample2 = ((byte2 & 0x0F) << 8 | byte3) & 0xFFF;
            }else{
                 // Bytes AB CD EF unpack to 0xDAB and 0xEFC.
                 sample1 = (byte1 | ((byte2 & 0x0F) << 8)) & 0xFFF;
                 sample2 = ((byte3 << 4) | (byte2 >> 4)) & 0xFFF;
            }

            // 自动符号扩展（利用自然补码机制）
            sample1 = (sample1 > 2047) ? sample1 - 4096 : sample1;
            // Values above 2047 have the 12-bit sign bit set; 0xABC is 2748, which becomes 2748 -
            // 4096 = -1348.
            sample2 = (sample2 > 2047) ? sample2 - 4096 : sample2;

            // 放大至16bit范围（保留原始信号特征）
            output[outIndex++] = (short) (sample1 << 4);
            // Shifting left by 4 maps the 12-bit range -2048..2047 onto -32768..32752; -1348
            // becomes -21568.
            output[outIndex++] = (short) (sample2 << 4);
        }
        return output;
    }

    /**
     * 线性插值法8倍升采样
     */
    public static short[] resampleTo16kHz(short[] inputSamples) {
        int inputLength = inputSamples.length;
        int outputLength = inputLength * 8;
        short[] outputSamples = new short[outputLength];

        for (int i = 0; i < outputLength; i++) {
            // Output i sits at input position i/8; for i = 3 that is index 0 with alpha 0.375,
            // giving in[0] + 0.375 * (in[1] - in[0]).
            double position = i / 8.0; // 对应原始数据的索引
            int index = (int) position; // 整数部分
            // Clamping makes the last eight outputs repeat the final input sample; an empty input
            // skips the loop and returns an empty array.
            int nextIndex = Math.min(index + 1, inputLength - 1);
            double alpha = position - index; // 插值比例
            // 最后一点时，直接取值
            if (index == nextIndex) {
                outputSamples[i] = inputSamples[index];
            } else {
                // 线性插值公式
                double interpolated = inputSamples[index] + alpha * (inputSamples[nextIndex] - inputSamples[index]);
                outputSamples[i] = (short) (int) interpolated;
            }
        }
        return outputSamples;
    }

    /**
     * Sinc插值法升采样（适合高质量需求）
     */
    public static short[] upsample2kTo16kSinc(short[] inputSamples) {
        int inputLength = inputSamples.length;
        int outputLength = inputLength * 8;
        short[] outputSamples = new short[outputLength];

        // 窗口半宽（左右各16点）
        int windowHalfSize = 16;

        for (int i = 0; i < outputLength; i++) {
            // 相对于输入的位置
            double relativePos = i / 8.0;
            double sum = 0.0;

            // 遍历滤波窗口内的原始点
            for (int k = -windowHalfSize; k <= windowHalfSize; k++) {
                // The 33 taps centre on the nearest input sample, and taps outside the array are
                // skipped, so fewer terms add up near both ends.
                int idx = (int) Math.round(relativePos) + k;
                if (idx >= 0 && idx < inputLength) {
                    double x = relativePos - idx;
                    // 使用sinc函数计算权重
                    double sincVal;
                    if (x == 0) {
                        sincVal = 1.0;
                    } else {
                        sincVal = Math.sin(Math.PI * x) / (Math.PI * x);
                    }
                    // 使用汉宁窗减少频谱泄漏
                    double windowVal = 0.5 * (1 + Math.cos(Math.PI * x / windowHalfSize));
                    // The Hann weight falls to zero at a distance of 16; when i is a multiple of
                    // 8, x is an integer, so sinc is 1 at the centre and near 0 elsewhere, and the
                    // input sample passes through almost unchanged.
                    sum += inputSamples[idx] * sincVal * windowVal;
                }
            }

            // 限幅处理
            sum = Math.max(-32768, Math.min(32767, sum));
            // Clamping before the cast keeps out-of-range sums from wrapping to the opposite sign.
            outputSamples[i] = (short) sum;
        }
        return outputSamples;
    }

    public static short[] resampleWithTarsosDSP(short[] inputSamples) {

        TarsosDSPAudioFormat inputFormat = new TarsosDSPAudioFormat(
                2000,  // Sample rate.
                16,            // Sample size in bits.
                1,             // Channels.
                true,          // Signed PCM.
                false          // Little-endian.
        );

        TarsosDSPAudioFormat outputFormat = new TarsosDSPAudioFormat(
                16000,
                16,
                1,
                true,
                false
        );
        Resampler resampler = new Resampler(
                false,         // Quality flag.
                0.5,            // Minimum factor.
                8              // Maximum factor.
        );

        // getSampleRate returns a float, so this is 16000 / 2000 = 8 with no integer division.
        float factor = outputFormat.getSampleRate() / inputFormat.getSampleRate();
        float[] inputFloat = new float[inputSamples.length];
        for (int i = 0; i < inputSamples.length; i++) {
            inputFloat[i] = inputSamples[i] / 32768.0f; // Normalize to [-1,1].
        }
        // Sized for exactly eight outputs per input, matching the factor.
        int outputLength = inputSamples.length * 8;
        float[] outputFloat = new float[outputLength];
        // Process the conversion
        resampler.process(
                factor,
                inputFloat,
                0,
                inputSamples.length,
                false, // Not the final chunk
                outputFloat,
                0,
                outputLength
        );
        short[] outputSamples = new short[outputLength];
        for (int i = 0; i < outputLength; i++) {
            // Scaling by 32767 keeps a full-scale 1.0 at 32767, within short range.
            outputSamples[i] = (short) (outputFloat[i] * 32767.0f); // Convert back to 16-bit.
        }
        return outputSamples;
    }

    /**
     * 转换为字节数组（bigEndian为true时高字节在前）
     */
    public static byte[] convertShortsToBytes(short[] shorts,boolean bigEndian) {
        byte[] output = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            short value = shorts[i];
            // For 0x1234, big-endian writes 0x12 then 0x34 and little-endian writes 0x34 then
            // 0x12; the arithmetic shift keeps the sign bits, so -2 becomes 0xFF 0xFE.
            if(bigEndian){
                output[i * 2] = (byte) (value >> 8);      // 高字节
                output[i * 2 + 1] = (byte) (value & 0xFF); // 低字节
            }else{
                output[i * 2] = (byte) (value & 0xFF);
                output[i * 2 + 1] = (byte) (value >> 8);
            }
        }
        return output;
    }
}
