/*
 * Writes raw PCM byte buffers to files under the public Music directory and lets later buffers be
 * appended to an existing file. savePcmToFile creates or overwrites a file named from the caller's
 * name and returns it, and appendPcmToFile then grows that file chunk by chunk. Both handle
 * IOException by printing the stack trace and returning null or false rather than throwing. A
 * private helper can copy a PCM file into a sibling .wav file behind a 44-byte RIFF header.
 */
package com.norvefen.uhealth.tts

import android.os.Environment
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PcmFileConverter {

    /**
     * 将PCM原始数据保存为文件
     * @param pcmData PCM原始数据
     * @param sampleRate 采样率（如44100）
     * @param channels 声道数（1=单声道，2=立体声）
     * @param bitsPerSample 位深度（通常16或8）
     * @param name 文件名中使用的名称
     * @return 保存的文件对象（失败返回null）
     */
    fun savePcmToFile(
        pcmData: ByteArray,
        sampleRate: Int,
        channels: Int,
        bitsPerSample: Int,
        name:String,
    ): File? {
        // Only IOException is caught, and in that case the method returns null instead of the
        // file.
        return try {
            // 获取公共音乐目录
            val storageDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                "PCM_Recordings"
            )

            // 确保目录存在
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }

            // 时间戳未用于文件名
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // 文件名由传入的名称生成
            val wavFile = File(storageDir, "pcm_$name.pcm")
            // 写入PCM文件
            val bos = BufferedOutputStream(FileOutputStream(wavFile))
            // use closes the stream even if write throws, and append mode is off, so saving again
            // with the same name replaces the earlier file.
            bos.use {
                bos.write(pcmData)
                bos.flush()
            }
            // The returned file is PCM_Recordings/pcm_<name>.pcm.
            wavFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 为PCM数据添加WAV文件头
     */
    private fun addWavHeader(pcmFile: File, sampleRate: Int, channels: Int, bitsPerSample: Int) {
        try {
            val pcmDataSize = pcmFile.length()
            // For example, a 1000-byte PCM file gives a RIFF size field of 1036.
            val wavFileSize = pcmDataSize + 36 // 36 = WAV头大小(44) - 8(RIFF标识和文件大小字段)
            // For example, 44100 Hz with 2 channels at 16 bits gives 176400 bytes per second.
            val byteRate = sampleRate * channels * bitsPerSample / 8

            // 创建WAV文件名（替换.pcm为.wav）
            val wavFile = File(pcmFile.parent, pcmFile.name.replace(".pcm", ".wav"))

            // 读取PCM数据
            val pcmData = ByteArray(pcmDataSize.toInt())
            // The whole PCM file is held in memory so that it can be written after the header.
            pcmFile.inputStream().read(pcmData)

            // 写入WAV文件（头 + 数据）
            DataOutputStream(FileOutputStream(wavFile).buffered()).apply {
                // RIFF标识
                writeBytes("RIFF")
                writeInt(wavFileSize.toInt()) // 文件大小
                writeBytes("WAVE")

                // fmt子块
                writeBytes("fmt ")
                // A plain PCM fmt body is 16 bytes: format, channels, rate, byte rate, block align
                // and bits.
                writeInt(16) // fmt子块大小
                writeShort(1) // 音频格式（1=PCM）
                writeShort(channels)
                writeInt(sampleRate)
                writeInt(byteRate)
                // For example, 2 channels at 16 bits gives 4 bytes per sample frame.
                writeShort(channels * bitsPerSample / 8) // 区块对齐
                writeShort(bitsPerSample)

                // data子块
                writeBytes("data")
                writeInt(pcmDataSize.toInt()) // 数据大小
                write(pcmData)

                flush()
                close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 追加PCM数据到文件
     * @param pcmData 本次采集的PCM数据片段
     * @param file 已存在的目标文件
     * @return 是否成功
     */
    fun appendPcmToFile(pcmData: ByteArray, file: File): Boolean {
        return try {
            // true表示追加模式
            val bos = BufferedOutputStream(FileOutputStream(file, true))
            bos.use {
                bos.write(pcmData)
                bos.flush()
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
