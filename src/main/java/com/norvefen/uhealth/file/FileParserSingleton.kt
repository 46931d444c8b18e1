/*
 * Wraps FileParser so that callers parse files with the injected singleton Gson instead of a new
 * one.
 */
package com.norvefen.uhealth.file

import com.google.gson.Gson
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileParserSingleton  @Inject constructor(
    val gson: Gson,
){
    suspend inline fun <reified T> parseFileToData(file :File):T?{
        return FileParser.parseFileToData(file, gson)
    }
}
