/*
 * Gson adapter that writes an enum as its ordinal number and reads it back from either an ordinal
 * or a constant name; JSON null maps to null in both directions. The lookup tables are built once
 * per adapter from the enum class's constants.
 */
package com.norvefen.uhealth.utils.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class EnumOrdinalTypeAdapter<T : Enum<T>>(
    private val enumClass: Class<T>
) : TypeAdapter<T>() {
    /**
     * read indexes this array by ordinal, so if the constants are reordered, numbers stored
     * earlier decode to different constants.
     */
    private val enumConstants = enumClass.enumConstants

    /**
     * 枚举名称 -> 枚举实例
     */
    private val nameToEnum: Map<String, T> = enumConstants.associateBy { it.name }

    override fun write(out: JsonWriter, value: T?) {
        value ?: run {
            out.nullValue()
            return
        }
        out.value(value.ordinal)
    }

    override fun read(`in`: JsonReader): T? {
        // 处理null值
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return null
        }
        return try {
            when (`in`.peek()) {
                JsonToken.NUMBER -> {
                    // For an enum with three constants, 1 gives the second constant, while 3 or -1
                    // raises ArrayIndexOutOfBoundsException, which the catch below rethrows as
                    // IllegalArgumentException.
                    `in`.nextInt().let { ordinal ->
                        enumConstants[ordinal]
                            ?: throw IllegalArgumentException(
                                "无效的枚举序号 $ordinal，枚举类：${enumClass.name}，可选序号：${enumConstants.indices}"
                            )
                    }
                }

                JsonToken.STRING -> {
                    // This is a plain map lookup, so names must match exactly, case included.
                    val enumName = `in`.nextString()
                    nameToEnum[enumName]
                        ?: throw IllegalArgumentException(
                            "无效的枚举名称「$enumName」，枚举类：${enumClass.name}，可选名称：${enumConstants.map { it.name }}"
                        )
                }

                else -> {
                    throw IllegalArgumentException(
                        "不支持的枚举解析类型：${`in`.peek()}，枚举类：${enumClass.name}，仅支持Int/字符串类型"
                    )
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            throw IllegalArgumentException("枚举序号越界，枚举类：${enumClass.name}", e)
        }
    }
}
