/*
 * Turns the byte stream from an SpO2 device into parsed readings and drives the device through its
 * request-reply protocol. onDataReceived appends incoming bytes to the shared receiveBuffer queue
 * and starts a ReceiveThread if none is running. That thread reads one command byte and then the
 * rest of that command's fixed-length packet. In most branches it then parses the packet, updates
 * state inherited from ValberiaDevice (maxRetries, totalPages, commandType, the per-kind counts),
 * sends the next request and fires callbacks. Stored data is read as a chain of SpO2 points, day
 * steps, five-minute steps, ECG records, then pulse-rate and SpO2 pieces; each step requests the
 * next when its records are done or its count is zero. The startRealtime methods open a live
 * stream with a keep-alive timer, and a 0xEB 0x7F packet from the device tears it down.
 */
package com.valberia.spo2.code.device;

import com.valberia.spo2.code.base.ValberiaDevice;
import com.valberia.spo2.code.bean.DayStepsData;
import com.valberia.spo2.code.bean.FiveMinStepsData;
import com.valberia.spo2.code.bean.PieceData;
import com.valberia.spo2.code.bean.PieceDataPacket;
import com.valberia.spo2.code.bean.RealtimeWave;
import com.valberia.spo2.code.bean.SpO2PointData;
import com.valberia.spo2.code.bean.SpO2RealtimeData;
import com.valberia.spo2.code.bean.SystemParameter;
import com.valberia.spo2.code.callback.DeleteDataCallback;
import com.valberia.spo2.code.callback.GetStorageModeCallback;
import com.valberia.spo2.code.callback.RealtimeCallback;
import com.valberia.spo2.code.callback.RealtimeSpO2Callback;
import com.valberia.spo2.code.callback.StorageModeCallback;
import com.valberia.spo2.code.connect.ValberiaSdk;
import com.valberia.spo2.code.tools.DataParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 血氧设备实现类
 * 负责与设备的数据收发和解析，包括：
 * - 实时数据（波形、SpO2、PR）
 * - 历史数据读取（血氧点、日计步、五分钟计步、心电、片段数据）
 * - 数据删除
 */
public class Spo2Device extends ValberiaDevice {

    /**
     * 数据接收处理线程实例
     * 独立线程，持续从receiveBuffer中读取数据并解析
     */
    public ReceiveThread receiveThread = null;
    /** Keep-alive timer of the live stream; pulse rate and SpO2 samples of the piece being read. */
    private Timer timer;
    /**
     * Sized to pieceIndex when a 0xD0 header arrives, filled 27 values per block by receivePrBlock
     * and receiveSpo2Block, and handed to the packet by fillPieceData; SpO2 values are masked to 7
     * bits, pulse-rate values are stored as parsed.
     */
    private int[] prSamples, spo2Samples;
    /**
     * Reset to zero in receiveSpo2Block once the last SpO2 block has arrived.
     */
    private int pieceBlockCount;

    /**
     * 数据接收线程
     * 持续从接收队列中读取字节，根据命令字解析数据包，
     * 更新设备状态、发送后续指令并触发相应回调
     */
    public class ReceiveThread extends Thread {

        /**
         * 数据包缓冲区
         */
        private byte buffer[] = new byte[128];

        /**
         * 数据缓冲队列引用
         */
        private ConcurrentLinkedQueue<Byte> queue;

        /**
         * 运行标志
         */
        private volatile boolean running;

        /**
         * The thread reads from the queue it is given here; onDataReceived passes receiveBuffer.
         * running starts true so run enters its loop as soon as start is called.
         */
        public ReceiveThread(ConcurrentLinkedQueue<Byte> queue) {
            this.queue = queue;
            running = true;
        }

        /**
         * 安全停止线程
         */
        public void stopReceiving() {
            // Takes effect at the next check of running. A readBytes call in progress returns with a
            // partial packet, which run then drops.
            this.running = false;
        }

        /**
         * 从队列读取指定长度的字节数据
         * 注意：无数据时会循环等待，直到读够指定长度或线程停止
         *
         * @param b 目标字节数组
         * @param start 目标数组起始写入位置
         * @param length 需要读取的字节数
         */
        public void readBytes(byte b[], int start, int length) {
            // Spin-waits by stepping i back while the queue is empty. It returns early once running
            // is cleared, leaving the rest of b unfilled, so every caller checks running before using
            // the bytes.
            for (int i = start; (i < length + start && running); i++) {
                if (queue != null && !queue.isEmpty()) {
                    b[i] = queue.poll();
                } else {
                    // Cancels the loop's i++ so the same slot is tried again on the next pass;
                    // there is no sleep, so waiting keeps the thread spinning.
                    i--; // 索引回退，实现等待
                }
            }
        }

