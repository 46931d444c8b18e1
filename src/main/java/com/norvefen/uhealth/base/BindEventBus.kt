/*
 * Class-level marker annotation kept at runtime, so reflection can detect it.
 */
package com.norvefen.uhealth.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
