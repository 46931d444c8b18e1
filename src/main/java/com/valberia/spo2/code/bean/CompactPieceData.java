package com.valberia.spo2.code.bean;

/** Piece sent as compact blocks (21 samples per frame). */
public class CompactPieceData extends PieceData {
}