        /**
         * Packet framing: buffer[0] holds the command byte and each case reads that command's
         * fixed remainder from index 1, so the parsers see the whole packet in one array. The
         * longest packet read is 20 bytes, inside the 128-byte buffer. Because readBytes returns
         * early when running is cleared, every case checks running before using what it read.
         */
        @Override
        public void run() {

            while (running) {
                // With no bytes queued the loop spins until data arrives or running is cleared.
                if (queue != null && !queue.isEmpty()) {

                    // 读取命令字节
                    readBytes(buffer, 0, 1);
                    if (!running) {
                        break;
                    }

                    // Command bytes not listed fall to default and are dropped one byte at a time,
                    // so the reader moves on until a byte matches a known command.
                    switch (buffer[0]) {

                        // buffer[1] selects the live packet: 0x00 is a wave sample with 4 more
                        // bytes, 0x01 carries SpO2, pulse rate and PI with 6 more, and 0x7F ends
                        // the stream with 1 more. Any other sub-byte consumes only these two
                        // bytes.
                        case (byte) 0xEB:
                            // 0xEB - 实时数据
                            readBytes(buffer, 1, 1);
                            if (!running) {
                                break;
                            }
                            if (buffer[1] == 0x00) {
                                // 实时波形数据
                                readBytes(buffer, 2, 4);
                                if (!running) {
                                    break;
                                }
                                // Restarted on each wave packet ahead of the null check, so it
                                // runs whether or not a callback is set.
                                startRealtimeWaveTimer(realtimeCallback);
                                RealtimeWave wave = DataParser.parseRealtimeWave(buffer);
                                if (realtimeCallback != null) {
                                    realtimeCallback.onRealtimeWaveData(wave.getSignal(), wave.getPrSound(), wave.getWaveData(), wave.getBarData(), wave.getFingerOut());
                                }
                            } else if (buffer[1] == 0x01) {
                                // 实时SpO2、PR数据
                                readBytes(buffer, 2, 6);
                                if (!running) {
                                    break;
                                }
                                cancelResendTimer();
                                SpO2RealtimeData realtimeData = DataParser.parseRealtimeSpO2(buffer);
                                // A null parse result skips both callbacks. When both
                                // realtimeCallback and realtimeSpO2Callback are set, each gets the
                                // same reading and has its own data timer restarted first.
                                if (realtimeCallback != null && realtimeData != null) {
                                    startRealtimeDataTimer(realtimeCallback);
                                    realtimeCallback.onSpo2Data(realtimeData.getPiError(), realtimeData.getSpo2(), realtimeData.getPr(), realtimeData.getPi());
                                }
                                if (realtimeSpO2Callback != null && realtimeData != null) {
                                    startRealtimeDataTimer(realtimeSpO2Callback);
                                    realtimeSpO2Callback.onRealtimeSpo2Data(realtimeData.getSpo2(), realtimeData.getPr(), realtimeData.getPi());
                                }
                            } else if (buffer[1] == 0x7F) {
                                // 实时传输结束
                                readBytes(buffer, 2, 1);
                                if (!running) {
                                    break;
                                }
                                // Clearing locked lets startRealtime run again; it is set there
                                // and blocks a second live start until the device sends this end
                                // packet.
                                locked = false;
                                // This clears running on the receive thread itself, so the loop exits
                                // after this packet. The next onDataReceived starts a fresh
                                // thread.
                                cancelProcessThread();
                                // The keep-alive timer and the other timers are stopped before the
                                // end callbacks run.
                                cancelKeepAlive();
                                cancelResendTimer();
                                cancelTimer();
                                cancelRealtimeWaveTimer();
                                cancelRealtimeDataTimer();
                                if (realtimeCallback != null) {
                                    realtimeCallback.onRealtimeEnd();
                                }
                                if (realtimeSpO2Callback != null) {
                                    realtimeSpO2Callback.onRealtimeSpo2End();
                                }
                            }
                            break;

                        // The 10-byte device-info packet is not parsed here; it is answered with a
                        // confirmation. The pattern used throughout: send the next request, store
                        // in errorCode the step now pending, and restart the fail timer for
                        // communicateCallback, in some branches before the send and in others
                        // after it.
                        case (byte) 0xF1:
                            readBytes(buffer, 1, 9);
                            if (running) {
                                errorCode = 0x830103;
                                startFailTimer(communicateCallback);
                                sendData(CommandBuilder.confirmDeviceInfo());
                            }
                            break;

                        case (byte) 0xF3:
                            readBytes(buffer, 1, 2);
                            if (running) {
                                sendData(CommandBuilder.requestStorageInfo(0, 0x18));
                                errorCode = 0x840104;
                                startFailTimer(communicateCallback);
                            }
                            break;

                        // The 3-byte packet here opens the stored-data chain by asking for the
                        // count of kind 0, the SpO2 points; the count reply is handled under 0xE0.
                        case (byte) 0xF4:
                            readBytes(buffer, 1, 2);
                            if (running) {
                                // 申请血氧点数据包数
                                sendData(CommandBuilder.requestDataCount(0));
                                errorCode = 0x900100;
                                startFailTimer(communicateCallback);
                            }
                            break;

                        // 14-byte piece header. Bits 0-2 of byte 1 give the kind (0 pulse rate, 1
                        // SpO2); bytes 10, 11 and 12 each carry 7 bits of the sample count, low
                        // group first. Example: bytes 0x05, 0x01, 0x00 give 5 | 1<<7 = 133
                        // samples, which receivePrBlock then takes as five blocks of 27.
                        case (byte) 0xD0:
                            // 0xD0 - 片段数据信息
                            readBytes(buffer, 1, 13);
                            if (!running) {
                                break;
                            }
                            {
                                int dataType = buffer[1] & 0x07;
                                // versionText holds the parsed start time; each header overwrites
                                // it, so fillPieceData copies the one from the last header read
                                // before completeTransfer.
                                versionText = DataParser.parseStartTime(buffer);
                                int lowBits = buffer[10] & 0x7F | (buffer[11] & 0x7F) << 7;
                                pieceIndex = (buffer[12] & 0x7F) << 14 | lowBits;
                                if (pieceIndex > 0) {
                                    // A positive count with a kind other than 0 or 1 sends
                                    // nothing.
                                    if (dataType == 0) {
                                        // 脉率数据
                                        prSamples = new int[pieceIndex];
                                        sendData(CommandBuilder.prBlockCommand(0, 0));
                                        errorCode = 0xA20100;
                                        startFailTimer(communicateCallback);
                                    } else if (dataType == 1) {
                                        // 血氧数据
                                        spo2Samples = new int[pieceIndex];
                                        sendData(CommandBuilder.spo2BlockCommand(0, 0));
                                        errorCode = 0xA30100;
                                        startFailTimer(communicateCallback);
                                    }
                                } else {
                                    // 没有片段数据，传输结束
                                    cancelProcessThread();
                                    cancelTimer();
                                    if (packetIndex == 0 && packetCount == 0 && dataCount == 0 && dataOffset == 0) {
                                        notifyNoData();
                                    } else {
                                        notifyDataResultEnd();
                                    }
                                    initData();
                                }
                            }
                            break;

                        case (byte) 0xD1:
                            readBytes(buffer, 1, 3);
                            if (!running) {
                                break;
                            }
                            // The fail timer is cancelled for every delete reply, before the
                            // sub-command is examined.
                            cancelTimer();
                            {
                                byte subCmd = buffer[1];
                                // Deletion is a two-step handshake: deleteData and
                                // completeTransfer send deleteCommand(0x00), the device answers
                                // with sub-command 0x00 here, this branch confirms with 0x01, and
                                // the device's 0x01 reply carries the result in byte 2. Other
                                // sub-commands only cancel the timer.
                                if (subCmd == (byte) 0x00) {
                                    Spo2Device.this.sendData(CommandBuilder.deleteCommand(0x01));
                                } else if (subCmd == (byte) 0x01) { // 01
                                    // 01 – 确认删除数据包
                                    cancelProcessThread();
                                    // The thread is stopped and initData is called before the
                                    // callbacks, so the next onDataReceived starts a fresh receive
                                    // thread.
                                    initData();

                                    // Result byte, low 7 bits: 0 is success, anything else
                                    // failure. commandType 3, the mode whose 0xE0 replies drive
                                    // the stored-data chain, reports to communicateCallback;
                                    // commandType 6, set by deleteData, reports to
                                    // deleteDataCallback; other types report nowhere.
                                    int buffer1 = buffer[2] & 0x7F;
                                    if (buffer1 == 0) { // 删除成功
                                        if (commandType == 3) {
                                            if (communicateCallback != null) {
                                                communicateCallback.onDeleteSuccess();
                                            }
                                        } else if (commandType == 6) {
                                            if (deleteDataCallback != null) {
                                                deleteDataCallback.onSuccess();
                                            }
                                        }
                                    } else { // 删除失败
                                        if (commandType == 3) {
                                            if (communicateCallback != null) {
                                                communicateCallback.onDeleteFail();
                                            }
                                        } else if (commandType == 6) {
                                            if (deleteDataCallback != null) {
                                                deleteDataCallback.onFail(1);
                                            }
                                        }
                                    }

                                }
                            }
                            break;

                        case (byte) 0xD2:
                            // 0xD2 - 脉率数据块
                            startFailTimer(communicateCallback);
                            readBytes(buffer, 1, 19);
                            if (!running) break;
                            receivePrBlock(buffer);
                            break;

                        case (byte) 0xD3:
                            // 0xD3 - 血氧数据块
                            startFailTimer(communicateCallback);
                            readBytes(buffer, 1, 19);
                            if (!running) break;
                            receiveSpo2Block(buffer);
                            break;

                        case (byte) 0xE0:
                            // 0xE0 - 各类数据的包数
                            readBytes(buffer, 1, 6);
                            if (!running) {
                                break;
                            }
                            {
                                int leastHalf = buffer[4] & 0x7F;
                                int count = ((buffer[5] & 0x7F) << 7 & 0xFFFF) | leastHalf;

                                // commandType 2 only reports the count with storageInfoType;
                                // commandType 3 uses bits 0-2 of byte 1 to pick which counter to
                                // store and which request to send next. Any other commandType
                                // ignores the reply.
                                if (commandType == 2) {
                                    cancelTimer();
                                    if (dataStorageInfoCallback != null) {
                                        dataStorageInfoCallback.onSuccess(storageInfoType, count);
                                    }
                                } else if (commandType == 3) {

                                    int dataKind = buffer[1] & 0x07;
                                    // Each kind either allocates its list and asks for its first
                                    // records, or, with a zero count, asks straight for the next
                                    // step, so an empty kind is skipped without a callback.
                                    if (dataKind == 0) { // 血氧点包数
                                        packetIndex = count;
                                        if (packetIndex > 0) {
                                            spo2Points = new ArrayList<>();
                                            Spo2Device.this.sendData(CommandBuilder.spo2PointCommand(0));
                                            errorCode = 0x910100;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.requestDataCount(1));
                                            errorCode = 0x900101;
                                            startFailTimer(communicateCallback);
                                        }
                                    } else if (dataKind == 1) { // 日计步包数
                                        packetCount = count;
                                        if (packetCount > 0) {
                                            daySteps = new ArrayList<>();
                                            Spo2Device.this.sendData(CommandBuilder.dayStepsCommand(0));
                                            errorCode = 0x920100;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.requestDataCount(2));
                                            errorCode = 0x930100;
                                            startFailTimer(communicateCallback);
                                        }
                                    } else if (dataKind == 2) { // 五分钟计步包数
                                        dataCount = count;
                                        if (dataCount > 0) {
                                            fiveMinStepsList = new ArrayList<>();
                                            // Five-minute records are fetched one at a time: this
                                            // asks for the first record header, handled under
                                            // 0xE3, and dataCount later tells the 0xE4 handler
                                            // when the list is complete.
                                            Spo2Device.this.sendData(CommandBuilder.requestFiveMinStepsInfo(1));
                                            errorCode = 0x900102;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.requestDataCount(3));
                                            errorCode = 0x900103;
                                            startFailTimer(communicateCallback);
                                        }
                                    } else if (dataKind == 3) { // 心电数据包数
                                        // dataOffset keeps the ECG record count; the 0xE6 handler
                                        // compares ecgChannel against it to decide whether to ask
                                        // for another record.
                                        dataOffset = count;
                                        if (dataOffset > 0) {
                                            Spo2Device.this.sendData(CommandBuilder.requestEcgInfo(0));
                                            errorCode = 0x950100;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            // 没有心电数据，申请片段数据
                                            Spo2Device.this.sendData(CommandBuilder.requestPieceInfo(0x00));
                                            errorCode = 0xA00100;
                                            startFailTimer(communicateCallback);
                                        }
                                    }
                                }
                            }
                            break;

                        case (byte) 0xE1:
                            // 0xE1 - 血氧点数据
                            readBytes(buffer, 1, 10);
                            if (!running) break;
                            {
                                if (spo2Points == null) {
                                    break;
                                }
                                // The point is added before its sequence is checked, which is why
                                // the mismatch branch removes one extra entry.
                                SpO2PointData pointData = DataParser.parseSpO2Point(buffer);
                                spo2Points.add(pointData);
                                if (maxRetries == 10) {
                                    maxRetries = 0;
                                }
                                if (maxRetries == (buffer[1] & 0x0F)) {
                                    maxRetries++;
                                    // A full group without the last flag asks for the next ten
                                    // with argument 1. A matching packet that meets neither
                                    // condition just waits for the rest of the group.
                                    if (maxRetries == 10 && ((buffer[1] & 0x40) == 0x00)) {
                                        // 一组10包接收完毕，申请下一组
                                        Spo2Device.this.sendData(CommandBuilder.spo2PointCommand(1));
                                        errorCode = 0x910100;
                                        startFailTimer(communicateCallback);
                                    } else if ((buffer[1] & 0x40) != 0) {
                                        // 最后一包
                                        if (ValberiaSdk.isDelete) {
                                            Spo2Device.this.sendData(CommandBuilder.spo2PointCommand(0x7F));
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.spo2PointCommand(0x7E));
                                        }
                                        Spo2Device.this.sleep(500);
                                        maxRetries = 0;
                                        Spo2Device.this.sendData(CommandBuilder.requestDataCount(1));
                                        errorCode = 0x900101;
                                        startFailTimer(communicateCallback);
                                        notifyPointSpO2Data(spo2Points);
                                    }
                                } else {
                                    // 序号不连续，清空缓冲并申请重传
                                    Spo2Device.this.sleep(500);
                                    if (queue != null) {
                                        queue.clear();
                                    }
                                    for (int i = 0; i <= maxRetries && !spo2Points.isEmpty(); i++) {
                                        spo2Points.remove(spo2Points.size() - 1);
                                    }
                                    maxRetries = 10;
                                    Spo2Device.this.sendData(CommandBuilder.spo2PointCommand(2));
                                    errorCode = 0x910100;
                                    startFailTimer(communicateCallback);
                                }
                            }
                            break;

