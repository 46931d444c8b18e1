/*
 * Gives every enum type that Gson meets an EnumOrdinalTypeAdapter and returns null for other
 * types, so Gson falls back to its usual adapters; enums serialized through GLOBAL_GSON are
 * therefore written as ordinals.
 */
package com.norvefen.uhealth.utils.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

object EnumOrdinalTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (rawType.isEnum) {
            // 枚举类型在编译期未知，借助 Nothing 满足 Enum 的泛型约束
            EnumOrdinalTypeAdapter(rawType as Class<Nothing>) as? TypeAdapter<T>
        } else null
    }
}

val GLOBAL_GSON: Gson = GsonBuilder()
    .registerTypeAdapterFactory(EnumOrdinalTypeAdapterFactory)
    .create()
