package com.valberia.spo2.code.bean;

/** Piece of the continuous recording. */
public class RecordedPieceData extends PieceData {
}
