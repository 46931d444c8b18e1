/*
 * Drives a pulse-oximeter link over a byte stream: onDataReceived queues incoming bytes,
 * ReceiveThread reads a one-byte header plus the fixed-length body that header implies, and a
 * switch dispatches each frame. The public request methods set commandType, arm a fail timer and
 * send a first command; each later reply sends the next command, so a read or delete is a chain of
 * version check, storage or status queries, segment headers and data blocks. Blocks of one channel
 * are counted in totalPages and stored in shared arrays until the header's sample count is
 * reached; fillPieceData then copies them into a PieceData subclass for notifyPieceData. Most
 * finished or failed steps stop the thread and timers and call initData to reset shared state.
 */
package com.valberia.spo2.code.device;

import com.valberia.spo2.code.base.ValberiaDevice;
import com.valberia.spo2.code.bean.CompactPieceData;
import com.valberia.spo2.code.bean.CompressedPieceData;
import com.valberia.spo2.code.bean.DataTypeCodes;
import com.valberia.spo2.code.bean.PieceData;
import com.valberia.spo2.code.bean.RealtimeWave;
import com.valberia.spo2.code.bean.RecordedPieceData;
import com.valberia.spo2.code.bean.SpO2PointData;
import com.valberia.spo2.code.bean.SpO2RealtimeData;
import com.valberia.spo2.code.bean.StandardPieceData;
import com.valberia.spo2.code.bean.SystemParameter;
import com.valberia.spo2.code.callback.CommunicateFailCallback;
import com.valberia.spo2.code.callback.DeleteDataCallback;
import com.valberia.spo2.code.callback.GetStorageModeCallback;
import com.valberia.spo2.code.callback.RealtimeCallback;
import com.valberia.spo2.code.callback.RealtimeSpO2Callback;
import com.valberia.spo2.code.callback.StorageModeCallback;
import com.valberia.spo2.code.connect.ValberiaSdk;
import com.valberia.spo2.code.tools.DataParser;
import com.valberia.verify.ValberiaFoetalEncryptUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 监测设备
 */
@SuppressWarnings("ALL")
public class CmsBleStandardDevice extends ValberiaDevice   {

	private String deviceName = "CMSBleStandardDevice";


	/** 接收线程 **/
	public ReceiveThread receiveThread = null;
	/** The base class's receive queue (the thread's own receiveBuffer is its frame buffer). */
	private final ConcurrentLinkedQueue<Byte> dataQueue = super.receiveBuffer;
	/** Keep-alive timer of the live stream. */
	private Timer timer;
	/**
	 * Compressed-format first channel, sized to ecgIndex in startPiecePrTransfer, filled by
	 * onSpo2DataBlock and reported as SpO2 data by fillPieceData.
	 */
	private int[] pieceSteps;
	/** Firmware version from 0xF2, stored-point count, resend counter of record blocks. */
	private int errorDetail, pointDataCount, recordRetries;
	// 压缩分段数据解压后的缓存
	private ArrayList<Integer> rDataList = new ArrayList<>();
	/**
	 * Each list gathers decoded values of one compressed channel across frames until it holds at
	 * least ecgIndex entries: rDataList feeds pieceSteps, sDataList feeds dayStepsCount and
	 * tDataList feeds fiveMinStepCounts.
	 */
	private ArrayList<Integer> sDataList = new ArrayList<>();
	private ArrayList<Integer> tDataList = new ArrayList<>();
	/**
	 * Decoder state that outlives a single frame: a marker byte in the last payload position
	 * leaves its high nibble in now_high with isWaitingLowNibble set, and hrDataValue is the base
	 * every delta is subtracted from. All four are reset when a compressed channel completes.
	 */
	private boolean isWaitingLowNibble = false;
	int now_high = 0;
	int now_low = 0;
	int hrDataValue = 0;

	/**
	 * Consumer of dataQueue: reads one header byte, then the fixed-length body that header
	 * implies, and dispatches. A byte with an unknown header is skipped on its own, so the loop
	 * moves on byte by byte until the next known header.
	 */
	public class ReceiveThread extends Thread {
		/**
		 * Frame buffer reused by every header; the longest body read fills indices 0 to 29 (0xED
		 * types 3 and 4), so 128 bytes leaves room.
		 */
		private byte[] receiveBuffer = new byte[128]; // 按照最大长度设置
		/**
		 * Written by requestStop from another thread; volatile makes the spinning loops see the
		 * change.
		 */
		private volatile boolean running;

		private ConcurrentLinkedQueue<Byte> byteQueue;

		public ReceiveThread(ConcurrentLinkedQueue<Byte> queue) {
			byteQueue = queue;
			running = true;
		}

		public void requestStop() {
			running = false;
		}

		//读取指定长度个字节
		public void readBytes(byte[] bytes, int start, int len) {
			// Spins without sleeping until len bytes are polled or the thread is stopped; a stop
			// can leave the range partly filled, which is why every caller checks running before
			// using the buffer.
			int index = start;
			while (index < start + len && running) {
				if (byteQueue != null && !byteQueue.isEmpty()) {
					bytes[index++] = byteQueue.poll();
				}
			}
		}

