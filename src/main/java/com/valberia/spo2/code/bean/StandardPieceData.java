package com.valberia.spo2.code.bean;

/** Piece sent as standard blocks (27 samples per frame). */
public class StandardPieceData extends PieceData {
}
