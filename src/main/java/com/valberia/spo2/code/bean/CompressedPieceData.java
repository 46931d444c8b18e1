package com.valberia.spo2.code.bean;

/** Piece sent as nibble-compressed differences. */
public class CompressedPieceData extends PieceData {
}