		@Override
		public void run() {
			// The loop polls an empty queue again instead of blocking, so it keeps spinning until
			// bytes arrive or requestStop is called.
			while (running) {

				if (byteQueue == null || byteQueue.isEmpty()) {
					continue;
				}
				//读取头
				readBytes(receiveBuffer, 0, 1);
				if (!running)
					break;

				// Each case reads the rest of its frame straight after the header, so a wrong body
				// length here shifts the parsing of every later frame.
				switch (receiveBuffer[0]) {
					// Record-data frames (0xD7 PI, 0xD2 and 0xD3 values) are 20 bytes in all, and
					// each calls startFailTimer again before reading its body.
					case (byte) 0xd7:
						startFailTimer(communicateCallback);
						readBytes(receiveBuffer, 1, 19);
						if (!running) {
							return;
						}
						onPiValueFrame(receiveBuffer);
						break;
					case (byte) 0xd2:
						startFailTimer(communicateCallback);
						readBytes(receiveBuffer, 1, 19);
						if (!running) {
							return;
						}
						onSpo2ValueFrame(receiveBuffer);
						break;
					case (byte) 0xd3:
						startFailTimer(communicateCallback);
						readBytes(receiveBuffer, 1, 19);
						if (!running) {
							return;
						}
						onPrValueFrame(receiveBuffer);
						break;
					// Record info header, 14 bytes. The low three bits of byte 1 pick the channel:
					// 0 recomputes the sample count and requests the channel stored in
					// stepCalories, 1 requests the channel stored in stepDistance and 4 the one
					// stored in stepSeconds, each from block 0. Other values send nothing.
					case (byte) 0xd0: {
						readBytes(receiveBuffer, 1, 13);
						if (!running) {
							return;
						}
						int aamLen = receiveBuffer[1] & 0x07;
						versionText = DataParser.parseRecordStartTime(receiveBuffer);
						if (aamLen == 0) {
							// The count is three 7-bit groups with byte 10 lowest: bytes 10=0x05,
							// 11=0x01, 12=0x00 give 5 + 128 = 133. Only channel 0 sets it, so
							// channels 1 and 4 keep the count already held in pieceIndex.
							pieceIndex = (receiveBuffer[12] & 0x7f) << 14
									| ((receiveBuffer[10] & 0x7f) | (receiveBuffer[11] & 0x7f) << 7);
						}
						// A zero count means nothing is stored, so the read ends with an empty
						// result and shared state is reset.
						if (pieceIndex == 0) {
							cancelProcessThread();
							cancelTimer();
							notifyDataResultEmpty();
							initData();
						} else if (aamLen == 0) {
							stepCalories = new int[pieceIndex];
							sendData(CommandBuilder.requestRecordPrData(0, 0));
							errorCode = 10617088;
							startFailTimer(communicateCallback);
						} else if (aamLen == 1) {
							stepDistance = new int[pieceIndex];
							sendData(CommandBuilder.requestRecordSpo2Data(0, 0));
							errorCode = 10682624;
							startFailTimer(communicateCallback);
						} else if (aamLen == 4) {
							stepSeconds = new int[pieceIndex];
							sendData(CommandBuilder.requestRecordPiData(0, 0));
							errorCode = 10879232;
							startFailTimer(communicateCallback);
						}
						break;
					}
					// After one record type is deleted, bits of receivedCount (byte 5 of the last
					// 0xEF status) say whether a later type still holds data: bit 0x02 leads to
					// deleting type 1 and bit 0x10 to type 4, otherwise the result is reported.
					// Example receivedCount 0x13: the reply for type 0 sends delete 1, the reply
					// for type 1 sends delete 4, and the reply for type 4 reports through
					// handleRecordDeleteResult.
					case (byte) 0xd1: {
						// 删除记录数据的回复
						readBytes(receiveBuffer, 1, 3);
						if (!running) {
							return;
						}
						byte deletedType = receiveBuffer[1];
						if (deletedType == 0) {
							if ((receivedCount & 0x02) == 0x02) {
								sendData(CommandBuilder.deleteRecordData(1));
								errorCode = 10551553;
								startFailTimer(communicateCallback);
							} else if ((receivedCount & 0x04) != 0x04 && (receivedCount & 0x08) != 0x08) {
								if ((receivedCount & 0x10) == 0x10) {
									sendData(CommandBuilder.deleteRecordData(4));
									errorCode = 10551556;
									startFailTimer(communicateCallback);
								} else {
									handleRecordDeleteResult(receiveBuffer);
								}
							}
						} else if (deletedType == 1) {
							if ((receivedCount & 0x04) != 0x04 && (receivedCount & 0x08) != 0x08) {
								if ((receivedCount & 0x10) == 0x10) {
									sendData(CommandBuilder.deleteRecordData(4));
									errorCode = 10551556;
									startFailTimer(communicateCallback);
								} else {
									handleRecordDeleteResult(receiveBuffer);
								}
							}
						} else if (deletedType == 2) {
							if ((receivedCount & 0x08) != 0x08) {
								if ((receivedCount & 0x10) == 0x10) {
									sendData(CommandBuilder.deleteRecordData(4));
									errorCode = 10551556;
									startFailTimer(communicateCallback);
								} else {
									handleRecordDeleteResult(receiveBuffer);
								}
							}
						} else if (deletedType == 3) {
							if ((receivedCount & 0x10) == 0x10) {
								sendData(CommandBuilder.deleteRecordData(4));
								errorCode = 10551556;
								startFailTimer(communicateCallback);
							}
						} else if (deletedType == 4) {
							handleRecordDeleteResult(receiveBuffer);
						}
						break;
					}
					// Realtime frame; byte 1 picks the kind: 0x00 a wave sample (6 bytes in all),
					// 0x01 SpO2, PR and PI values (8 bytes), 0x7F the end acknowledgement (3
					// bytes).
					case (byte) 0xeb: {
						// 实时数据
						readBytes(receiveBuffer, 1, 1);
						if (!running) {
							return;
						}
						if ((receiveBuffer[1]) == 0x00) {
							readBytes(receiveBuffer, 2, 4);
							if (!running) {
								return;
							}
							startRealtimeWaveTimer(realtimeCallback);
							RealtimeWave data =
									DataParser.parseRealtimeWave(receiveBuffer);
							if (realtimeCallback != null) {
								realtimeCallback.onRealtimeWaveData(data.getWaveValue(), data.getBarValue(),
										data.getSearchFlag(), data.getProbeFlag(), data.getBeatFlag());
							}
						} else if ((receiveBuffer[1]) == 0x01) {
							readBytes(receiveBuffer, 2, 6);
							if (!running) {
								return;
							}
							//关闭定时器
							cancelResendTimer();
							// The cancelResendTimer call just above ends the one-shot retry armed
							// by scheduleRealtimeRetry, since a values packet has now arrived.
							SpO2RealtimeData data = null;
							// Same version threshold as dispatchByVersion; while no 0xF2 reply has
							// set errorDetail it is 0, which selects the legacy layout.
							if (errorDetail < 11) {
								data =
										DataParser.parseLegacyRealtimeData(receiveBuffer);
							} else {
								data =
										DataParser.parseRealtimeData(receiveBuffer);
							}
							// The data timer is started only when a callback is there to receive
							// the values.
							if (realtimeCallback != null && data != null) {
								startRealtimeDataTimer(realtimeCallback);
								realtimeCallback.onSpo2Data(data.getStatus(), data.getSpo2(), data.getPr(), data.getPi());
							}
							if (realtimeSpO2Callback != null && data != null) {
								startRealtimeDataTimer(realtimeSpO2Callback);
								realtimeSpO2Callback.onRealtimeSpo2Data(data.getSpo2(), data.getPr(), data.getPi());
							}
						} else if ((receiveBuffer[1]) == 0x7f) {
							//停止实时数据
							readBytes(receiveBuffer, 2, 1);
							if (!running) {
								return;
							}
							// Clearing locked lets startRealtime run again; every timer and the
							// receive thread are stopped before the end callbacks fire.
							locked = false;
							cancelProcessThread();
							cancelKeepAliveTimer();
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
					}
					// Segment header, 21 bytes. Bit 0x40 of byte 1 is kept in stepIndex: zero
					// makes each finished segment request the next header, non-zero sends it to
					// finishDeleteData. A non-zero low nibble sets ecgFinished, which adds a third
					// (PI) channel to the transfer.
					case (byte) 0xec: {
						// 分段数据头
						readBytes(receiveBuffer, 1, 20);
						if (!running) {
							return;
						}
						// 状态位
						stepIndex = (receiveBuffer[1] & 0x40);
						if ((receiveBuffer[1] & 0x0f) == 0) {
							ecgFinished = false;
						} else {
							ecgFinished = true;
						}
						// stepStatus keeps the previous pieceStatus; fiveMinStatus and pieceStatus
						// are echoed in every block and resend request for this segment.
						stepStatus = pieceStatus;
						fiveMinStatus = receiveBuffer[2] & 0x7f;
						pieceStatus = receiveBuffer[3] & 0x7f;
						serialNumber = DataParser.parsePieceStartTime(receiveBuffer);
						// Sample count as four 7-bit groups with byte 10 lowest: bytes 10=0x10,
						// 11=0x02 and the rest 0 give 16 + 256 = 272.
						ecgIndex = (receiveBuffer[13] & 0x7f) << 21 |
								((receiveBuffer[10] & 0x7f) |
								(receiveBuffer[11] & 0x7f) << 7 |
								(receiveBuffer[12] & 0x7f) << 14);
						if (ecgIndex == 0) {
							cancelProcessThread();
							cancelTimer();
							notifyDataResultEmpty();
							initData();
						} else if ((pendingCommand & 0x01) == 0x01 && dataTypeCode == DataTypeCodes.STANDARD) {
							startSpo2Transfer();
						} else if ((pendingCommand & 0x02) == 0x02 && dataTypeCode == DataTypeCodes.COMPACT) {
							startSecondaryTransfer();
						} else if ((pendingCommand & 0x04) == 0x04 && dataTypeCode == DataTypeCodes.COMPRESSED) {
							startPiecePrTransfer();
						} else if ((pendingCommand & 0x04) == 0x04 && dataTypeCode == 0) {
							dataTypeCode = DataTypeCodes.COMPRESSED;
							startPiecePrTransfer();
						} else if ((pendingCommand & 0x02) == 0x02 && dataTypeCode == 0) {
							dataTypeCode = DataTypeCodes.COMPACT;
							startSecondaryTransfer();
						} else if ((pendingCommand & 0x01) == 0x01 && dataTypeCode == 0) {
							dataTypeCode = DataTypeCodes.STANDARD;
							startSpo2Transfer();
						} else {
							cancelProcessThread();
							cancelTimer();
							notifyDataResultEmpty();
							initData();
						}
						break;
					}
					// Segment block; byte 1 gives the layout: 0x01 standard 24-byte blocks, 0x03
					// compact and 0x04 compressed 30-byte blocks, 0x7F the delete result. Byte 2
					// names the channel, 1 to 3.
					case (byte) 0xed: {
						// 分段数据包
						readBytes(receiveBuffer, 1, 1);
						if (!running) {
							return;
						}
						byte frameType = receiveBuffer[1];
						if (frameType == 0x01) {
							startFailTimer(communicateCallback);
							readBytes(receiveBuffer, 2, 22);
							if (!running) {
								return;
							}
							// DataParser.checksum over the first 24 bytes must equal byte 23, and
							// the block index must equal totalPages, the number of blocks accepted
							// so far for this channel.
							byte[] checkByte = new byte[24];
							for (int i = 0; i < 24; i++) {
								checkByte[i] = receiveBuffer[i];
							}
							byte checksum = DataParser.checksum(checkByte);
							// The index is two 7-bit groups: byte 5=0x03 and byte 6=0x01 give 3 +
							// 128 = 131.
							int packIndex = (receiveBuffer[5] & 0x7f | (receiveBuffer[6] & 0x7f) << 7) & 0xffff;
							byte part = receiveBuffer[2];
							// 校验或包序号不符时重新请求当前包
							if (part == 1) {
								if (checksum == receiveBuffer[23] && packIndex == totalPages) {
									onSpo2WaveFrame(receiveBuffer);
								} else {
									// On a bad block the device is told to resend, the thread
									// sleeps 500 ms and the queue is cleared, so bytes that came
									// in meanwhile are dropped; the channel is then re-requested
									// from block totalPages, keeping the blocks already stored.
									sendData(CommandBuilder.requestResend(1, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestPieceData(1, 1, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289409;
								}
							} else if (part == 2) {
								if (checksum == receiveBuffer[23] && packIndex == totalPages) {
									onPrWaveFrame(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(2, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestPieceData(1, 2, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289410;
								}
							} else if (part == 3) {
								if (checksum == receiveBuffer[23] && packIndex == totalPages) {
									onPiWaveFrame(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(3, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestPieceData(1, 3, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289411;
								}
							}
						} else if (frameType == 0x03) {
							startFailTimer(communicateCallback);
							readBytes(receiveBuffer, 2, 28);
							if (!running) {
								return;
							}
							byte[] checkByte = new byte[30];
							for (int i = 0; i < 30; i++) {
								checkByte[i] = receiveBuffer[i];
							}
							byte checksum = DataParser.checksum(checkByte);
							int packIndex = (receiveBuffer[3] & 0x7f | (receiveBuffer[4] & 0x7f) << 7) & 0xffff;
							byte part = receiveBuffer[2];
							if (part == 1) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onPiecePrData(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(1, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(3, 1, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289921;
								}
							} else if (part == 2) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onPiecePrFrame(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(2, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(3, 2, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289922;
								}
							} else if (part == 3) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onPieceSpo2Frame(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(3, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(3, 3, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10289923;
								}
							}
						} else if (frameType == 0x04) {
							startFailTimer(communicateCallback);
							readBytes(receiveBuffer, 2, 28);
							if (!running) {
								return;
							}
							byte[] checkByte = new byte[30];
							for (int i = 0; i < 30; i++) {
								checkByte[i] = receiveBuffer[i];
							}
							byte checksum = DataParser.checksum(checkByte);
							int packIndex = (receiveBuffer[3] & 0x7f | (receiveBuffer[4] & 0x7f) << 7) & 0xffff;
							byte part = receiveBuffer[2];
							if (part == 1) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onSpo2DataBlock(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(1, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(4, 1, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10290177;
								}
							} else if (part == 2) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onPrDataBlock(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(2, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(4, 2, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10290178;
								}
							} else if (part == 3) {
								if (checksum == receiveBuffer[29] && packIndex == totalPages) {
									onPiDataBlock(receiveBuffer);
								} else {
									sendData(CommandBuilder.requestResend(3, fiveMinStatus, pieceStatus));
									CmsBleStandardDevice.this.sleep(500);
									if (dataQueue != null) {
										dataQueue.clear();
									}
									sendData(CommandBuilder.requestSegmentData(4, 3, fiveMinStatus, pieceStatus, totalPages));
									errorCode = 10290179;
								}
							}
						} else if (frameType == 0x7f) {
							// 删除分段数据的结果
							readBytes(receiveBuffer, 2, 5);
							if (!running) {
								return;
							}
							cancelProcessThread();
							cancelTimer();
							// Byte 5 of the delete result is zero on success; both the read
							// callback and the delete callback are told, then state is reset.
							if (receiveBuffer[5] == 0) {
								if (communicateCallback != null)
									communicateCallback.onDeleteSuccess();
								if (deleteDataCallback != null)
									deleteDataCallback.onSuccess();
							} else {
								if (communicateCallback != null)
									communicateCallback.onDeleteFail();
								if (deleteDataCallback != null)
									deleteDataCallback.onFail(1);
							}
							initData();
						}
						break;
					}
					// Status reply, 8 bytes. Bit 0 of byte 1 aborts; bit 0 of byte 2 means data is
					// present. Only a reply that finds dataReady set acts on it, and dataReady is
					// cleared at once, so repeated status frames are ignored.
					case (byte) 0xef: {
						//状态指示响应帧
						readBytes(receiveBuffer, 1, 7);
						if (!running) {
							return;
						}
						// totalCount (byte 3) flags segment or point data and receivedCount (byte
						// 5) flags record types; both are later tested bit by bit.
						totalCount = receiveBuffer[3] & 0x7f;
						receivedCount = receiveBuffer[5] & 0x7f;
						if ((receiveBuffer[1] & 0x01) == 0x01) {
							initData();
							cancelProcessThread();
							cancelTimer();
						} else if ((receiveBuffer[2] & 0x01) == 0x01) {
							if (dataReady) {
								dataReady = false;
								// With device checking on, a verify code is requested before any
								// data query, and the fail timer goes to the callback of the
								// current request.
								if (ValberiaSdk.getIsCheckDevice()) {
									pointIndex = 9306377;
									errorCode = 9306377;
									if (commandType == 6) {
										startFailTimer(deleteDataCallback);
									} else if (commandType == 3) {
										startFailTimer(communicateCallback);
									}
									sendData(CommandBuilder.requestVerifyCode());
								} else {
									handleStatusFlags();
								}
							}
						} else {
							// No data present: a delete counts as successful and a read ends
							// empty.
							if (dataReady) {
								dataReady = false;
								cancelProcessThread();
								cancelTimer();
								initData();
								if (commandType == 6) {
									if (deleteDataCallback != null)
										deleteDataCallback.onSuccess();
								} else if (commandType == 3) {
									notifyDataResultEmpty();
								}
							}
						}
						break;
					}
					// Device error, 2 bytes. All timers are stopped and every branch reports code
					// 240.
					case (byte) 0xf0: {
						// 设备返回错误
						readBytes(receiveBuffer, 1, 1);
						if (!running) {
							return;
						}
						cancelResendTimer();
						cancelKeepAliveTimer();
						cancelTimer();
						errorCode = 240;
						// The callback of the pending request is chosen by commandType; a
						// commandType outside these values reports to nobody.
						CommunicateFailCallback callback = null;
						if (commandType == 3) {
							callback = communicateCallback;
						} else if (commandType == 1) {
							callback = getStorageModeCallback;
						} else if (commandType == 0) {
							callback = storageModeCallback;
						} else if (commandType == 2) {
							callback = dataStorageInfoCallback;
						} else if (commandType == 4) {
							callback = realtimeCallback;
						} else if (commandType == 6) {
							callback = deleteDataCallback;
						} else if (commandType == 7) {
							callback = realtimeSpO2Callback;
						}
						if (callback != null) {
							callback.onFail(errorCode);
						}
						initData();
						break;
					}
					// 10-byte frame answered with a version request, whose 0xF2 reply drives
					// dispatchByVersion.
					case (byte) 0xf1:
						readBytes(receiveBuffer, 1, 9);
						if (!running) {
							return;
						}
						errorCode = 8585475;
						startFailTimer(communicateCallback);
						sendData(CommandBuilder.requestVersion());
						break;
					case (byte) 0xf2:
						// 版本号返回
						readBytes(receiveBuffer, 1, 7);
						if (!running) {
							return;
						}
						//取消接收超时定时器
						cancelTimer();
						// The firmware version is the low 7 bits of byte 6 and decides which
						// command flow dispatchByVersion follows.
						errorDetail = receiveBuffer[6] & 0x7f;
						dispatchByVersion(errorDetail);
						break;
					// 3-byte frame answered with requestHandshake.
					case (byte) 0xf3:
						readBytes(receiveBuffer, 1, 2);
						if (!running) {
							return;
						}
						errorCode = 8519938;
						startFailTimer(communicateCallback);
						sendData(CommandBuilder.requestHandshake());
						break;
					// Command acknowledgement, 3 bytes; pointIndex, set by whoever sent the
					// command, says which command it answers.
					case (byte) 0xff: {
						// 命令应答
						readBytes(receiveBuffer, 1, 2);
						if (!running) {
							return;
						}
						// After the start-transfer command from dispatchByVersion, dataReady is
						// set so the coming 0xEF status reply is acted on; after a storage-mode
						// change, byte 1 zero means success.
						if (pointIndex == 9371908) {
							errorCode = 10420480;
							startFailTimer(communicateCallback);
							dataReady = true;
							sendData(CommandBuilder.queryDeviceStatus());
						} else if (pointIndex == 9371911) {
							if (storageModeCallback != null) {
								cancelTimer();
								initData();
								if (receiveBuffer[1] == 0) {
									storageModeCallback.onSuccess();
								} else {
									storageModeCallback.onFail(1);
								}
							}
						} else if (pointIndex == 9371914) {
							if (receiveBuffer[1] != 0) {
								cancelTimer();
								initData();
								if (commandType == 3) {
									if (communicateCallback != null) {
										communicateCallback.onFail(1);
									}
								} else if (commandType == 6 && deleteDataCallback != null) {
									deleteDataCallback.onFail(1);
								}
							} else if (commandType == 6) {
								errorCode = 10321791;
								startFailTimer(deleteDataCallback);
								sendData(CommandBuilder.deletePieceData());
							} else if (commandType == 3) {
								handleStatusFlags();
							}
						}
						break;
					}
					// Reply frames typed by byte 1: 0x09 a verify challenge, 0x06 the list of
					// segment formats, 0x07 the current storage mode.
					case (byte) 0xfe: {
						readBytes(receiveBuffer, 1, 1);
						if (!running) {
							return;
						}
						byte replyType = receiveBuffer[1];
						if (replyType == 0x09) {
							// 设备校验
							readBytes(receiveBuffer, 2, 9);
							if (!running) {
								return;
							}
							// The challenge bytes are encrypted with the SDK's RangID into a
							// 7-byte answer that is sent back to the device.
							byte[] verifyData = DataParser.extractVerifyData(receiveBuffer);
							byte[] encrypted = new byte[7];
							new ValberiaFoetalEncryptUtils().encrypt(encrypted, verifyData, ValberiaSdk.getRangID());
							errorCode = 9306377;
							if (commandType == 3) {
								startFailTimer(communicateCallback);
							} else if (commandType == 6) {
								startFailTimer(deleteDataCallback);
							}
							sendData(CommandBuilder.sendVerifyCode(encrypted));
						} else if (replyType == 0x06) {
							readBytes(receiveBuffer, 2, 5);
							if (!running) {
								return;
							}
							// The whole of byte 2 is kept as pendingCommand bit flags, and the
							// first segment header is requested, which the 0xEC case handles.
							pendingCommand = receiveBuffer[2] & 0xff;
							errorCode = 10223872;
							startFailTimer(communicateCallback);
							sendData(CommandBuilder.requestPieceHeader(1));
						} else if (replyType == 0x07) {
							// 存储模式
							readBytes(receiveBuffer, 2, 3);
							if (!running) {
								return;
							}
							// For a delete, mode 0 deletes segment data, mode 1 starts the record
							// deletion chain at type 0 and mode 2 is refused with 255; for a mode
							// query the value is reported directly.
							int storageMode = receiveBuffer[2] & 0x7f;
							if (commandType == 6) {
								if (storageMode == 0) {
									errorCode = 10321791;
									startFailTimer(deleteDataCallback);
									sendData(CommandBuilder.deletePieceData());
								} else if (storageMode == 1) {
									errorCode = 10551552;
									startFailTimer(deleteDataCallback);
									sendData(CommandBuilder.deleteRecordData(0));
								} else if (storageMode == 2) {
									if (deleteDataCallback != null) {
										deleteDataCallback.onFail(255);
									}
								}
							} else if (commandType == 1) {
								cancelTimer();
								cancelProcessThread();
								if (getStorageModeCallback != null) {
									getStorageModeCallback.onSuccess(storageMode);
								}
								initData();
							}
						}
						break;
					}
					// Point data, 11 bytes. maxRetries serves as the expected packet number 0 to 9
					// within a group of ten, and the low nibble of byte 1 must match it.
					case (byte) 0xe1: {
						// 点测血氧数据
						readBytes(receiveBuffer, 1, 10);
						if (!running) {
							return;
						}
						SpO2PointData data = DataParser.parsePointData(receiveBuffer);
						if (maxRetries == 10) {
							maxRetries = 0;
						}
						// Out of order: the points already kept from the broken group are removed,
						// the queue is cleared, and maxRetries is set to 10 so the next packet
						// expects number 0 again. Example: three points kept and packet 5 arrives,
						// so the last three points are dropped and the group is requested again
						// with argument 2.
						if (maxRetries != (receiveBuffer[1] & 0x0f)) {
							// 包序号不连续，重新请求
							CmsBleStandardDevice.this.sleep(100);
							if (byteQueue != null) {
								byteQueue.clear();
							}
							for (int i = 0; i < maxRetries && !spo2Points.isEmpty(); i++) {
								spo2Points.remove(spo2Points.size() - 1);
							}
							maxRetries = 10;
							errorCode = 9502976;
							startFailTimer(communicateCallback);
							sendData(CommandBuilder.requestPointData(2));
						} else {
							spo2Points.add(data);
							maxRetries++;
							// A full group of ten without the end bit 0x40 asks for the next
							// group; the end bit closes the read with argument 127 when data is to
							// be deleted, else 126, then delivers all collected points.
							if (maxRetries == 10 && (receiveBuffer[1] & 0x40) == 0) {
								errorCode = 9502976;
								startFailTimer(communicateCallback);
								sendData(CommandBuilder.requestPointData(1));
							} else if ((receiveBuffer[1] & 0x40) != 0) {
								if (ValberiaSdk.isDelete) {
									sendData(CommandBuilder.requestPointData(127));
								} else {
									sendData(CommandBuilder.requestPointData(126));
								}
								CmsBleStandardDevice.this.sleep(500);
								cancelProcessThread();
								cancelTimer();
								notifyPointSpO2Data(spo2Points);
								notifyDataResultEnd();
								initData();
							}
						}
						break;
					}
					// Storage info; the low three bits of byte 1 pick point data (0) or segment
					// data (6).
					case (byte) 0xe0: {
						// 存储信息
						readBytes(receiveBuffer, 1, 1);
						if (!running) {
							return;
						}
						if ((receiveBuffer[1] & 0x07) == 0) {
							readBytes(receiveBuffer, 2, 5);
							if (!running) {
								return;
							}
							// Counts are two 7-bit groups: byte 2=0x0A and byte 3=0x01 give 10 +
							// 128 = 138.
							pointDataCount = (receiveBuffer[3] & 0x7f) << 7 & 0xffff | receiveBuffer[2] & 0x7f;
							// A count query (commandType 2) only reports the number; a read (3)
							// starts point transfer with argument 0, or ends empty when nothing is
							// stored or another format is already in use.
							if (commandType == 2) {
								cancelTimer();
								cancelProcessThread();
								if (dataStorageInfoCallback != null) {
									dataStorageInfoCallback.onSuccess(SystemParameter.DataStorageInfo.POINTDATAINFO, pointDataCount);
								}
								initData();
							} else if (commandType == 3) {
								if (pointDataCount == 0) {
									if (dataTypeCode == 0) {
										dataTypeCode = DataTypeCodes.POINT;
									}
									cancelProcessThread();
									cancelTimer();
									notifyDataResultEmpty();
									initData();
								} else if (dataTypeCode == DataTypeCodes.POINT || dataTypeCode == 0) {
									spo2Points = new ArrayList<>();
									dataTypeCode = DataTypeCodes.POINT;
									errorCode = 9502976;
									startFailTimer(communicateCallback);
									sendData(CommandBuilder.requestPointData(0));
								} else {
									cancelProcessThread();
									cancelTimer();
									notifyDataResultEmpty();
									initData();
								}
							}
						} else if ((receiveBuffer[1] & 0x07) == 6) {
							readBytes(receiveBuffer, 2, 13);
							if (!running) {
								return;
							}
							int pieceCount = (receiveBuffer[3] & 0x7f) << 7 & 0xffff | receiveBuffer[2] & 0x7f;
							segmentIndex = pieceCount;
							if (commandType == 2) {
								cancelTimer();
								cancelProcessThread();
								if (dataStorageInfoCallback != null) {
									dataStorageInfoCallback.onSuccess(SystemParameter.DataStorageInfo.PIECESPO2DATAINFO, pieceCount);
								}
								initData();
							} else if (commandType == 3) {
								// Segments exist, so the next step asks which formats are
								// available, answered by 0xFE/0x06.
								if (segmentIndex != 0) {
									errorCode = 9306374;
									startFailTimer(communicateCallback);
									sendData(CommandBuilder.queryPieceDataTypes());
								} else {
									cancelProcessThread();
									cancelTimer();
									notifyDataResultEmpty();
									initData();
								}
							}
						}
						break;
					}
					default:
						break;
				}
			}
		}
	}

	// 压缩分段数据：血氧
	public void onSpo2DataBlock(byte[] data) {
		// Once at least ecgIndex values are collected, the first ecgIndex go to pieceSteps, the
		// decoder state and list are reset for the next channel, and channel 2 is requested from
		// block 0. Values beyond ecgIndex are discarded.
		decodeNibbleFrame(data, rDataList);
		totalPages++;
		if (rDataList.size() >= ecgIndex) {
			for (int i = 0; i < pieceSteps.length; i++) {
				pieceSteps[i] = rDataList.get(i);
			}
			totalPages = 0;
			now_high = 0;
			now_low = 0;
			hrDataValue = 0;
			isWaitingLowNibble = false;
			if (rDataList != null)
				rDataList.clear();
			maxRetries = 0;
			dayStepsCount = new int[ecgIndex];
			sendData(CommandBuilder.requestSegmentData(4, 2, fiveMinStatus, pieceStatus, 0));
			errorCode = 10290178;
			startFailTimer(communicateCallback);
		}
	}

	// 半字节解压数据
	public void decodeNibbleFrame(byte[] data, ArrayList<Integer> bufferList) {
		// Payload is bytes 8 to 28 of DataParser.decodeCompressedFrame's output. Two bytes with
		// high nibble F set a new base from their low nibbles, e.g. 0xF6 0xF4 give 0x64 = 100. Any
		// other byte holds two nibbles, each giving base minus nibble masked to 8 bits, so 0x12 on
		// base 100 adds 99 and 98, and base 2 with nibble 5 wraps to 253. A low nibble of F adds
		// only the first value.
		final byte[] decoded = DataParser.decodeCompressedFrame(data);
		for (int i = 8; i < 29; i++) {
			byte current = decoded[i];
			if ((current & 0xF0) == 0xF0) {
				// 0xF? 0xF? 组成新的基准值
				if (i + 1 < 29) {
					byte lowData = decoded[i + 1];
					if ((lowData & 0xF0) == 0xF0) {
						now_high = (current & 0x0F);
						now_low = (lowData & 0x0F);
						int hrData = ((now_high << 4) + now_low) & 0xFF;
						if (hrData != -1) {
							hrDataValue = hrData;
						}
						i++;
					} else {
						// First byte of a frame completing the marker pair left open by the
						// previous frame.
						if (i == 8 && isWaitingLowNibble) {
							now_low = (current & 0x0F);
							int hrData = ((now_high << 4) + now_low) & 0xFF;
							if (hrData != -1) {
								hrDataValue = hrData;
							}
							isWaitingLowNibble = false;
						}
					}
				} else {
					// 高半字节在帧尾，等待下一帧的低半字节
					isWaitingLowNibble = true;
					// A marker in the last payload byte cannot be paired here; its high nibble
					// waits for the first byte of the next frame, handled by the i == 8 branch.
					now_high = (current & 0x0F);
				}
			} else {
				// 每个半字节是相对基准值的差
				int first = (current >> 4) & 0x0F;
				int diff1 = hrDataValue - first & 0xff;
				bufferList.add(diff1);
				if ((decoded[i] & 0x0F) != 0x0F) {
					int second = decoded[i] & 0x0F;
					int diff2 = hrDataValue - second & 0xff;
					bufferList.add(diff2);
				}
			}
		}
	}

	// 压缩分段数据：脉率
	protected void onPrDataBlock(byte[] data) {
		// Second compressed channel, stored in dayStepsCount. Afterwards PI is requested when
		// ecgFinished is set; otherwise the segment is emitted and either the next header is
		// requested or, for the last segment, finishDeleteData runs.
		decodeNibbleFrame(data, sDataList);
		totalPages++;
		if (sDataList.size() >= ecgIndex) {
			for (int i = 0; i < pieceSteps.length; i++) {
				dayStepsCount[i] = sDataList.get(i);
			}
			totalPages = 0;
			now_high = 0;
			now_low = 0;
			hrDataValue = 0;
			isWaitingLowNibble = false;
			if (sDataList != null)
				sDataList.clear();
			if (ecgFinished) {
				fiveMinStepCounts = new int[ecgIndex];
				sendData(CommandBuilder.requestSegmentData(4, 3, fiveMinStatus, pieceStatus, 0));
				errorCode = 10290179;
				startFailTimer(communicateCallback);
			} else {
				CompressedPieceData dayData = new CompressedPieceData();
				fillPieceData(dayData);
				notifyPieceData(dayData);
				if (stepIndex == 0) {
					sendData(CommandBuilder.requestPieceHeader(1));
					errorCode = 10223872;
					startFailTimer(communicateCallback);
				} else {
					finishDeleteData();
				}
			}
		}
	}

	// 记录数据：脉率
	protected void onSpo2ValueFrame(byte[] data) {
		// Record block: parseRecordBlockValues yields up to 27 values copied into stepCalories,
		// which fillPieceData reports as PR, at offset totalPages*27, the last block cut at the
		// array end. Example pieceIndex 60: blocks fill 0-26, 27-53 and 54-59, after which 81 >=
		// 60 ends the channel.
		short[] buffer = DataParser.parseRecordBlockValues(data);
		if (stepCalories != null && (totalPages + 1) * 27 < stepCalories.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				stepCalories[i] = buffer[i - totalPages * 27];
			}
		} else if (stepCalories != null) {
			for (int i = totalPages * 27; i < stepCalories.length; i++) {
				stepCalories[i] = buffer[i - totalPages * 27];
			}
		}
		totalPages++;
		if (totalPages * 27 >= pieceIndex) {
			totalPages = 0;
			// Further record types flagged in receivedCount are fetched next: bit 0x02 type 1,
			// else bit 0x10 type 4; with neither, the record is emitted.
			if ((receivedCount & 0x02) == 0x02) {
				sendData(CommandBuilder.requestRecordInfo(1));
				errorCode = 10486017;
				startFailTimer(communicateCallback);
			} else if ((receivedCount & 0x10) == 0x10) {
				sendData(CommandBuilder.requestRecordInfo(4));
				errorCode = 10486020;
				startFailTimer(communicateCallback);
			} else {
				finishSpo2Transfer();
			}
		}
	}

	// 记录数据：血氧
	protected void onPrValueFrame(byte[] data) {
		// Record channel stored in stepDistance with values masked to 7 bits, reported as SpO2.
		// When type 4 is still flagged, ecgFinished is set so the result marks PI support.
		short[] buffer = DataParser.parseRecordBlockValues(data);
		if (stepDistance != null && (totalPages + 1) * 27 < stepDistance.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				stepDistance[i] = buffer[i - totalPages * 27] & 0x7F;
			}
		} else if (stepDistance != null) {
			for (int i = totalPages * 27; i < stepDistance.length; i++) {
				stepDistance[i] = buffer[i - totalPages * 27] & 0x7F;
			}
		}
		totalPages++;
		if (totalPages * 27 >= pieceIndex) {
			recordRetries = 0;
			totalPages = 0;
			if ((receivedCount & 0x10) == 0x10) {
				ecgFinished = true;
				sendData(CommandBuilder.requestRecordInfo(4));
				errorCode = 10486020;
				startFailTimer(communicateCallback);
			} else {
				finishSpo2Transfer();
			}
		}
	}

	// 记录数据：PI
	protected void onPiValueFrame(byte[] data) {
		// Last record channel, into stepSeconds; completion always emits the record.
		short[] buffer = DataParser.parseRecordBlockValues(data);
		if (stepSeconds != null && (totalPages + 1) * 27 < stepSeconds.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				stepSeconds[i] = buffer[i - totalPages * 27];
			}
		} else if (stepSeconds != null) {
			for (int i = totalPages * 27; i < stepSeconds.length; i++) {
				stepSeconds[i] = buffer[i - totalPages * 27];
			}
		}
		totalPages++;
		if (totalPages * 27 >= pieceIndex) {
			recordRetries = 0;
			totalPages = 0;
			finishSpo2Transfer();
		}
	}

	// 压缩分段数据：PI
	protected void onPiDataBlock(byte[] data) {
		// Third compressed channel into fiveMinStepCounts; the segment is then emitted as
		// CompressedPieceData, and the next header or finishDeleteData follows as in the other
		// formats.
		decodeNibbleFrame(data, tDataList);
		totalPages++;
		if (tDataList.size() >= ecgIndex) {
			for (int i = 0; i < fiveMinStepCounts.length; i++) {
				fiveMinStepCounts[i] = tDataList.get(i);
			}
			totalPages = 0;
			now_high = 0;
			now_low = 0;
			hrDataValue = 0;
			isWaitingLowNibble = false;
			if (tDataList != null)
				tDataList.clear();
			CompressedPieceData dayData = new CompressedPieceData();
			fillPieceData(dayData);
			notifyPieceData(dayData);
			if (stepIndex == 0) {
				sendData(CommandBuilder.requestPieceHeader(1));
				errorCode = 10223872;
				startFailTimer(communicateCallback);
			} else {
				finishDeleteData();
			}
		}
	}

	//Handle different Protocol based on SoftBuildVersion
	// commandType: 3 读取数据, 4 实时数据, 6 删除数据, 7 实时血氧
	protected void dispatchByVersion(int dataIndex) {
		// dataIndex is the firmware version from the 0xF2 reply. Below 11, deletes fail with 255
		// and reads go straight to point storage info; from 11 on, deletes first query the storage
		// mode and reads send start-transfer with pointIndex set so the 0xFF acknowledgement
		// continues them. Realtime handling is the same in both branches.
		if (dataIndex < 11) {
			if (commandType == 6) {
				//Stop Timer
				cancelTimer();
				cancelProcessThread();
				if(deleteDataCallback != null)
					deleteDataCallback.onFail(255);
				initData();
			} else if (commandType == 3) {
				errorCode = 9437440;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.queryStorageInfo(0));
			} else if (commandType == 4) {
				// Full realtime: the wave stream is requested first, then after a 1 s pause the
				// values stream, each with its own timer started.
				sendData(CommandBuilder.requestRealtime(0));
				startRealtimeWaveTimer(realtimeCallback);
				sleep(1000);
				sendData(CommandBuilder.requestRealtime(1));
				startRealtimeDataTimer(realtimeCallback);
				// The heartbeat timer is created only when none is running; it first sends after
				// 5.5 s, then every 4.5 s until cancelKeepAliveTimer.
				if (timer == null) {
					timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							sendData(CommandBuilder.sendRealtimeHeartbeat());
						}
					};
					timer.schedule(task, 5500, 4500);
				}
			} else if (commandType == 7) {
				// SpO2-only realtime asks for values alone and arms a one-shot retry in case no
				// values packet arrives.
				sendData(CommandBuilder.requestRealtime(1));
				errorCode = 10158337;
				scheduleRealtimeRetry();
				if (timer == null) {
					timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							sendData(CommandBuilder.sendRealtimeHeartbeat());
						}
					};
					timer.schedule(task, 5500, 4500);
				}

			}
		} else {
			if (commandType == 6) {
				errorCode = 9306375;
				startFailTimer(deleteDataCallback);
				sendData(CommandBuilder.queryStorageMode());
			} else if (commandType == 3) {
				pointIndex = 9371908;
				errorCode = 9371908;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.requestStartTransfer());
			} else if (commandType == 4) {
				sendData(CommandBuilder.requestRealtime(0));
				startRealtimeWaveTimer(realtimeCallback);
				sleep(1000);
				sendData(CommandBuilder.requestRealtime(1));
				startRealtimeDataTimer(realtimeCallback);
				if (timer == null) {
					timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							sendData(CommandBuilder.sendRealtimeHeartbeat());
						}
					};
					timer.schedule(task, 5500, 4500);
				}
			} else if (commandType == 7) {
				sendData(CommandBuilder.requestRealtime(1));
				errorCode = 10158337;
				scheduleRealtimeRetry();
				if (timer == null) {
					timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							sendData(CommandBuilder.sendRealtimeHeartbeat());
						}
					};
					timer.schedule(task, 5500, 4500);
				}

			}
		}
	}

	/**
	 * Ends a segment read. With deletion requested, segment data is deleted and the result arrives
	 * as 0xED/0x7F; otherwise the thread and timers stop. notifyDataResultEnd runs in both cases.
	 */
	protected void finishDeleteData() {
		if (ValberiaSdk.isDelete == true) {
			sendData(CommandBuilder.deletePieceData());
			errorCode = 10321791;
			startFailTimer(communicateCallback);
		} else {
			cancelProcessThread();
			cancelTimer();
			initData();
		}
		notifyDataResultEnd();
	}

	/**
	 * Emits the collected record data as RecordedPieceData, then either starts the record deletion
	 * chain at type 0, continued by the 0xD1 case, or stops.
	 */
	private void finishSpo2Transfer() {
		RecordedPieceData data = new RecordedPieceData();
		fillPieceData(data);
		notifyPieceData(data);
		if (ValberiaSdk.isDelete) {
			sendData(CommandBuilder.deleteRecordData(0));
			errorCode = 10486016;
			startFailTimer(communicateCallback);
		} else {
			cancelProcessThread();
			cancelTimer();
			initData();
		}
		notifyDataResultEnd();
	}

	/**
	 * Byte 2 of the 0xD1 reply is zero on success; the thread and timer stop before the callbacks
	 * run.
	 */
	private void handleRecordDeleteResult(byte[] data) {
		cancelProcessThread();
		cancelTimer();
		if (data[2] == 0) {
			if (communicateCallback != null) {
				communicateCallback.onDeleteSuccess();
			}
			if (deleteDataCallback != null) {
				deleteDataCallback.onSuccess();
			}
		} else {
			if (communicateCallback != null) {
				communicateCallback.onDeleteFail();
			}
			if (deleteDataCallback != null) {
				deleteDataCallback.onFail(1);
			}
		}
		initData();
	}

	/**
	 * Copies the first ecgIndex values (pieceIndex for records) of the current format's channel
	 * arrays into new arrays, so later transfers that refill the shared arrays leave the delivered
	 * object unchanged. PI stays null when its source array was never allocated, and supportPI
	 * follows ecgFinished.
	 */
	private void fillPieceData(PieceData data) {
		data.setDataType(dataTypeCode);
		data.setTotalNumber(segmentIndex);
		data.setCaseCount(pieceStatus);
		if (ecgFinished) {
			data.setSupportPI(1);
		} else {
			data.setSupportPI(0);
		}
		int[] spo2 = null;
		int[] pulse = null;
		int[] piData = null;
		if (data instanceof StandardPieceData) {
			data.setLength(ecgIndex);
			data.setStartTime(serialNumber);
			spo2 = new int[ecgIndex];
			pulse = new int[ecgIndex];
			System.arraycopy(spo2Data, 0, spo2, 0, ecgIndex);
			System.arraycopy(pulseData, 0, pulse, 0, ecgIndex);
			if (pieceSpo2 != null) {
				piData = new int[ecgIndex];
				System.arraycopy(pieceSpo2, 0, piData, 0, ecgIndex);
			}
		} else if (data instanceof CompactPieceData) {
			data.setLength(ecgIndex);
			data.setStartTime(serialNumber);
			spo2 = new int[ecgIndex];
			pulse = new int[ecgIndex];
			System.arraycopy(pieceDuration, 0, spo2, 0, ecgIndex);
			System.arraycopy(pieceStart, 0, pulse, 0, ecgIndex);
			if (waveX != null) {
				piData = new int[ecgIndex];
				System.arraycopy(waveX, 0, piData, 0, ecgIndex);
			}
		} else if (data instanceof CompressedPieceData) {
			data.setLength(ecgIndex);
			data.setStartTime(serialNumber);
			spo2 = new int[ecgIndex];
			pulse = new int[ecgIndex];
			System.arraycopy(pieceSteps, 0, spo2, 0, ecgIndex);
			System.arraycopy(dayStepsCount, 0, pulse, 0, ecgIndex);
			if (fiveMinStepCounts != null) {
				piData = new int[ecgIndex];
				System.arraycopy(fiveMinStepCounts, 0, piData, 0, ecgIndex);
			}
		} else if (data instanceof RecordedPieceData) {
			data.setLength(pieceIndex);
			data.setStartTime(versionText);
			spo2 = new int[pieceIndex];
			pulse = new int[pieceIndex];
			System.arraycopy(stepDistance, 0, spo2, 0, pieceIndex);
			System.arraycopy(stepCalories, 0, pulse, 0, pieceIndex);
			if (stepSeconds != null) {
				piData = new int[pieceIndex];
				System.arraycopy(stepSeconds, 0, piData, 0, pieceIndex);
			}
		}
		data.setSpo2Data(spo2);
		data.setPrData(pulse);
		data.setPiData(piData);
	}

	/**
	 * One-shot retry after 5 s that resends the values request and starts the data timer again; it
	 * is created only if none is pending and is cancelled by the first values packet, by a device
	 * error or by disconnect.
	 */
	protected void scheduleRealtimeRetry() {
		if (resendTimer == null) {
			resendTimer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {

					sendData(CommandBuilder.requestRealtime(1));

					startRealtimeDataTimer(realtimeSpO2Callback);
				}
			};
			resendTimer.schedule(task, 5000);
		}

	}

