package cn.com.calneren.media;

/**
 * Packed PCM sample formats, in the order of FFmpeg's AVSampleFormat values (U8 = 0, S16 = 1, ...);
 * Resample takes their ordinal.
 */
public enum AVSampleFormat {
    AV_SAMPLE_FMT_U8,
    AV_SAMPLE_FMT_S16,
    AV_SAMPLE_FMT_S32,
    AV_SAMPLE_FMT_FLT
}
