/*
 * An empty object; it declares no fields or methods.
 */
package com.p435465329.rxk.utils

object SizeUtil {
}