	//Handle Status Notifications and Responses
	protected void handleStatusFlags() {
		// A read sticks to one family: if dataTypeCode already names the other family, it ends
		// empty. Bit 1 of totalCount asks for point storage info, else bit 64 for segment info;
		// bit 1 of receivedCount asks for record type 0, else bit 2 for type 1.
		if (totalCount != 0) {
			if (dataTypeCode == DataTypeCodes.RECORDED) {
				cancelProcessThread();
				cancelTimer();
				initData();
				notifyDataResultEmpty();
				return;
			}
			if ((totalCount & 1) == 1) {
				errorCode = 9437440;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.queryStorageInfo(0));
			} else if ((totalCount & 64) == 64) {
				errorCode = 9437446;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.queryStorageInfo(6));
			}
		} else if (receivedCount != 0) {
			if (dataTypeCode == DataTypeCodes.STANDARD || dataTypeCode == DataTypeCodes.COMPACT ||
					dataTypeCode == DataTypeCodes.COMPRESSED || dataTypeCode == DataTypeCodes.POINT) {
				cancelProcessThread();
				cancelTimer();
				notifyDataResultEmpty();
				initData();
				return;
			} else {
				dataTypeCode = DataTypeCodes.RECORDED;
			}
			if ((receivedCount & 1) == 1) {
				errorCode = 10486016;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.requestRecordInfo(0));
			} else if ((receivedCount & 2) == 2) {
				errorCode = 10486017;
				startFailTimer(communicateCallback);
				sendData(CommandBuilder.requestRecordInfo(1));
			}
		}

	}

	// 分段数据：血氧
	protected void onSpo2WaveFrame(byte[] data) {
		// Standard first channel: up to 27 values per block, masked to 7 bits, into spo2Data; when
		// ecgIndex values are in, pulseData is allocated and channel 2 is requested from block 0.
		short buffer[] = DataParser.parseBlockValues(data);
		if (spo2Data != null && (totalPages + 1) * 27 < spo2Data.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				spo2Data[i] = buffer[i - totalPages * 27] & 0x7F;
			}
		} else if (spo2Data != null) {
			for (int i = totalPages * 27; i < spo2Data.length; i++) {
				spo2Data[i] = buffer[i - totalPages * 27] & 0x7F;
			}
		}
		totalPages++;
		if (totalPages * 27 >= ecgIndex) {
			totalPages = 0;
			pulseData = new int[ecgIndex];
			sendData(CommandBuilder.requestPieceData(1, 2, fiveMinStatus, pieceStatus, 0));
			errorCode = 10289410;
			startFailTimer(communicateCallback);
		}
	}

	// 分段数据：脉率
	protected void onPrWaveFrame(byte[] data) {
		// Standard second channel into pulseData; afterwards PI follows when ecgFinished is set,
		// else the segment is emitted.
		short buffer[] = DataParser.parseBlockValues(data);
		if (pulseData != null && (totalPages + 1) * 27 < pulseData.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				pulseData[i] = buffer[i - totalPages * 27];
			}
		} else if (pulseData != null) {
			for (int i = totalPages * 27; i < pulseData.length; i++) {
				pulseData[i] = buffer[i - totalPages * 27];
			}
		}
		totalPages++;
		if (totalPages * 27 >= ecgIndex) {
			totalPages = 0;
			if (ecgFinished) {
				pieceSpo2 = new int[ecgIndex];
				sendData(CommandBuilder.requestPieceData(1, 3, fiveMinStatus, pieceStatus, 0));
				errorCode = 10289411;
				startFailTimer(communicateCallback);
			} else {
				StandardPieceData pieceData = new StandardPieceData();
				fillPieceData(pieceData);
				notifyPieceData(pieceData);
				if (stepIndex == 0) {
					sendData(CommandBuilder.requestPieceHeader(1));
					errorCode = 10223872;
					startFailTimer(communicateCallback);
				} else {
					finishDeleteData();
				}
			}
		}
	}

	// 分段数据：PI
	protected void onPiWaveFrame(byte[] data) {
		// Standard PI channel into pieceSpo2, the last one, so completion always emits the
		// segment.
		short buffer[] = DataParser.parseBlockValues(data);
		if (pieceSpo2 != null && (totalPages + 1) * 27 < pieceSpo2.length) {
			for (int i = totalPages * 27; i < (1 + totalPages) * 27; i++) {
				pieceSpo2[i] = buffer[i - totalPages * 27];
			}
		} else if (pieceSpo2 != null) {
			for (int i = totalPages * 27; i < pieceSpo2.length; i++) {
				pieceSpo2[i] = buffer[i - totalPages * 27];
			}
		}
		totalPages++;
		if (totalPages * 27 >= ecgIndex) {
			totalPages = 0;
			StandardPieceData pieceData = new StandardPieceData();
			fillPieceData(pieceData);
			notifyPieceData(pieceData);
			if (stepIndex == 0) {
				sendData(CommandBuilder.requestPieceHeader(1));
				errorCode = 10223872;
				startFailTimer(communicateCallback);
			} else {
				finishDeleteData();
			}
		}
	}

	/**
	 * Compact channel 2 into pieceStart at 21 values per block. Example ecgIndex 50: blocks fill
	 * 0-20, 21-41 and 42-49, and 63 >= 50 completes it. waveX is allocated only when ecgFinished
	 * asks for channel 3.
	 */
	protected void onPiecePrFrame(byte[] data) {
		short buffer[] = DataParser.parseCompactBlockValues(data);
		if (pieceStart != null && (totalPages + 1) * 21 < pieceStart.length) {
			for (int i = totalPages * 21; i < (1 + totalPages) * 21; i++) {
				pieceStart[i] = buffer[i - totalPages * 21];
			}
		} else if (pieceStart != null) {
			for (int i = totalPages * 21; i < pieceStart.length; i++) {
				pieceStart[i] = buffer[i - totalPages * 21];
			}
		}
		totalPages++;
		if (totalPages * 21 >= ecgIndex) {
			maxRetries = 0;
			totalPages = 0;
			if (ecgFinished) {
				waveX = new int[ecgIndex];
				sendData(CommandBuilder.requestSegmentData(3, 3, fiveMinStatus, pieceStatus, 0));
				errorCode = 10289923;
				startFailTimer(communicateCallback);
			} else {
				CompactPieceData pieceData = new CompactPieceData();
				fillPieceData(pieceData);
				notifyPieceData(pieceData);
				if (stepIndex == 0) {
					sendData(CommandBuilder.requestPieceHeader(1));
					errorCode = 10223872;
					startFailTimer(communicateCallback);
				} else {
					finishDeleteData();
				}
			}
		}
	}

	/**
	 * Compact channel 3 into waveX; completion emits CompactPieceData.
	 */
	protected void onPieceSpo2Frame(byte[] data) {
		short buffer[] = DataParser.parseCompactBlockValues(data);
		if (waveX != null && (totalPages + 1) * 21 < waveX.length) {
			for (int i = totalPages * 21; i < (1 + totalPages) * 21; i++) {
				waveX[i] = buffer[i - totalPages * 21];
			}
		} else if (pieceStart != null) {
			for (int i = totalPages * 21; i < waveX.length; i++) {
				waveX[i] = buffer[i - totalPages * 21];
			}
		}
		totalPages++;
		if (totalPages * 21 >= ecgIndex) {
			totalPages = 0;
			CompactPieceData pieceData = new CompactPieceData();
			fillPieceData(pieceData);
			notifyPieceData(pieceData);
			if (stepIndex == 0) {
				sendData(CommandBuilder.requestPieceHeader(1));
				errorCode = 10223872;
				startFailTimer(communicateCallback);
			} else {
				finishDeleteData();
			}
		}
	}

	/**
	 * Compact channel 1 into pieceDuration; completion allocates pieceStart and requests channel 2
	 * from block 0.
	 */
	protected void onPiecePrData(byte[] data) {
		short buffer[] = DataParser.parseCompactBlockValues(data);
		if (pieceDuration != null && (totalPages + 1) * 21 < pieceDuration.length) {
			for (int i = totalPages * 21; i < (1 + totalPages) * 21; i++) {
				pieceDuration[i] = buffer[i - totalPages * 21];
			}
		} else if (pieceDuration != null) {
			for (int i = totalPages * 21; i < pieceDuration.length; i++) {
				pieceDuration[i] = buffer[i - totalPages * 21];
			}
		}
		totalPages++;
		if (totalPages * 21 >= ecgIndex) {
			maxRetries = 0;
			totalPages = 0;
			pieceStart = new int[ecgIndex];
			sendData(CommandBuilder.requestSegmentData(3, 2, fiveMinStatus, pieceStatus, 0));
			errorCode = 10289922;
			startFailTimer(communicateCallback);
		}
	}

	/**
	 * Each start method allocates its format's first channel array with ecgIndex entries, asks for
	 * block 0 and arms the fail timer; block numbering relies on totalPages being 0, which each
	 * completed channel restores.
	 */
	protected void startSecondaryTransfer() {
		pieceDuration = new int[ecgIndex];
		sendData(CommandBuilder.requestSegmentData(3, 1, fiveMinStatus, pieceStatus, 0));
		errorCode = 10289921;
		startFailTimer(communicateCallback);
	}

	/**
	 * Standard format starts with the channel stored in spo2Data, fetched through
	 * requestPieceData.
	 */
	protected void startSpo2Transfer() {
		spo2Data = new int[ecgIndex];
		sendData(CommandBuilder.requestPieceData(1, 1, fiveMinStatus, pieceStatus, 0));
		errorCode = 10289409;
		startFailTimer(communicateCallback);
	}

	/**
	 * Compressed format starts with channel 1, whose decoded values end in pieceSteps.
	 */
	protected void startPiecePrTransfer() {
		pieceSteps = new int[ecgIndex];
		sendData(CommandBuilder.requestSegmentData(4, 1, fiveMinStatus, pieceStatus, 0));
		errorCode = 10290177;
		startFailTimer(communicateCallback);
	}

	/**
	 * Drops queued bytes and asks the thread to stop; nulling the field lets the next
	 * onDataReceived start a fresh thread, while the old one exits at its next running check.
	 */
	@Override
	public void cancelProcessThread() {
		if (dataQueue != null) {
			dataQueue.clear();
		}
		if (receiveThread != null) {
			receiveThread.requestStop();
			receiveThread = null;
		}
	}

	/**
	 * Nulling the field after cancel lets scheduleRealtimeRetry create a new retry later.
	 */
	@Override
	public void cancelResendTimer() {
		if (resendTimer != null) {
			resendTimer.cancel();
			resendTimer = null;
		}
	}

	// SPO2存储模式
	@Override
	public synchronized void getDeviceStorageMode(GetStorageModeCallback callback) {

		// Ignored while busy. get() is called at once on the new WeakReference, so the field holds
		// the callback itself. The 0xFE/0x07 reply with commandType 1 delivers the mode.
		if (busy) {
			return;
		}
		if (callback != null) {
			getStorageModeCallback=new WeakReference<>(callback).get();
		}
		commandType = 1;
		errorCode = 9306375;
		startFailTimer(getStorageModeCallback);
		sendData(CommandBuilder.queryStorageMode());

	}

	/**
	 * pointIndex routes the 0xFF acknowledgement to storageModeCallback; dataTypeCode is reset so
	 * a later read picks its format afresh.
	 */
	@Override
	public synchronized void setDeviceStorageMode(SystemParameter.StorageMode mode, StorageModeCallback callback) {
		if (busy) {
			return;
		}
		if (callback != null) {
			storageModeCallback= new WeakReference<>(callback).get();
		}
		dataTypeCode = 0;
		commandType = 0;
		pointIndex = 9371911;
		errorCode = 9371911;
		startFailTimer(storageModeCallback);
		sendData(CommandBuilder.setStorageMode(mode));
	}

	//删除数据
	@Override
	public synchronized void deleteData(DeleteDataCallback callback) {
		// With device checking on, the status query comes first and the 0xEF reply leads to the
		// verify exchange; otherwise the handshake starts the version-driven flow that ends in
		// dispatchByVersion.
		if (busy) {
			return;
		}
		if (callback != null) {
			deleteDataCallback = new WeakReference<DeleteDataCallback>(callback).get();
		}
		commandType = 6;
		if (ValberiaSdk.getIsCheckDevice()) {
			errorCode = 10420480;
			startFailTimer(deleteDataCallback);
			sendData(CommandBuilder.queryDeviceStatus());
		} else {
			errorCode = 8519938;
			startFailTimer(deleteDataCallback);
			sendData(CommandBuilder.requestHandshake());
		}
	}

	/**
	 * Stops the retry, the heartbeat and the receive thread before the base disconnect, so no
	 * timer keeps sending after it.
	 */
	@Override
	public void disconnect() {
		cancelResendTimer();
		cancelKeepAliveTimer();
		cancelProcessThread();
		super.disconnect();
	}

	/**
	 * Stops heartbeats; nulling lets dispatchByVersion create a new timer for the next realtime
	 * session.
	 */
	public void cancelKeepAliveTimer() {

		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * locked blocks a second start until the device acknowledges the end with 0xEB/0x7F, which
	 * clears it.
	 */
	@Override
	public synchronized void startRealtime(RealtimeCallback callback) {
		if (busy) {
			return;
		}

		if (locked) {
			return;
		}


		if (callback != null) {
			realtimeCallback = new WeakReference<>(callback).get();
		}
		locked = true;
		this.commandType = 4;
		sendData(CommandBuilder.requestHandshake());
		errorCode = 8519938;
		startFailTimer(realtimeCallback);

	}

	/**
	 * Same handshake start as startRealtime but with commandType 7, which makes dispatchByVersion
	 * request values only.
	 */
	@Override
	public synchronized void startRealtimeSpO2(RealtimeSpO2Callback callback) {
		if (busy) {
			return;
		}
		if (callback != null) {
			realtimeSpO2Callback=new WeakReference<>(callback).get();
		}

		this.commandType = 7;
		sendData(CommandBuilder.requestHandshake());
		errorCode = 8519938;
		startFailTimer(realtimeSpO2Callback);
	}

	/**
	 * Sends the end request only; cleanup waits for the 0xEB/0x7F reply, and the fail timer goes
	 * to the callback of the active realtime mode.
	 */
	@Override
	public void stopRealtime() {

		if (busy)
			return;
		//结束实时数据
		sendData(CommandBuilder.requestRealtime(0x7F));
		errorCode = 10158463;

		if (commandType == 4) {
			startFailTimer(realtimeCallback);


		} else if (commandType == 7) {

			startFailTimer(realtimeSpO2Callback);

		}
	}

	/**
	 * Producer side: every received byte is queued in order, and the receive thread is created
	 * lazily on the first data after start or after cancelProcessThread.
	 */
	@Override
	public void onDataReceived(byte[] data) {
		// 放入数据并解析
		if (dataQueue != null) {
			for (int i = 0; i < data.length; i++)
				dataQueue.offer(data[i]);
		}
		if (receiveThread == null) {
			receiveThread = new ReceiveThread(dataQueue);
			receiveThread.start();
		}

	}
}