                        case (byte) 0xE2:
                            // 0xE2 - 日计步数据
                            startFailTimer(communicateCallback);
                            readBytes(buffer, 1, 10);
                            if (!running) break;
                            {
                                if (daySteps == null) {
                                    break;
                                }
                                DayStepsData dayStepsData = DataParser.parseDaySteps(buffer);
                                daySteps.add(dayStepsData);
                                if (maxRetries == 10) {
                                    maxRetries = 0;
                                }
                                if (maxRetries == (buffer[1] & 0x0F)) {
                                    maxRetries++;
                                    if (maxRetries == 10 && ((buffer[1] & 0x40) == 0x00)) {
                                        Spo2Device.this.sendData(CommandBuilder.dayStepsCommand(1));
                                        errorCode = 0x920100;
                                        startFailTimer(communicateCallback);
                                    } else if ((buffer[1] & 0x40) != 0) {
                                        if (ValberiaSdk.isDelete) {
                                            Spo2Device.this.sendData(CommandBuilder.dayStepsCommand(0x7F));
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.dayStepsCommand(0x7E));
                                        }
                                        Spo2Device.this.sleep(500);
                                        maxRetries = 0;
                                        // Here errorCode and the fail timer are set before the
                                        // five-minute count request is sent, and the day steps are
                                        // delivered after it.
                                        errorCode = 0x930100;
                                        startFailTimer(communicateCallback);
                                        Spo2Device.this.sendData(CommandBuilder.requestDataCount(2));
                                        notifyDaySteps(daySteps);
                                    }
                                } else {
                                    // 序号不连续，清空缓冲并申请重传
                                    Spo2Device.this.sleep(500);
                                    if (queue != null) {
                                        queue.clear();
                                    }
                                    for (int i = 0; i <= maxRetries && !daySteps.isEmpty(); i++) {
                                        daySteps.remove(daySteps.size() - 1);
                                    }
                                    maxRetries = 10;
                                    Spo2Device.this.sendData(CommandBuilder.dayStepsCommand(2));
                                    errorCode = 0x920100;
                                    startFailTimer(communicateCallback);
                                }
                            }
                            break;

