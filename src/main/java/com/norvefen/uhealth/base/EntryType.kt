package com.norvefen.uhealth.base

//常规进入、AI拍照进入、临时测量
enum class EntryType { ENTRY_TYPE_GENERAL, ENTRY_TYPE_AI_CAMERA, ENTRY_TYPE_TEMPORARYTYPE }
