/*
 * Records amplified 16-bit mono PCM at 4000 Hz into a WAV file in the cache directory.
 * startRecording opens the stream and reserves a zero-filled 44-byte header. writeAudioData
 * appends amplified samples and adds their byte count to dataSize. stopRecording seeks back,
 * writes the real header and closes the stream. currentTempFile outlives stopRecording, so
 * deleteTempFile can remove the finished file later.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

class AudioFileRecorder(private val context: Context) {
    // 录音相关常量
    private val SAMPLE_RATE = 4000 // 采样率
    private val BITS_PER_SAMPLE = 16 // PCM(pulse-code modulation脉冲码调制录音),未经过压缩的音频格式
    private val CHANNELS = 1 // 单声道
    private val WAV_HEADER_SIZE = 44
    // 录音相关变量
    private var outputStream: FileOutputStream? = null
    /**
     * Counts only PCM bytes written after the header; stopRecording uses it for both the RIFF and
     * the data chunk sizes.
     */
    private var dataSize = 0L
    /**
     * Stays set after stopRecording and is cleared only by deleteTempFile.
     */
    private var currentTempFile: File? = null
    private var isRecording = false

    /**
     * Calling this while a recording runs first writes that recording's header and closes its
     * stream.
     */
    fun startRecording(): File? {
        if (isRecording) {
            stopRecording()
        }
        // Any stream still open from an earlier recording is closed here.
        resetRecordingResources()

        // 创建临时文件
        val timestamp = System.currentTimeMillis()
        val sdf =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()) // 使用用户设备的默认区域设置
        // 获取当前时间的毫秒数并格式化
        val formattedDate = sdf.format(timestamp) // 使用当前系统时间
        try {
            val tempFile = File.createTempFile(
                    "temp_fetal_audio_${formattedDate}",
                    ".wav",
                    context.cacheDir
            )
            // The previous recording's file is replaced here without being deleted, so it stays in
            // the cache unless deleteTempFile ran first.
            currentTempFile = tempFile
            // 预留文件头空间并写入空数据
            outputStream = FileOutputStream(tempFile).apply {
                // The zero bytes only hold the header's place; stopRecording overwrites them once
                // the data size is known.
                val header = ByteArray(WAV_HEADER_SIZE)
                this.write(header)
            }
            isRecording = true
            dataSize = 0
            return tempFile // 返回临时文件
        } catch (e: IOException) {
            e.printStackTrace()
            // If createTempFile fails, currentTempFile still names the previous file; if only the
            // stream fails to open, it names the new one.
            resetRecordingState()
            return null
        }
    }

    fun writeAudioData(pcmData: ByteArray, gain: Float = 3.0f) {
        // Calls made while not recording, or with an empty buffer, are ignored.
        if (!isRecording || outputStream == null || pcmData.isEmpty()) return
        try {
            val amplifiedData = amplifyAudio(pcmData, gain)
            outputStream?.write(amplifiedData)
            dataSize += amplifiedData.size
        } catch (e: IOException) {
            e.printStackTrace()
            // After a write failure, stopRecording finalizes the header for the data written so
            // far.
            stopRecording()
        }
    }

    private fun amplifyAudio(pcmData: ByteArray, gain: Float): ByteArray {
        // Each sample takes 2 bytes, so an odd-length buffer is passed through without gain.
        if (pcmData.size % 2 != 0) return pcmData
        val output = ByteArray(pcmData.size)
        for (i in pcmData.indices step 2) {
            // Little-endian: the high byte keeps its sign and the low byte is masked. For example,
            // bytes 0x00,0x40 give 16384; gain 3 makes 49152, which is clamped to 32767 and
            // written as 0xFF,0x7F.
            val sample = (pcmData[i + 1].toInt() shl 8) or (pcmData[i].toInt() and 0xFF)
            // toInt cuts the fraction toward zero, so 100 * 1.5f gives 150 and -3 * 0.5f gives -1.
            var amplified = (sample * gain).toInt()
            amplified = amplified.coerceIn(-32768, 32767)
            output[i] = (amplified and 0xFF).toByte()
            output[i + 1] = ((amplified shr 8) and 0xFF).toByte()
        }
        return output
    }

    fun stopRecording(): File? {
        val file = currentTempFile
        // If no recording is active, the last file is returned as it is (possibly null or already
        // finalized).
        if (!isRecording) return file
        if (outputStream == null || file == null) {
            resetRecordingState()
            return file
        }
        return try {
            // For example, one second of audio is 8000 data bytes, so the total is 8044 and the
            // RIFF size field gets 8036.
            val totalFileSize = dataSize + WAV_HEADER_SIZE
            val header = createWavHeader(totalFileSize, dataSize)
            // Moving the channel position back to 0 makes the header overwrite the placeholder
            // while the audio after byte 44 stays in place.
            outputStream?.channel?.position(0)
            outputStream?.write(header)
            file
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the method returns null, but currentTempFile still names the file.
            null
        } finally {
            // The stream is closed and the state reset whether or not the header write succeeded.
            resetRecordingResources()
        }
    }

    // 重置录音状态
    private fun resetRecordingState() {
        isRecording = false
        dataSize = 0
    }

    // 释放资源
    private fun resetRecordingResources() {
        try {
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        outputStream = null
        resetRecordingState()
    }

    // 创建WAV文件头
    private fun createWavHeader(totalFileSize: Long, audioDataSize: Long): ByteArray {
        val header = ByteArray(WAV_HEADER_SIZE)
        "RIFF".toByteArray().copyInto(header, 0)
        // The RIFF size excludes the 8 bytes of the "RIFF" tag and the size field itself.
        writeIntToByteArray((totalFileSize - 8).toInt(), header, 4)
        "WAVE".toByteArray().copyInto(header, 8)
        "fmt ".toByteArray().copyInto(header, 12)
        // A fmt chunk of 16 bytes with format code 1 means uncompressed PCM.
        writeIntToByteArray(16, header, 16)
        writeShortToByteArray(1, header, 20)
        writeShortToByteArray(CHANNELS.toShort(), header, 22)
        writeIntToByteArray(SAMPLE_RATE, header, 24)
        // Byte rate is 4000 * 1 * 16 / 8 = 8000 bytes per second, and block align is 2 bytes per
        // frame.
        writeIntToByteArray(SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8, header, 28)
        writeShortToByteArray((CHANNELS * BITS_PER_SAMPLE / 8).toShort(), header, 32)
        writeShortToByteArray(BITS_PER_SAMPLE.toShort(), header, 34)
        "data".toByteArray().copyInto(header, 36)
        writeIntToByteArray(audioDataSize.toInt(), header, 40)
        return header
    }

    /**
     * WAV header fields are little-endian, so the lowest byte goes first.
     */
    private fun writeIntToByteArray(value: Int, array: ByteArray, offset: Int) {
        array[offset] = (value and 0xFF).toByte()
        array[offset + 1] = ((value shr 8) and 0xFF).toByte()
        array[offset + 2] = ((value shr 16) and 0xFF).toByte()
        array[offset + 3] = ((value shr 24) and 0xFF).toByte()
    }

    private fun writeShortToByteArray(value: Short, array: ByteArray, offset: Int) {
        array[offset] = (value.toInt() and 0xFF).toByte()
        array[offset + 1] = ((value.toInt() shr 8) and 0xFF).toByte()
    }

    // 删除临时文件
    fun deleteTempFile() {
        // Only the most recent file is tracked, so earlier recordings cannot be removed through
        // this method.
        currentTempFile?.let { file ->
            if (file.exists()) {
                file.delete() // 删除临时文件
            }
        }
        currentTempFile = null
    }

    // 获取当前录音状态
    fun isRecording() = isRecording
}