                        case (byte) 0xE3:
                            // 0xE3 - 五分钟计步信息
                            currentFiveMinSteps = new FiveMinStepsData();
                            readBytes(buffer, 1, 8);
                            if (!running) break;
                            {
                                // 9-byte header: year is byte 1 plus 2000, month is bits 0-3 of
                                // byte 2, day is bits 0-4 of byte 3, and bytes 6 and 7 each carry
                                // 7 bits of the sample count. waveBuffer is twice that count; for
                                // example 288 gives 576 shorts, filled six per 0xE4 block, so 96
                                // blocks.
                                int fiveMinSteps_year = (buffer[1] & 0x7F) + 2000;
                                int fiveMinSteps_month = buffer[2] & 0x0F;
                                int fiveMinSteps_day = buffer[3] & 0x1F;
                                int buffer6 = buffer[6] & 0x7F;
                                int stepFiveSampleNum = ((buffer[7] & 0x7F) << 7 | buffer6) & 0xFFFF;
                                currentFiveMinSteps.setYear(fiveMinSteps_year);
                                currentFiveMinSteps.setMonth(fiveMinSteps_month);
                                currentFiveMinSteps.setDay(fiveMinSteps_day);
                                currentFiveMinSteps.setLength(stepFiveSampleNum);
                                waveBuffer = new short[stepFiveSampleNum * 2];

                                Spo2Device.this.sendData(CommandBuilder.fiveMinStepsCommand(0));
                                errorCode = 0x940100;
                                startFailTimer(communicateCallback);
                            }
                            break;

