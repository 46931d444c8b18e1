package com.valberia.spo2.code.bean;

/** Piece downloaded from Spo2Device. */
public class PieceDataPacket extends PieceData {
}