                        case (byte) 0xE4:
                            // 0xE4 - 五分钟计步数据块
                            readBytes(buffer, 1, 16);
                            if (!running) break;
                            {
                                // Blocks arriving before a header and list are in place are
                                // dropped.
                                if (waveBuffer == null || fiveMinStepsList == null || currentFiveMinSteps == null) {
                                    break;
                                }
                                short[] bytes = DataParser.parseFiveMinSteps(buffer);

                                if (maxRetries == 10) {
                                    maxRetries = 0;
                                }
                                // totalPages indexes six-value pages. While the next page ends
                                // before the buffer end the full six are copied; otherwise only
                                // the tail up to waveBuffer.length is. The copy happens before the
                                // sequence check; after a mismatch totalPages is rolled back, so
                                // resent blocks overwrite those slots.
                                if (waveBuffer != null && (totalPages + 1) * 6 < waveBuffer.length) {
                                    for (int i = totalPages * 6; i < (totalPages + 1) * 6; i++) {
                                        if (i >= 0 && i - totalPages * 6 < bytes.length) {
                                            waveBuffer[i] = bytes[i - totalPages * 6];
                                        }
                                    }
                                } else {
                                    if (waveBuffer != null) {
                                        for (int i = totalPages * 6; i < waveBuffer.length; i++) {
                                            if (i >= 0 && i - totalPages * 6 < bytes.length) {
                                                waveBuffer[i] = bytes[i - totalPages * 6];
                                            }
                                        }
                                    }
                                }
                                // A matching block advances both the group sequence and the page.
                                if (maxRetries == (buffer[1] & 0x0F)) {
                                    maxRetries++;
                                    totalPages++;
                                    if (maxRetries == 10 && ((buffer[1] & 0x40) == 0x00)) {
                                        // 一组10包接收完毕，申请下一组
                                        Spo2Device.this.sendData(CommandBuilder.fiveMinStepsCommand(1));
                                        errorCode = 0x940100;
                                        startFailTimer(communicateCallback);
                                    } else if ((0x40 & buffer[1]) != 0 && (totalPages * 6) >= waveBuffer.length) {
                                        // 当前五分钟计步接收完毕
                                        maxRetries = 0;
                                        totalPages = 0;
                                        currentFiveMinSteps.setStepFiveDataBean(waveBuffer);
                                        fiveMinStepsList.add(currentFiveMinSteps);

                                        if (ValberiaSdk.isDelete) {
                                            Spo2Device.this.sendData(CommandBuilder.fiveMinStepsCommand(0x7F));
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.fiveMinStepsCommand(0x7E));
                                        }
                                        Spo2Device.this.sleep(500);

                                        // 没有传完的继续申请下一条，全部传完的申请心电包数
                                        if (fiveMinStepsList.size() < dataCount) {
                                            Spo2Device.this.sendData(CommandBuilder.requestFiveMinStepsInfo(1));
                                            errorCode = 0x930100;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.requestDataCount(3));
                                            errorCode = 0x950100;
                                            startFailTimer(communicateCallback);

                                            notifyFiveMinSteps(fiveMinStepsList);
                                        }
                                    }
                                } else {
                                    // 序号不连续，回退页数并申请重传
                                    Spo2Device.this.sleep(100);
                                    totalPages = totalPages - maxRetries;
                                    maxRetries = 10;
                                    if (queue != null) {
                                        queue.clear();
                                    }
                                    Spo2Device.this.sendData(CommandBuilder.fiveMinStepsCommand(2));
                                    errorCode = 0x940100;
                                    startFailTimer(communicateCallback);
                                }
                            }
                            break;

                        case (byte) 0xE5:
                            // 0xE5 - 心电数据信息
                            readBytes(buffer, 1, 17);
                            if (running) {
                                currentEcg = DataParser.parseEcgInfo(buffer);

                                ecgValues = new int[Math.max(currentEcg.getSize(), 0)];
                                Spo2Device.this.sendData(CommandBuilder.ecgBlockCommand(0));
                                errorCode = 0x960100;
                            }
                            break;

                        case (byte) 0xE6:
                            // 0xE6 - 心电数据块
                            readBytes(buffer, 1, 16);
                            if (!running) break;
                            {
                                // Blocks arriving before a header is in place are dropped.
                                if (ecgValues == null || currentEcg == null) {
                                    break;
                                }
                                int sampleEcgValues[] = DataParser.parseEcgBlock(buffer);

                                if (maxRetries == 10) {
                                    maxRetries = 0;
                                }
                                // Same six-value paging as 0xE4, written into ecgValues; the end
                                // of a record is tested against currentEcg.getSize() rather than
                                // the array length.
                                if (ecgValues != null && (totalPages + 1) * 6 < ecgValues.length) {
                                    for (int i = totalPages * 6; i < (totalPages + 1) * 6; i++) {
                                        if (i >= 0 && i - totalPages * 6 < sampleEcgValues.length) {
                                            ecgValues[i] = sampleEcgValues[i - totalPages * 6];
                                        }
                                    }
                                } else {
                                    if (ecgValues != null) {
                                        for (int i = totalPages * 6; i < ecgValues.length; i++) {
                                            if (i >= 0 && i - totalPages * 6 < sampleEcgValues.length) {
                                                ecgValues[i] = sampleEcgValues[i - totalPages * 6];
                                            }
                                        }
                                    }
                                }
                                if (maxRetries == (buffer[1] & 0x0F)) {
                                    maxRetries++;
                                    totalPages++;
                                    if (maxRetries == 10 && ((buffer[1] & 0x40) == 0x00)) {
                                        // 一组10包接收完毕，申请下一组
                                        Spo2Device.this.sendData(CommandBuilder.ecgBlockCommand(1));
                                        errorCode = 0x950100;
                                        startFailTimer(communicateCallback);
                                    } else if ((0x40 & buffer[1]) != 0 && (totalPages * 6) >= currentEcg.getSize()) {
                                        // 当前心电接收完毕
                                        currentEcg.setUploadCount(dataOffset);
                                        currentEcg.setCurrentCount(ecgChannel);
                                        currentEcg.setEcgData(ecgValues);

                                        maxRetries = 0;
                                        totalPages = 0;

                                        if (ValberiaSdk.isDelete) {
                                            Spo2Device.this.sendData(CommandBuilder.ecgBlockCommand(0x7F));
                                        } else {
                                            Spo2Device.this.sendData(CommandBuilder.ecgBlockCommand(0x7E));
                                        }
                                        Spo2Device.this.sleep(500);

                                        notifyEcgData(currentEcg);

                                        // 没有传完的继续申请下一条，全部传完的申请片段数据
                                        if (ecgChannel < dataOffset) {
                                            ecgChannel++;

                                            Spo2Device.this.sendData(CommandBuilder.requestEcgInfo(1));
                                            errorCode = 0x950100;
                                            startFailTimer(communicateCallback);
                                        } else {
                                            ecgChannel = 0;

                                            Spo2Device.this.sendData(CommandBuilder.requestPieceInfo(0));
                                            errorCode = 0xA00100;
                                            startFailTimer(communicateCallback);
                                        }
                                    }
                                } else {
                                    // 序号不连续，回退页数并申请重传
                                    Spo2Device.this.sleep(100);
                                    totalPages = totalPages - maxRetries;
                                    maxRetries = 10;
                                    if (receiveBuffer != null) {
                                        receiveBuffer.clear();
                                    }
                                    Spo2Device.this.sendData(CommandBuilder.ecgBlockCommand(2));
                                    errorCode = 0x960100;
                                    startFailTimer(communicateCallback);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Opens the full live stream; ignored while busy or while locked from an earlier start. The
     * WeakReference is created and read at once, so the field holds the callback itself. The wave
     * request goes first, then the calling thread sleeps 1000 ms before the values request, so
     * this call blocks for about a second. Keep-alives start after 5500 ms and repeat every 4500
     * ms until cancelKeepAlive; the null check stops a second start from adding another timer.
     */
    @Override
    public void startRealtime(RealtimeCallback callback) {

        if (busy || locked) {
            return;
        }

        if (callback != null) {
            realtimeCallback = new WeakReference<>(callback).get();
        }

        locked = true;

        sendData(CommandBuilder.realtimeCommand(0x00));
        startRealtimeWaveTimer(realtimeCallback);
        sleep(1000);

        commandType = 4;
        sendData(CommandBuilder.realtimeCommand(0x01));
        startRealtimeDataTimer(realtimeCallback);
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {

                    sendData(CommandBuilder.keepAlive());
                }
            }, 5500, 4500);
        }
    }

    /**
     * Opens only the values stream. Unlike startRealtime it neither checks nor sets locked.
     * startResendTimer schedules one resend of the values request 5 seconds later; keep-alives use
     * the same 5500/4500 ms schedule and share the timer field, so whichever start runs first
     * creates it.
     */
    @Override
    public void startRealtimeSpO2(RealtimeSpO2Callback callback) {

        if (busy) {
            return;
        }

        if (callback != null) {
            realtimeSpO2Callback = new WeakReference<>(callback).get();
        }

        commandType = 7;
        sendData(CommandBuilder.realtimeCommand(0x01));
        startResendTimer();
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {

                    sendData(CommandBuilder.keepAlive());
                }
            }, 5500, 4500);
        }
    }

    /**
     * Asks the device to end the stream; teardown happens when its 0xEB 0x7F reply arrives. The
     * fail timer is started for the callback matching commandType 4 or 7; any other type starts no
     * timer.
     */
    @Override
    public void stopRealtime() {

        if (busy) {
            return;
        }

        sendData(CommandBuilder.realtimeCommand(0x7F));
        errorCode = 0x9B017F;
        if (commandType == 4) {
            startFailTimer(realtimeCallback);
        } else if (commandType == 7) {
            startFailTimer(realtimeSpO2Callback);
        }
    }

    /**
     * Called with each chunk from the connection. Bytes are queued in arrival order; the receive
     * thread is created on the first chunk and again after cancelProcessThread has cleared it.
     * With receiveBuffer null the chunk is not queued.
     */
    @Override
    public void onDataReceived(byte buffer[]) {

        if (receiveBuffer != null) {
            for (int i = 0; i < buffer.length; i++) {
                receiveBuffer.offer(buffer[i]);
            }
        }
        if (receiveThread == null) {
            receiveThread = new ReceiveThread(receiveBuffer);
            receiveThread.start();
        }
    }


    /**
     * Places one pulse-rate block at page totalPages, 27 values per page. Example: pieceIndex 133
     * takes pages 0-3 in full (indexes 0-107); on page 4, 5*27 = 135 is not below 133, so only
     * indexes 108-132 are copied, and 135 >= 133 ends the piece. totalPages then returns to 0 for
     * the SpO2 piece, whose header is requested next.
     */
    protected void receivePrBlock(byte[] buffer) {

        /**
         * 每次最多接收27个点，如果不足27个点按实际个数处理
         */
        short[] sampleOxygenValues = DataParser.parsePieceBlock(buffer);

        // 计算采集点数据
        if (prSamples != null && (totalPages + 1) * 27 < prSamples.length) {
            for (int i = totalPages * 27; i < (totalPages + 1) * 27; i++) {
                if (i >= 0 && i - totalPages * 27 < sampleOxygenValues.length) {
                    prSamples[i] = sampleOxygenValues[i - totalPages * 27];
                }
            }
        } else {
            if (prSamples != null) {
                for (int i = totalPages * 27; i < prSamples.length; i++) {
                    if (i >= 0 && i - totalPages * 27 < sampleOxygenValues.length) {
                        prSamples[i] = sampleOxygenValues[i - totalPages * 27];
                    }
                }
            }
        }
        // totalPages advances for every block, with no sequence check; the end test uses
        // pieceIndex, the count from the latest header.
        totalPages++;
        if (totalPages * 27 >= (pieceIndex)) {

            totalPages = 0;

            // 脉率数据接收完毕，申请血氧片段数据
            Spo2Device.this.sendData(CommandBuilder.requestPieceInfo(0x01));
            errorCode = 0xA00101;

            startFailTimer(communicateCallback);
        }
    }

    /**
     * Same paging as receivePrBlock for the SpO2 piece, with each value kept to its low 7 bits;
     * after the last block the whole transfer is completed.
     */
    protected void receiveSpo2Block(byte[] buffer) {


        /**
         * 每次最多接收27个点，如果不足27个点按实际个数处理
         */
        short sampleSpo2Values[] = DataParser.parsePieceBlock(buffer);

        // 计算采集点数据
        if (spo2Samples != null && (totalPages + 1) * 27 < spo2Samples.length) {
            for (int i = totalPages * 27; i < (totalPages + 1) * 27; i++) {
                if (i >= 0 && i - totalPages * 27 < sampleSpo2Values.length) {
                    int curSpO2 = (sampleSpo2Values[i - totalPages * 27]) & 0x7F;
                    spo2Samples[i] = curSpO2;
                }
            }
        } else {
            if (spo2Samples != null) {
                for (int i = totalPages * 27; i < spo2Samples.length; i++) {
                    if (i >= 0 && i - totalPages * 27 < sampleSpo2Values.length) {
                        int curSpO2 = (sampleSpo2Values[i - totalPages * 27]) & 0x7F;
                        spo2Samples[i] = curSpO2;
                    }
                }
            }
        }

        totalPages++;
        if (totalPages * 27 >= (pieceIndex)) {

            pieceBlockCount = 0;

            totalPages = 0;

            completeTransfer();
        }
    }


    /**
     * Calls cancelTimer first. A resend is scheduled only while resendTimer is null; the one-shot
     * task fires after 5000 ms, repeats the values request and restarts the data timer for
     * realtimeSpO2Callback.
     */
    protected void startResendTimer() {
        cancelTimer();
        if (resendTimer == null) {
            resendTimer = new Timer();
            resendTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    sendData(CommandBuilder.realtimeCommand(0x01));
                    startRealtimeDataTimer(realtimeSpO2Callback);
                }
            }, 5000);
        }
    }

    /**
     * Starts the delete handshake handled under 0xD1. commandType 6 routes the result to
     * deleteDataCallback; a null callback is stored as null and the later null checks skip it.
     */
    @Override
    public void deleteData(DeleteDataCallback callback) {

        deleteDataCallback = new WeakReference<>(callback).get();

        commandType = 6;
        sendData(CommandBuilder.deleteCommand(0x00));
    }

    /**
     * Both storage-mode calls report failure with 0xFF to a non-null callback and send nothing to
     * the device.
     */
    @Override
    public void setDeviceStorageMode(SystemParameter.StorageMode storageMode, StorageModeCallback callback) {
        if (callback != null) {
            callback.onFail(0xFF);
        }
    }

    @Override
    public void getDeviceStorageMode(GetStorageModeCallback callback) {
        if (callback != null) {
            callback.onFail(0xFF);
        }
    }

    /**
     * Nulling the field lets the next start create a fresh keep-alive timer, since a cancelled
     * Timer cannot be scheduled again.
     */
    public void cancelKeepAlive() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The queue is cleared before the thread is stopped, so bytes of the old exchange are not
     * handed to the next thread. Nulling receiveThread makes onDataReceived start a new one. When
     * called on the receive thread itself, the current case still runs to its end before the loop
     * sees running cleared.
     */
    @Override
    public void cancelProcessThread() {
        if (receiveBuffer != null) {
            receiveBuffer.clear();
        }
        if (receiveThread != null) {
            receiveThread.stopReceiving();
            receiveThread = null;
        }
    }

    /**
     * Copies the shared transfer state into the packet: pieceIndex as the length, the start time
     * from the last 0xD0 header, and both sample arrays; PI support is always set to 0.
     */
    private void fillPieceData(PieceData pieceData) {

        pieceData.setDataType(dataTypeCode);
        pieceData.setTotalNumber(segmentIndex);
        pieceData.setCaseCount(pieceStatus);
        pieceData.setSupportPI(0);
        pieceData.setLength(pieceIndex);
        pieceData.setStartTime(versionText);
        pieceData.setSpo2Data(spo2Samples);
        pieceData.setPrData(prSamples);
    }

    private void notifyNoData() {
        notifyDataResultEmpty();
    }

    /**
     * Delivers the piece packet, then either starts the delete handshake, keeping the receive
     * thread alive for the 0xD1 replies, or stops the thread and timers and calls initData. The
     * end notice is sent in both cases, after that choice.
     */
    private void completeTransfer() {

        PieceDataPacket pieceData = new PieceDataPacket();

        fillPieceData(pieceData);

        notifyPieceData(pieceData);

        if (ValberiaSdk.isDelete) {
            sendData(CommandBuilder.deleteCommand(0x00));
        } else {
            cancelProcessThread();
            cancelTimer();
            initData();
        }

        notifyDataResultEnd();
    }

}
